/*
 * Shows and drives a last-minute discount screen in two modes, chosen by the "during_setup"
 * argument: setup mode lets the user pick a percentage and a duration and start the discount, and
 * running mode shows the active discount read-only with a stop button. The factories store the
 * mode and a category list in the arguments; onCreateView reads them through initData, wires the
 * views in confViews, and in running mode loads current values with getDiscountDetails. Each
 * network call shows a progress dialog, runs through the async connection handler and handles its
 * response on the UI thread. mMinLeadTime is shared state: it gates the start button and is
 * updated after a successful lead-time change.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentLastMinuteBinding;
import net.quamera.business.fragments.dialogs.LeadTimeWarningDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.discounts.GetDiscountLastMinuteRequest;
import net.quamera.business.lib.connection.request.business.discounts.StartLastMinuteRequest;
import net.quamera.business.lib.connection.request.business.discounts.StopLastMinuteRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.data.business.discounts.DiscountLastMinuteParams;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class DiscountLastMinuteFragment extends BaseFragment {

    /**
     * Percentage put into the discount picker before any user input or server value.
     */
    public static final double DEFAULT_DISCOUNT = 10.0;

    private FragmentLastMinuteBinding mBinding;
    /**
     * Duration choices offered by the duration picker, filled by initData with 1, 2 and 4 hours in
     * that order.
     */
    private ArrayList<TimeDelta> mDeltas;
    /**
     * Categories passed in through the arguments; starting needs a non-empty list, and the
     * running-mode counter sums their variants.
     */
    private ArrayList<DiscountCategory> mCategories;
    /**
     * Business's booking minimum lead time; a duration that does not exceed it blocks starting.
     */
    private TimeInterval mMinLeadTime;

    /**
     * Builds a setup-mode instance; the target fragment is null, so only request code 313 is
     * recorded alongside the arguments.
     */
    public static DiscountLastMinuteFragment newSetupInstance(ArrayList<DiscountCategory> categories) {
        DiscountLastMinuteFragment fragment = new DiscountLastMinuteFragment();
        fragment.setTargetFragment(null, 313);
        Bundle bundle = new Bundle();
        bundle.putBoolean("during_setup", true);
        bundle.putSerializable("categories", categories);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newSetupInstance except "during_setup" is false, which makes the screen read-only
     * with a stop button.
     */
    public static DiscountLastMinuteFragment newRunningInstance(ArrayList<DiscountCategory> categories) {
        DiscountLastMinuteFragment fragment = new DiscountLastMinuteFragment();
        fragment.setTargetFragment(null, 313);
        Bundle bundle = new Bundle();
        bundle.putBoolean("during_setup", false);
        bundle.putSerializable("categories", categories);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 301 with RESULT_OK triggers an update of the minimum lead time; 314 closes with
        // RESULT_OK whatever its result, while 316 closes only when the result is RESULT_OK.
        if(requestCode == 301 && resultCode == Activity.RESULT_OK) {
            setMinLeadTimeToLowestValue();
        } else if(requestCode == 314) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
        } else if(requestCode == 316 && resultCode == Activity.RESULT_OK) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Override down menu visibility for this fragment
        getViewManager().onSetDownMenuVisibility(View.VISIBLE);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_minute, container, false);

        // initData must run before confViews, which reads the deltas and the during-setup flag
        // that initData stores in the binding.
        initData();
        confViews();

        // Only running mode loads existing discount values from the server; setup mode keeps the
        // defaults.
        if (!mBinding.getDuringSetup())
            getDiscountDetails();

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested(){
        // Back is handled exactly like the header's left button, so it closes with result 2 or 3
        // depending on the mode.
        mOnHeaderClickListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mBinding.setDuringSetup(getArguments().getBoolean("during_setup"));
        mDeltas = new ArrayList<>();

        // durations of 1, 2 and 4 hours
        for (int i = 1; i <= 4; i++) {
            // Skipping i == 3 turns the range 1..4 into the durations 1, 2 and 4 hours.
            if(i != 3) {
                TimeDelta delta = new TimeDelta();
                delta.setHours(i);
                mDeltas.add(delta);
            }
        }

        mCategories = (ArrayList<DiscountCategory>) getArguments().getSerializable("categories");
        // Read once here; setMinLeadTimeToLowestValue replaces it later if the user accepts the
        // suggested lead time.
        mMinLeadTime = QuameraApplication.getBusinessDetails(getContextActivity()).getBookingMinLeadTime();
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderClickListener);

        mBinding.discountPicker.assignPercentageOnly(DEFAULT_DISCOUNT);
        mBinding.durationPicker.setTimeDeltas(mDeltas);

        if (mBinding.getDuringSetup()) {
            // Index 1 of the list built in initData is the 2-hour entry, so setup starts with 2
            // hours selected.
            mBinding.durationPicker.setTimeDelta(mDeltas.get(1));

            mBinding.start.setOnClickListener(mOnStartClickListener);

            // The button's label tracks the checkbox: checked starts the discount directly,
            // unchecked leads to picking services.
            mBinding.allServicesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        mBinding.start.setText(R.string.start_now);
                    } else {
                        mBinding.start.setText(R.string.continue_to_services);
                    }
                }
            });
            // setChecked fires the listener only when the state actually changes, so the label
            // becomes start_now if the box was unchecked before this call.
            mBinding.allServicesCheckBox.setChecked(true);
            mBinding.allServicesCheckBox.setCheckedWithoutNotify(true);

            // The start button is enabled only while the percentage text is non-empty.
            mBinding.discountPicker.setValueChangeListener(new AfterTextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mBinding.start.setEnabled(
                            !StringUtils.isNullOrEmpty(s.toString())
                    );
                }
            });
        } else {
            mBinding.discountPicker.setReadOnly();
            mBinding.durationPicker.setReadOnly();
            mBinding.stop.setOnClickListener(mOnStopClickListener);
        }
    }

    private View.OnClickListener mOnStartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the hours of the selected delta are carried into the interval.
            TimeInterval durationInterval = new TimeInterval().setHours(mBinding.durationPicker.getTimeDelta().getHours());

            // Validate if services were added to the page
            if (mCategories == null || mCategories.isEmpty()) {
                UiUtils.showErrorToast(
                        getContextActivity(),
                        getContextString(R.string.discounts_no_services_error)
                );
                return;
            }

            // A duration that is shorter than or equal to the minimum lead time opens a warning
            // instead of starting; for example, with a 2-hour lead time, choosing 2 hours gets the
            // warning and 4 hours proceeds.
            if(durationInterval.compareTo(mMinLeadTime) <= 0) {
                onMinLeadTimeWarningForLastMinuteDiscountDialogRequested(mMinLeadTime);
                return;
            }

            // With all services checked, the discount is sent for every variant at once; otherwise
            // the percentage, hours and categories are handed to the services setup screen.
            if(mBinding.allServicesCheckBox.isChecked()) {
                startLastMinute();
            } else {
                getViewManager().onLastMinuteServicesSetupRequested(
                        mBinding.discountPicker.getNumber(),
                        mBinding.durationPicker.getTimeDelta().getHours(),
                        mCategories
                );
            }
        }
    };

    private View.OnClickListener mOnStopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgressDialog();
            StopLastMinuteRequest request = QuameraApplication.getRetrofit().create(StopLastMinuteRequest.class);
            QuameraApplication.getConnectionHandlerAsync()
                    .addRequest(request.delete(QuameraApplication.getBusinessId()), new RequestResultListener() {
                        @Override
                        public void onRequestResultReady(final BaseResponse response) {
                            // The listener may be called off the UI thread, so toasts and
                            // navigation are posted to the activity's UI thread.
                            getContextActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    // A null response only hides the progress dialog; the screen
                                    // stays open.
                                    if (response != null) {
                                        if (response.hasException()) {
                                            UiUtils.showToastFromException(getContextActivity(), response);
                                        } else {
                                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.last_minute_stopped));
                                            // A successful stop closes with result 2, the same
                                            // code the header uses in setup mode.
                                            getViewManager().onCloseWithResult(DiscountLastMinuteFragment.this, 2, null);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderClickListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {
            onHintDialogRequested(
                getContextResources().getString(R.string.last_minute_discount),
                getContextResources().getString(R.string.last_minute_hint)
            );
        }

        @Override
        public void onLeftObjClicked() {
            // Setup mode closes with result 2 and running mode with result 3.
            int closeResult;
            if(mBinding.getDuringSetup())
                closeResult = 2;
            else
                closeResult = 3;
            getViewManager().onCloseWithResult(DiscountLastMinuteFragment.this, closeResult, null);
        }
    };

    /**
     * Starts last minute already having configured all services in business.
     */
    private void startLastMinute() {
        // Collects the service variant id of every variant in every category, so the discount
        // covers all services.
        ArrayList<Integer> ids = new ArrayList<>();
        for(DiscountCategory item:mCategories){
            for(DiscountVariant variant:item.getServiceVariants()){
                ids.add(variant.getServiceVariantId());
            }
        }

        DiscountLastMinuteParams params = new DiscountLastMinuteParams(
            mBinding.durationPicker.getTimeDelta().getHours(),
            ids,
            (int) mBinding.discountPicker.getNumber()
        );

        showProgressDialog();
        StartLastMinuteRequest request = QuameraApplication.getRetrofit().create(StartLastMinuteRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.post(QuameraApplication.getBusinessId(), params), new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                if (response == null)
                                    return;
                                else if (response.hasException())
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                else {
                                    // On success the categories and the response's blast message
                                    // go to the next screen; this fragment does not close itself
                                    // here.
                                    getViewManager().onLastMinuteBlastRequested(
                                        mCategories,
                                        ((GetDiscountLastMinuteResponse) response).getBlastMessage()
                                    );
                                }
                            }
                        });
                    }
        });
    }

    private void getDiscountDetails() {
        showProgressDialog();
        GetDiscountLastMinuteRequest request = QuameraApplication.getRetrofit().create(GetDiscountLastMinuteRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.get(QuameraApplication.getBusinessId()), new RequestResultListener() {
            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        if (response == null)
                            return;
                        else if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            // A failed load shows the error and closes the screen, because there
                            // are no values to display.
                            getViewManager().onClose();
                        } else {
                            GetDiscountLastMinuteResponse lastMinuteResponse = (GetDiscountLastMinuteResponse) response;

                            // Null service variant ids mean there is nothing to show, so the
                            // screen closes with result 2.
                            if(lastMinuteResponse.getServiceVariantsIds() == null) {
                                getViewManager().onCloseWithResult(DiscountLastMinuteFragment.this, 2, null);
                                return;
                            }

                            mBinding.discountPicker.assignPercentageOnly(lastMinuteResponse.getDiscountRate());

                            // Selects the delta whose hours equal the server's; if none matches,
                            // the picker stays as confViews left it.
                            for (TimeDelta delta : mDeltas) {
                                if (delta.getHours() == lastMinuteResponse.getLastMinuteHours()) {
                                    mBinding.durationPicker.setTimeDelta(delta);
                                }
                            }

                            // Compares the number of discounted ids with the total number of
                            // variants; for example, categories with 3 and 2 variants give 5, so 5
                            // ids read "applied for all" and 3 ids show the selected-count text
                            // filled with 3.
                            int totalCount = 0;
                            for (DiscountCategory category : mCategories) {
                                totalCount += category.getServiceVariants().size();
                            }
                            if (lastMinuteResponse.getServiceVariantsIds().size() == totalCount)
                                mBinding.servicesCounter.setText(getContextString(R.string.discount_applied_for_all));
                            else
                                mBinding.servicesCounter.setText(String.format(
                                        getContextString(R.string.discount_applied_for_selected),
                                    lastMinuteResponse.getServiceVariantsIds().size())
                                );
                        }
                    }
                });
            }
        });
    }

    private void setMinLeadTimeToLowestValue() {
        showProgressDialog();
        BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
        // Sends only the suggested minimum lead time constant from the warning dialog as the
        // business detail to change.
        builder.bookingMinLeadTime(LeadTimeWarningDialogFragment.SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT);
        BusinessDetailsParams params = builder.build();

        UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(UpdateBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), params), new RequestResultListener() {

            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        if(response == null) {
                            return;
                        }

                        if(response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The local copy is updated only after the server accepts the change,
                            // so the next start click compares against the new value.
                            mMinLeadTime = LeadTimeWarningDialogFragment.SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT;
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.changed_saved));
                        }
                    }
                });
            }
        });
    }
}
