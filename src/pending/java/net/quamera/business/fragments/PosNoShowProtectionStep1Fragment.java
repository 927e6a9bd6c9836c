/*
 * First screen of a two-step no-show protection setup for point-of-sale services, built for the
 * one fee type passed to newInstance. On view creation it reads that type and the default
 * currency, binds and configures the views, then fetches the saved settings from the back end; the
 * result listener stores the response and its service categories and fills the time, all-services
 * and auto-charge controls. The continue button does nothing until that response has arrived. With
 * all services checked it writes one protection into every service variant, checks each resulting
 * charge against the minimal pay-by-app amount and only then asks the view manager for step two.
 * Otherwise it sends the chosen values to a service selection screen, whose result replaces the
 * stored categories in onActivityResult.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosNoShowProtectionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.data.business.FormattedPrice;
import net.quamera.business.lib.data.business.pos.PosNoShowProtection;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.business.pos.PosServiceCategoryWithPayment;
import net.quamera.business.lib.data.business.pos.PosServiceVariantWithPayments;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.TimeDeltaChangeView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosNoShowProtectionStep1Fragment extends BaseFragment {

    /**
     * Read from the arguments; CANCELLATION_FEE shows the free-cancellation window and auto-charge
     * controls, and any other value gets the prepayment layout and titles.
     */
    private PosNoShowProtectionFeeType mNoShowProtectionFeeType;
    private Currency mCurrency;

    private TwoTextHeaderView mHeader;
    private View mCancellationFreeFreeLayout;
    private TimeDeltaChangeView mCancellationFeeTimeChangeView;
    private NumberChangeWithDescriptionView mCostChangeView;
    private ProximaCheckBox mAllServicesCheckBox;
    private View mAutoChargeLayout;
    private ProximaCheckBox mAutoChargeCheckBox;
    private ProximaView mContinueButton;
    private View mAutoChargeHint;
    /**
     * Null until the settings request succeeds, and the continue handler ignores clicks while it
     * is null.
     */
    private PosNoShowProtectionResponse mPosNoShowProtectionResponse;
    /**
     * Taken from getServiceCategoriesCopy when the settings load and replaced by the list returned
     * for request 246; the continue handler writes protections into its variants.
     */
    private ArrayList<PosServiceCategoryWithPayment> mServiceCategories;

    //###########################################################################################
    //############################## Class methods and variables ################################
    //###########################################################################################

    public static PosNoShowProtectionStep1Fragment newInstance(PosNoShowProtectionFeeType type) {
        // The type goes into the arguments bundle under "type" so initData can read it back, also
        // after the system recreates the fragment.
        PosNoShowProtectionStep1Fragment fragment = new PosNoShowProtectionStep1Fragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        fragment.setArguments(arguments);

        return fragment;
    }

    //###########################################################################################
    //######################################### Listeners #######################################
    //###########################################################################################

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 closes the whole flow, 246 returns the selected services
        if (resultCode == 101) {
            getViewManager().onCloseWithResult(this, 101, null);
        } else if (requestCode == 246 &&
                resultCode == -1) {
            // Only request 246 with resultCode -1, the value of Activity.RESULT_OK, replaces the
            // working categories; any other result keeps the current list.
            mServiceCategories = (ArrayList<PosServiceCategoryWithPayment>)
                    data.getSerializableExtra("service_categories");
        }
    }

    //###########################################################################################
    //######################################## Worker methods ###################################
    //###########################################################################################

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_pos_no_show_protection_step1, container, false);

        // initData runs before confViews because confViews branches on the fee type, and findViews
        // before it because it touches every bound view; the request goes last because its
        // listener writes into those views.
        initData();
        findViews(view);
        confViews();

        requestNoShowProtectionSettings();

        return view;
    }

    private void initData() {
        mNoShowProtectionFeeType = (PosNoShowProtectionFeeType) getArguments().getSerializable("type");
        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
    }

    private void findViews(View view) {
        mHeader = (TwoTextHeaderView) view.findViewById(R.id.header);
        mCancellationFreeFreeLayout = view.findViewById(R.id.cancellationFeeFreeLayout);
        mCancellationFeeTimeChangeView = (TimeDeltaChangeView) view.findViewById(R.id.cancellationFeeTime);
        mCostChangeView = (NumberChangeWithDescriptionView) view.findViewById(R.id.costChangeView);
        mAllServicesCheckBox = (ProximaCheckBox) view.findViewById(R.id.allServicesCheckBox);
        mAutoChargeLayout = view.findViewById(R.id.autoChargeLayout);
        mAutoChargeCheckBox = (ProximaCheckBox) view.findViewById(R.id.autoChargeCheckBox);
        mAutoChargeHint = view.findViewById(R.id.autoChargeHint);
        mContinueButton = (ProximaView) view.findViewById(R.id.continueButton);
    }

    private void confViews() {
        // Fills the stepXofX format with step 1 of 2.
        mHeader.setSmallText(String.format(getContextString(R.string.stepXofX), 1, 2));
        mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {

            @Override
            public void onLeftObjClicked() {
                // The left header control leaves the flow without a result.
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }

        });
        mCostChangeView.assign(null, 50d, 0d, true, true);
        // Picks titles and visibility by fee type; the auto-charge row exists only for the
        // cancellation fee.
        if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType)) {
            mCancellationFreeFreeLayout.setVisibility(View.VISIBLE);
            mCostChangeView.setTitle(R.string.pos_no_show_protection_cancellation_fee_cost_title);
            mHeader.setTitle(R.string.pos_no_show_prtoection_cancellation_fee_window);
            mAutoChargeLayout.setVisibility(View.VISIBLE);
        } else {
            mCancellationFreeFreeLayout.setVisibility(View.GONE);
            mCostChangeView.setTitle(R.string.pos_no_show_protection_prepayment_cost_title);
            mHeader.setTitle(R.string.pos_no_show_protection_prepayment);
            mAutoChargeLayout.setVisibility(View.GONE);
        }
        mContinueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks before the settings arrive, or after the request failed, do nothing.
                if (mPosNoShowProtectionResponse != null) {
                    if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType)) {
                        // Auto-charge applies only to the cancellation fee, so the prepayment flow
                        // leaves the flag on the response as it was loaded.
                        mPosNoShowProtectionResponse.setAutoChargeCancellationFee(mAutoChargeCheckBox.isChecked());
                    }
                    if (mAllServicesCheckBox.isChecked()) {
                         // Every variant of every category gets its own PosNoShowProtection built
                         // from the same cost number and fee type, replacing whatever it held
                         // before.
                         for (int i = 0; i < mServiceCategories.size(); i++) {
                            for (int j = 0; j < mServiceCategories.get(i).getServiceVariants().size(); j++) {
                                PosNoShowProtection noShowProtection = new PosNoShowProtection(
                                        mCostChangeView.getNumber(),
                                        mNoShowProtectionFeeType,
                                        true);
                                ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).setNoShowProtection(noShowProtection);
                            }
                        }
                        // Step two opens only if every variant passes the minimum check; on
                        // failure validateMinimalAmount has already shown the error and the user
                        // stays here with the protections already written.
                        if (validateMinimalAmount()) {
                            getViewManager().onPosNoShowProtectionStep2Requested(
                                    mPosNoShowProtectionResponse,
                                    mNoShowProtectionFeeType,
                                    mCancellationFeeTimeChangeView.getTimeDelta(),
                                    mServiceCategories);
                        }
                    } else {
                        // Without all services, the cost and time go to the selection screen
                        // instead and no variant is changed here.
                        getViewManager().onPosNoShowProtectionSelectServicesRequested(
                                mPosNoShowProtectionResponse,
                                mNoShowProtectionFeeType,
                                mCancellationFeeTimeChangeView.getTimeDelta(),
                                mCostChangeView.getNumber(),
                                mServiceCategories);
                    }
                }
            }
        });
        // The hint control opens a dialog explaining automatic charging.
        mAutoChargeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintDialogRequested(getContextString(R.string.pos_no_show_protection_auto_charge_hint_title),
                        getContextString(R.string.pos_no_show_protection_auto_charge_hint));
            }
        });
        // The label tells whether continue leads straight to step two or to the service list; it
        // also updates when the loaded settings change the box's state.
        mAllServicesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mContinueButton.setText(R.string.continue_label);
                } else {
                    mContinueButton.setText(R.string.continue_to_services);
                }
            }
        });
    }

    /**
     * Returns true when the response has no minimal pay-by-app amount. Otherwise, for each variant
     * holding a protection percentage and a price, the charge is price times percentage over 100;
     * for example price 40 at 25 percent gives 10, which fails against a minimum of 15. Every
     * failure is gathered into one error toast and the method returns false.
     */
    private boolean validateMinimalAmount() {
        if (mPosNoShowProtectionResponse.getMinimalPayByAppPayment() == null) {
            return true;
        }
        // The message starts with the formatted minimum, and each failing variant appends a line
        // after a <br> separator.
        String errorMessage = String.format(getContextString(R.string.pos_no_show_protection_minimal_amount_error), mPosNoShowProtectionResponse.getMinimalPayByAppPayment().getFormattedAmount());
        boolean success = true;
        for (int i = 0; i < mServiceCategories.size(); i++) {
            for (int j = 0; j < mServiceCategories.get(i).getServiceVariants().size(); j++) {
                if (((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection() != null &&
                        ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection().getPercentage() != null) {
                    FormattedPrice price = ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getFormattedPrice();
                    if (price != null) {
                        double amount = price.getAmount() *
                                ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection().getPercentage() / 100d;
                        // A zero percentage never fails, even though its charge of 0 is below any
                        // positive minimum.
                        if (((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection().getPercentage() > 0 &&
                                amount < mPosNoShowProtectionResponse.getMinimalPayByAppPayment().getAmount()) {
                            errorMessage += "<br>" + ((PosServiceVariantWithPayments) ((PosServiceCategoryWithPayment) mPosNoShowProtectionResponse.getServiceCategories().get(i)).getServiceVariants().get(j)).getName() + " - " +
                                    mCurrency.parseDouble(amount, false);
                            success = false;
                        }
                    }
                }
            }
        }
        if (!success) {
            UiUtils.showErrorToast(getContextActivity(), errorMessage);
        }
        return success;
    }

    //###########################################################################################
    //############################### Quamera back-end requests and listeners ####################
    //###########################################################################################

    private void requestNoShowProtectionSettings() {
        // The dialog stays up until the listener runs, which hides it whatever the outcome.
        showProgressDialog();
        GetPosNoShowProtectionRequest request = QuameraApplication.getRetrofit().create(GetPosNoShowProtectionRequest.class);
        // Asynchronous call keyed by the current business id; its answer arrives in
        // mNoShowProtectionSettingsResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mNoShowProtectionSettingsResultListener);
    }

    private RequestResultListener mNoShowProtectionSettingsResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result may arrive off the main thread, so all view work is posted to the UI
            // thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response only hides the progress dialog; an exception shows a toast
                    // and leaves the response null, so continue stays inert.
                    if(response != null) {
                        if(response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mPosNoShowProtectionResponse = (PosNoShowProtectionResponse) response;
                            // The continue handler and validateMinimalAmount both work on this
                            // list, not on the response's own getServiceCategories.
                            mServiceCategories = mPosNoShowProtectionResponse.getServiceCategoriesCopy();
                            // The list of cancel time options is set first, then the selection
                            // from the saved deposit cancel time.
                            mCancellationFeeTimeChangeView.setTimeDeltas(mPosNoShowProtectionResponse.getCancelTimeOptions());
                            mCancellationFeeTimeChangeView.setTimeDelta(mPosNoShowProtectionResponse.getDepositCancelTime());
                            // First-time setup starts with all services checked, which also sets
                            // the continue label through the checkbox listener when the state
                            // changes.
                            mAllServicesCheckBox.setChecked(mPosNoShowProtectionResponse.isFirstRun());
                            mAutoChargeCheckBox.setChecked(mPosNoShowProtectionResponse.isAutoChargeCancellationFee());
                        }
                    }
                }
            });
        }
    };
}
