/*
 * Edits a business's no-show protection policy text and saves it, either as the final step of a
 * two-step setup or as a standalone policy screen. The arguments pick the mode: wizard mode
 * receives the settings, fee type, cancel time and service categories from the first step, while
 * policy-only mode receives only a flag and loads the settings from the server. Views are
 * configured once per mode, and the save button sends a PosNoShowProtectionParams update whose
 * contents depend on the mode. The update's result listener then either closes the screen with a
 * toast or hands the fee type back to the view manager to finish the setup.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosNoShowProtectionRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosNoShowProtectionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams;
import net.quamera.business.lib.data.business.pos.PosServiceCategoryWithPayment;
import net.quamera.business.lib.data.business.pos.PosServiceVariantWithPayments;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.TimeDeltaChangeView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosNoShowProtectionStep2Fragment extends BaseFragment{

    private PosNoShowProtectionFeeType mNoShowProtectionFeeType;
    /**
     * In wizard mode this is the object passed in, and the typed policy is written back into it on
     * back or left-header click. In policy-only mode it stays null until the fetch succeeds, when
     * it is replaced by the server response.
     */
    private PosNoShowProtectionResponse mPosNoShowProtectionResponse;
    /**
     * Null in policy-only mode, because newInstanceForPolicy puts no such key and
     * Bundle.getSerializable returns null for a missing key; only the wizard save path iterates
     * it.
     */
    private ArrayList<PosServiceCategoryWithPayment> mServiceCategories;
    private TimeDelta mCancelTimeOption;

    private TwoTextHeaderView mHeader;
    private ProximaCheckBox mAutoChargeCheckBox;
    private InputWithLabelView mPolicyInput;
    private TextView mSaveButton;
    private TimeDeltaChangeView mCancellationFeeTimeChangeView;
    /**
     * Selects the mode for every branch below; it is read from the arguments with a default of
     * false, so wizard instances never set it.
     */
    private boolean mOnlyPolicy;
    private View mTrustedClientsView;
    private View mDescriptionView;
    private View mCancellationFreeFreeLayout;
    /**
     * Variants whose protection percentage was 0 on an earlier save and were then set to null.
     * Keeping them here lets a repeated save still send them even though their protection is now
     * null.
     */
    private final ArrayList<PosServiceVariantWithPayments> mClearedVariants = new ArrayList<PosServiceVariantWithPayments>();

    public static PosNoShowProtectionStep2Fragment newInstance(PosNoShowProtectionResponse posNoShowProtectionResponse, PosNoShowProtectionFeeType posNoShowProtectionFeeType,
                                                               TimeDelta cancelTimeOption, ArrayList<PosServiceCategoryWithPayment> serviceCategories) {
        PosNoShowProtectionStep2Fragment fragment = new PosNoShowProtectionStep2Fragment();
        fragment.setTargetFragment(null, 119);

        Bundle args = new Bundle();
        // These keys must match the ones read back in initData.
        args.putSerializable("settings", posNoShowProtectionResponse);
        args.putSerializable("type", posNoShowProtectionFeeType);
        args.putSerializable("cancel_time_option", cancelTimeOption);
        args.putSerializable("service_categories", serviceCategories);

        fragment.setArguments(args);
        return fragment;
    }

    public static PosNoShowProtectionStep2Fragment newInstanceForPolicy() {
        PosNoShowProtectionStep2Fragment fragment = new PosNoShowProtectionStep2Fragment();
        fragment.setTargetFragment(null, 119);

        Bundle args = new Bundle();
        // Only the flag is stored, so the settings, type, time option and categories fields all
        // start as null in this mode.
        args.putBoolean("only_policy", true);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 101 from a child screen is passed up unchanged, so this screen closes with
        // the same result instead of staying open.
        if(resultCode == 101) {
            getViewManager().onCloseWithResult(this, 101, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_pos_no_show_protection_step2, container, false);

        // initData must run before confViews, which reads mOnlyPolicy and the response; findViews
        // must run before confViews, which configures the found views. Only policy-only mode
        // fetches, because wizard mode already received its settings.
        initData();
        findViews(view);
        confViews();

        if(mOnlyPolicy) {
            requestNoShowProtectionSettings();
        }

        return view;
    }

    private void initData() {
        mPosNoShowProtectionResponse = (PosNoShowProtectionResponse) getArguments().getSerializable("settings");
        mNoShowProtectionFeeType = (PosNoShowProtectionFeeType) getArguments().getSerializable("type");
        mServiceCategories = (ArrayList<PosServiceCategoryWithPayment>) getArguments().getSerializable("service_categories");
        mCancelTimeOption = (TimeDelta) getArguments().getSerializable("cancel_time_option");
        mOnlyPolicy = getArguments().getBoolean("only_policy", false);
    }

    private void findViews(View view) {
        mHeader = (TwoTextHeaderView) view.findViewById(R.id.header);
        mDescriptionView = view.findViewById(R.id.description);
        mCancellationFreeFreeLayout = view.findViewById(R.id.cancellationFeeFreeLayout);
        mCancellationFeeTimeChangeView = (TimeDeltaChangeView) view.findViewById(R.id.cancellationFeeTime);
        mAutoChargeCheckBox = (ProximaCheckBox) view.findViewById(R.id.autoChargeCheckBox);
        mTrustedClientsView = view.findViewById(R.id.trustedClients);
        mPolicyInput = (InputWithLabelView) view.findViewById(R.id.policy);
        mSaveButton = (TextView) view.findViewById(R.id.save);
    }

    private void confViews() {
        // A cancellation-fee setup and the policy-only screen share the deposit policy title; the
        // prepayment wizard gets its own title. In policy-only mode the fee type is null, so only
        // the flag selects the title.
        if(PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType) || mOnlyPolicy) {
            mHeader.setTitle(R.string.pos_deposit_policy_title);
        } else {
            mHeader.setTitle(R.string.pos_no_show_protection_prepayment);
        }

        if(mOnlyPolicy) {
            mAutoChargeCheckBox.setVisibility(View.VISIBLE);
            mTrustedClientsView.setVisibility(View.VISIBLE);
        } else {
            mAutoChargeCheckBox.setVisibility(View.GONE);
            mTrustedClientsView.setVisibility(View.GONE);
        }

        mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // Wizard mode keeps the unsaved text on the response object when going back;
                // policy-only mode drops unsaved edits.
                if(!mOnlyPolicy) {
                    mPosNoShowProtectionResponse.setNoShowProtectionPolicy(mPolicyInput.getText());
                }

                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                // The info image is set only in policy-only mode, so only that mode reacts to this
                // click with a hint dialog.
                if(mOnlyPolicy) {
                    onHintDialogRequested(getContextString(R.string.pos_deposit_policy_title), getContextString(R.string.pos_no_show_protection_policy_hint));
                }
            }
        });

        mPolicyInput.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps saving an empty policy impossible: for example, deleting the last
                // character disables the button, and typing one enables it.
                mSaveButton.setEnabled(s.length() > 0);
            }
        });

        if(!mOnlyPolicy) {
            // Fills the step label with 2 and 2, because this is always the last of two wizard
            // steps.
            mHeader.setSmallText(String.format(getContextString(R.string.stepXofX), 2, 2));
            mPolicyInput.setText(mPosNoShowProtectionResponse.getNoShowProtectionPolicy());
            mSaveButton.setText(R.string.finish);
        } else {
            mHeader.setRightImage(R.drawable.info);
            mDescriptionView.setVisibility(View.GONE);

            // The cancellation time picker is shown only here; wizard mode sends the time chosen
            // on step one instead.
            mCancellationFreeFreeLayout.setVisibility(View.VISIBLE);

            mSaveButton.setText(R.string.save);
        }

        mSaveButton.setOnClickListener(mOnSaveClickListener);

        mTrustedClientsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { getViewManager().onPosTrustedClientsSettingsRequested(); }
        });
    }

    /**
     * A field initializer, so the listener exists before onCreateView assigns it; it reads
     * mOnlyPolicy at click time.
     */
    private View.OnClickListener mOnSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Policy-only mode is passed as fromMainView, which selects the full-settings branch
            // of the update.
            updateNoShowProtectionSettings(mOnlyPolicy);
        }
    };

    @Override
    public boolean onBackRequested() {
        // Does the same write-back as the left header button but leaves closing to the caller; it
        // returns true in both modes.
        if(!mOnlyPolicy) {
            mPosNoShowProtectionResponse.setNoShowProtectionPolicy(mPolicyInput.getText());
        }

        return true;
    }

    private void requestNoShowProtectionSettings() {
        // The progress dialog is hidden in the result listener on every outcome, including a null
        // response.
        showProgressDialog();

        GetPosNoShowProtectionRequest getPosNoShowProtectionRequest = QuameraApplication.getRetrofit().create(GetPosNoShowProtectionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            getPosNoShowProtectionRequest.get(QuameraApplication.getBusinessId()),
            mNoShowProtectionSettingsResultListener);
    }

    private RequestResultListener mNoShowProtectionSettingsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result is handled on the UI thread because it updates views and dialogs.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    // A null response only hides the dialog and leaves the fields and views
                    // unchanged.
                    if(response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mPosNoShowProtectionResponse = ((PosNoShowProtectionResponse) response);

                            // The options are loaded into the picker first, and then the saved
                            // deposit cancel time is selected among them.
                            mCancellationFeeTimeChangeView.setTimeDeltas(mPosNoShowProtectionResponse.getCancelTimeOptions());
                            mCancellationFeeTimeChangeView.setTimeDelta(mPosNoShowProtectionResponse.getDepositCancelTime());
                            mPolicyInput.setText(mPosNoShowProtectionResponse.getNoShowProtectionPolicy());
                            mAutoChargeCheckBox.setChecked(mPosNoShowProtectionResponse.isAutoChargeCancellationFee());
                        }
                    }
                }
            });
        }
    };

    /**
     * In policy-only mode, the auto-charge flag and cancel time come from this screen, and an
     * empty variant list is sent. In wizard mode, the changed variants and the step-one cancel
     * time are sent, and auto-charge is copied from the response for cancellation fees only.
     */
    private void updateNoShowProtectionSettings(final boolean fromMainView) {
        showProgressDialog();

        PosNoShowProtectionParams posNoShowProtectionParams = new PosNoShowProtectionParams();
        posNoShowProtectionParams.setNoShowProtectionPolicy(mPolicyInput.getText());

        if(fromMainView) {
            posNoShowProtectionParams.setAutoChargeCancellationFee(mAutoChargeCheckBox.isChecked());
            posNoShowProtectionParams.setServiceVariants(new ArrayList<PosServiceVariantWithPayments>());
            posNoShowProtectionParams.setTimeDelta(mCancellationFeeTimeChangeView.getTimeDelta());
        } else {
            ArrayList<PosServiceVariantWithPayments> serviceVariantsWithPayments = new ArrayList<PosServiceVariantWithPayments>();

            // mServiceCategories is non-null only in wizard mode, which is the only caller of this
            // branch.
            for(PosServiceCategoryWithPayment serviceCategory : mServiceCategories) {
                for(PosServiceVariantWithPayments serviceVariant : serviceCategory.getServiceVariants()) {
                    // Only variants whose protection is marked as not original, or was cleared on an
                    // earlier save, are sent; variants left untouched are not part of the update.
                    if((serviceVariant.getNoShowProtection() != null && serviceVariant.getNoShowProtection().isNotOriginal()) || mClearedVariants.contains(serviceVariant)) {
                        // A variant changed to a percentage of 0 is recorded as cleared, has its
                        // protection removed and is still sent, so the update carries it with null
                        // protection. For example, 0 or 0.0 clears it, while 10 sends it
                        // unchanged. If the save is repeated, its protection is null, but
                        // mClearedVariants.contains keeps it in the list.
                        if (serviceVariant.getNoShowProtection() != null && serviceVariant.getNoShowProtection().getPercentage() != null && serviceVariant.getNoShowProtection().getPercentage().doubleValue() == 0.0) {
                            mClearedVariants.add(serviceVariant);
                            serviceVariant.setNoShowProtection(null);
                        }

                        serviceVariantsWithPayments.add(serviceVariant);
                    }
                }
            }

            posNoShowProtectionParams.setServiceVariants(serviceVariantsWithPayments);

            // Uses the time option from step one; the picker on this screen is hidden in wizard
            // mode.
            posNoShowProtectionParams.setTimeDelta(mCancelTimeOption);

            // For a prepayment setup the auto-charge flag is not set here, so the params keep
            // whatever value they were created with.
            if(PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType)) {
                posNoShowProtectionParams.setAutoChargeCancellationFee(mPosNoShowProtectionResponse.isAutoChargeCancellationFee());
            }
        }


        UpdatePosNoShowProtectionRequest updatePosNoShowProtectionRequest = QuameraApplication.getRetrofit(true).create(UpdatePosNoShowProtectionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                updatePosNoShowProtectionRequest.put(QuameraApplication.getBusinessId(), posNoShowProtectionParams),
                mUpdateNoShowProtectionSettingsResultListener);
    }

    private RequestResultListener mUpdateNoShowProtectionSettingsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    // On an error the toast is shown and the screen stays open, so the user can
                    // save again with the same input.
                    if(response != null) {
                        if(response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // Policy-only mode simply confirms and closes, while wizard mode
                            // reports its fee type so that the view manager can finish the setup
                            // flow.
                            if(mOnlyPolicy) {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                getViewManager().onClose();
                            } else {
                                getViewManager().onPosNoShowProtectionDoneRequested(mNoShowProtectionFeeType);
                            }
                        }
                    }
                }
            });
        }
    };
}
