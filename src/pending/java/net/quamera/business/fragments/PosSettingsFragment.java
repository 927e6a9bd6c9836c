/*
 * Shows and edits a business's point-of-sale settings: on view creation it loads them from the
 * server, mirrors them into three switches and two receipt-footer inputs, and sends them back with
 * a PUT. Switch changes are saved at once. The footer lines are saved on back only if they differ
 * from the last loaded values, and always when the header's left object is clicked. If loaded
 * settings are inactive, they are activated and saved, then cached business details are reloaded.
 * Results from screens opened for tips or tax rates update the held settings. All server results
 * are handled on the UI thread through the listener fields, which share mPosSettings and
 * mPosGlobalStateChanged.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosSettingsRequest;
import net.quamera.business.lib.connection.request.business.pos.SetPosSettingsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTaxRate;
import net.quamera.business.lib.data.business.pos.PosTip;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Every network callback is handled inside runOnUiThread, so the fields below are only read and
 * written on the UI thread.
 */
public class PosSettingsFragment extends BaseFragment {

    private TextHeaderView mHeader;

    private View mStockControlHint;
    private View mCashRegistersHint;
    private View mStaffTipsSettingsView;
    private View mTaxRatesView;

    private CustomSwitchView mStockControlSwitchView;
    private CustomSwitchView mCashRegisterSwitchView;
    private CustomSwitchView mStaffTipsSwitchView;

    private SectionView mCustomBusinessNoteSectionView;
    private InputWithLabelView mCustomBusinessNoteLine1;
    private InputWithLabelView mCustomBusinessNoteLine2;
    /**
     * Footer texts as last copied from mPosSettings into the inputs; isReceiptFooterChanged
     * compares against them to decide whether back should save.
     */
    private String mOriginalFooterLine1;
    private String mOriginalFooterLine2;

    /**
     * Stays null until the first successful load, so handlers that read it assume that load has
     * finished.
     */
    private PosSettings mPosSettings;
    /**
     * Set when a loaded settings object was inactive and has been switched on; the next successful
     * save or load then reloads business details instead of refreshing the view directly.
     */
    private boolean mPosGlobalStateChanged;

    public static PosSettingsFragment newInstance() {
        final PosSettingsFragment fragment = new PosSettingsFragment();
        // Passes request code 87 with no target fragment, so no fragment is linked here.
        fragment.setTargetFragment(null, 87);
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results are ignored, so cancelled child screens leave the held settings
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 88) {
                // A missing extra keeps the current settings, but the view is still redrawn from
                // them.
                final PosSettings posSettings = (PosSettings) data.getSerializableExtra("pos_settings");
                if (posSettings != null) {
                    mPosSettings = posSettings;
                }
                updatePosViewState();
            } else if (requestCode == 91) {
                final PosSettings posSettings = (PosSettings) data.getSerializableExtra("pos_settings");
                if (posSettings != null) {
                    mPosSettings = posSettings;
                }
                updatePosViewState();
            } else if (requestCode == 149) {
                // The extra is a decimal index into the tip list: for "2", every tip's default
                // flag is cleared and then the third tip becomes the only default. A non-numeric
                // string or an index past the list end throws here.
                final String selectedTipSetup = data.getStringExtra("selected_code");
                if(!StringUtils.isNullOrEmpty(selectedTipSetup)) {
                    final Integer selectedTipSetupNum = Integer.valueOf(selectedTipSetup);
                    for(PosTip tip : mPosSettings.getTipList()) {
                        tip.setDefault(false);
                    }
                    // Only the in-memory settings change; nothing is sent until a later save, such
                    // as a switch toggle, the header's left click or a footer edit on back.
                    mPosSettings.getTipList().get(selectedTipSetupNum).setDefault(true);
                    updatePosViewState();
                }
            } else if (requestCode == 150) {
                // Works like the tip branch, but picks the one tax rate that is the default for
                // services.
                final String selectedTaxRate = data.getStringExtra("selected_code");
                if(!StringUtils.isNullOrEmpty(selectedTaxRate)) {
                    final Integer selectedTaxRateNum = Integer.valueOf(selectedTaxRate);
                    for(PosTaxRate taxRate : mPosSettings.getTaxRateList()) {
                        taxRate.setDefaultForService(false);
                    }
                    mPosSettings.getTaxRateList().get(selectedTaxRateNum).setDefaultForService(true);
                    updatePosViewState();
                }
            } else if (requestCode == 158) {
                // Same index scheme, but for the product default, which is kept apart from the
                // service default, so one rate may hold both flags.
                final String selectedTaxRate = data.getStringExtra("selected_code");
                if(!StringUtils.isNullOrEmpty(selectedTaxRate)) {
                    final Integer selectedTaxRateNum = Integer.valueOf(selectedTaxRate);
                    for(PosTaxRate taxRate : mPosSettings.getTaxRateList()) {
                        taxRate.setDefaultForProduct(false);
                    }
                    mPosSettings.getTaxRateList().get(selectedTaxRateNum).setDefaultForProduct(true);
                    updatePosViewState();
                }
            } else if (requestCode == 255) {
                // Reloads everything from the server instead of reading an extra.
                getPosSettings();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_pos_settings, container, false);
        initData();
        findViews(view);
        confViews();
        // The load starts only after views are bound and listeners set, because its callback
        // writes straight into those views.
        getPosSettings();

        return view;
    }

    /**
     * Empty; it keeps a slot in the setup order before the views are looked up.
     */
    private void initData() {
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.posSettingsHeader);
        mStockControlHint = view.findViewById(R.id.posSettingsStockControlHint);
        mCashRegistersHint = view.findViewById(R.id.posSettingsCashRegisterHint);
        mStaffTipsSwitchView = (CustomSwitchView) view.findViewById(R.id.posSettingsStaffTipsSwitchView);
        mCashRegisterSwitchView = (CustomSwitchView) view.findViewById(R.id.posSettingsCashRegisterSwitchView);
        mStockControlSwitchView = (CustomSwitchView) view.findViewById(R.id.posSettingsStockControlSwitchView);
        mStaffTipsSettingsView = view.findViewById(R.id.posSettingsStaffTipsSettings);
        mTaxRatesView = view.findViewById(R.id.posSettingsTaxRatesTextView);
        mCustomBusinessNoteSectionView = (SectionView) view.findViewById(R.id.posReceiptFooterSettingsSectionView);
        mCustomBusinessNoteLine1 = (InputWithLabelView) view.findViewById(R.id.customBusinessNoteLine1);
        mCustomBusinessNoteLine2 = (InputWithLabelView) view.findViewById(R.id.customBusinessNoteLine2);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        confHints();
        confSwitches();
        confClickListeners();
    }

    private void confHints() {
        mCustomBusinessNoteSectionView.setSectionHintListener(mSectionHintListener);
        mStockControlHint.setOnClickListener(mOnClickListener);
        mCashRegistersHint.setOnClickListener(mOnClickListener);
    }

    private void confSwitches() {
        mStaffTipsSwitchView.setOnCheckedChangeListener(mOnCheckedChangedListener);
        mCashRegisterSwitchView.setOnCheckedChangeListener(mOnCheckedChangedListener);
        mStockControlSwitchView.setOnCheckedChangeListener(mOnCheckedChangedListener);
    }

    private void confClickListeners() {
        mStaffTipsSettingsView.setOnClickListener(mOnClickListener);
        mTaxRatesView.setOnClickListener(mOnClickListener);
    }

    /**
     * Shows the progress dialog; the matching hide happens in mGetPosSettingsRequestResultListener
     * or in the save/details chain that it may start.
     */
    public void getPosSettings() {
        showProgressDialog();
        final GetPosSettingsRequest posSettingsRequest = QuameraApplication.getRetrofit().create(GetPosSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(posSettingsRequest.get(
                QuameraApplication.getBusinessId()), mGetPosSettingsRequestResultListener);
    }

    /**
     * Refreshes the application-wide business details and current staffer after the settings were
     * activated, so the rest of the app sees the new state.
     */
    public void updateCachedBusinessDetails() {
        showProgressDialog();

        final GetBusinessDetailsRequest getBusinessDetailsRequest =
                QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(getBusinessDetailsRequest.get(
                QuameraApplication.getBusinessId()), mGetBusinessDetailsResponse);
    }

    private void updatePosViewState() {

        // Each switch is touched only when it differs from the model. The setter used here, by its
        // name, avoids notifying mOnCheckedChangedListener; if it did notify, every refresh would
        // start another save.
        if(mStaffTipsSwitchView.isChecked() != mPosSettings.isTipsEnabled()){
            mStaffTipsSwitchView.setCheckedWithoutNotification(mPosSettings.isTipsEnabled());
        }

        if (mCashRegisterSwitchView.isChecked() != mPosSettings.isRegistersEnabled()) {
            mCashRegisterSwitchView.setCheckedWithoutNotification(mPosSettings.isRegistersEnabled());
        }

        if (mStockControlSwitchView.isChecked() != mPosSettings.isProductsStockEnabled()) {
            mStockControlSwitchView.setCheckedWithoutNotification(mPosSettings.isProductsStockEnabled());
        }

        // Resets the baseline for change detection, so after a load or save the footer counts as
        // unchanged until the user edits it.
        mOriginalFooterLine1 = mPosSettings.getReceiptFooterLine1();
        mOriginalFooterLine2 = mPosSettings.getReceiptFooterLine2();
        mCustomBusinessNoteLine1.setText(mOriginalFooterLine1);
        mCustomBusinessNoteLine2.setText(mOriginalFooterLine2);

        // The tips settings row is shown only while tips are on; GONE also removes its space from
        // the layout.
        UiUtils.setViewVisibility(mStaffTipsSettingsView, mPosSettings.isTipsEnabled() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * The footer inputs are copied into the model first, so every save, including one caused by a
     * switch, sends the current footer text.
     */
    private void savePosSettings() {
        showProgressDialog();

        mPosSettings.setReceiptFooterLine1(mCustomBusinessNoteLine1.getText());
        mPosSettings.setReceiptFooterLine2(mCustomBusinessNoteLine2.getText());

        final SetPosSettingsRequest posSettingsRequest =
                QuameraApplication.getRetrofit().create(SetPosSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(posSettingsRequest.put(
                QuameraApplication.getBusinessId(), mPosSettings), mSetPosSettingsRequestResultListener);
    }

    /**
     * Each switch change goes through here, so every toggle sends its own PUT request.
     */
    private void notifyDataChange() {
        savePosSettings();
    }

    @Override
    public boolean onBackRequested() {
        // Saves only when settings exist and a footer line was edited; back is passed on to the
        // base class right away, without waiting for the save result.
        if (mPosSettings != null && isReceiptFooterChanged()) {
            savePosSettings();
        }
        return super.onBackRequested();
    }

    /**
     * Uses equals against the stored originals, so a null original counts as changed, and editing
     * a line back to its old text counts as unchanged.
     */
    private boolean isReceiptFooterChanged() {
        return !(mCustomBusinessNoteLine1.getText().equals(mOriginalFooterLine1)) ||
                !(mCustomBusinessNoteLine2.getText().equals(mOriginalFooterLine2));
    }

    // LISTENERS
    private RequestResultListener mGetPosSettingsRequestResultListener = new RequestResultListener() {

        // The callback may arrive off the UI thread, so all view and field work is posted to the
        // activity's UI thread.
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                            // A failed load shows the error and closes this screen, since nothing
                            // could be shown or edited.
                            getViewManager().onClose();
                        } else {
                            final PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            mPosSettings = posSettingsResponse.getPos();
                            // Inactive settings are activated and saved at once; the progress
                            // dialog stays up through the save and the business details reload
                            // that follow.
                            if (!mPosSettings.isActive()) {
                                mPosSettings.setActive(true);
                                mPosGlobalStateChanged = true;
                                savePosSettings();
                            } else {
                                // Reached when a reload finds the settings active while the flag
                                // is still set, for example when request code 255 returns during
                                // the activation chain.
                                if(mPosGlobalStateChanged) {
                                    mPosGlobalStateChanged = false;
                                    updateCachedBusinessDetails();
                                } else {
                                    hideProgressDialog();
                                    updatePosViewState();
                                }
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }

                }
            });
        }
    };

    /**
     * Handles the PUT result; the server's copy replaces the local one only if the response
     * carries settings.
     */
    private RequestResultListener mSetPosSettingsRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);

                        } else {
                            final PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
                            if(posSettingsResponse.getPos() != null){
                                mPosSettings = posSettingsResponse.getPos();
                            }

                            // After an activation save, the chain continues to the business
                            // details reload, and the success toast is left to that step.
                            if(mPosGlobalStateChanged) {
                                mPosGlobalStateChanged = false;
                                updateCachedBusinessDetails();
                            } else {
                                hideProgressDialog();
                                // Redrawing also resets the footer baseline, so a later back press
                                // does not save the same text again.
                                updatePosViewState();
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Last step of the activation chain: it updates the app-wide cache, then refreshes the menu,
     * this view and the toast.
     */
    private RequestResultListener mGetBusinessDetailsResponse = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {

                    // The dialog is hidden first, so it closes whatever the response is.
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);

                        } else {

                            final GetBusinessDetailsResponse businessDetailsResponse =
                                    (GetBusinessDetailsResponse) response;
                            QuameraApplication.setBusinessDetails(businessDetailsResponse.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

                            // Asks the view manager to recompute the bottom menu visibility from
                            // the updated business details.
                            getViewManager().onRefreshDownMenuVisibility();

                            hideProgressDialog();
                            updatePosViewState();
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * The left header object saves first and then runs the base listener's default handling, so a
     * save is sent on each click, changed or not.
     */
    private SimpleHeaderStatusListener mOnHeaderStatusListener = new SimpleHeaderStatusListener(this) {
        @Override
        public void onLeftObjClicked() {
            savePosSettings();
            super.onLeftObjClicked();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * Shows the receipt footer hint when the footer section's hint is clicked.
     */
    private SectionView.SectionHintListener mSectionHintListener = new SectionView.SectionHintListener() {

        @Override
        public void hintClickedOfSection(View sender) {
            onHintDialogRequested(getContextString(R.string.pos_receipt_footer_hint));
        }
    };

    /**
     * Shared by the two hint views and the two settings rows; switching on the view id picks
     * either a hint dialog or a child settings screen, which gets the current mPosSettings.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.posSettingsCashRegisterHint:
                    onHintDialogRequested(getContextString(R.string.pos_settings_cash_register_hint));
                    break;
                case R.id.posSettingsStaffTipsSettings:
                    getViewManager().onPosTipsSettingsRequested(mPosSettings);
                    break;
                case R.id.posSettingsStockControlHint:
                    onHintDialogRequested(getContextString(R.string.pos_settings_stock_control_hint_text));
                    break;
                case R.id.posSettingsTaxRatesTextView:
                    getViewManager().onPosTaxSettingsRequested(mPosSettings);
                    break;
            }
        }
    };

    /**
     * One listener serves all three switches: the view id picks which flag to set, and every
     * branch then falls through to an immediate save.
     */
    private CustomSwitchView.OnCheckedChangeListener mOnCheckedChangedListener = new CustomSwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CustomSwitchView view, boolean isChecked) {

            switch (view.getId()){
            case R.id.posSettingsStaffTipsSwitchView:
                mPosSettings.setTipsEnabled(isChecked);
                break;
            case R.id.posSettingsCashRegisterSwitchView:
                mPosSettings.setRegistersEnabled(isChecked);
                break;
            case R.id.posSettingsStockControlSwitchView:
                mPosSettings.setProductsStockEnabled(isChecked);
                break;
            }
            // Runs after the switch even for an unknown view id, so a save is sent for any view
            // this listener is attached to.
            notifyDataChange();
        }
    };
}
