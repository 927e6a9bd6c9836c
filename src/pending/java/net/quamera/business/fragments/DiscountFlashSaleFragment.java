/*
 * Drives a screen for setting up a discount flash sale or viewing the one already running, chosen
 * by a "during_setup" flag that the two factory methods put into the arguments. onCreateView runs
 * initData, then confViews, and in viewing mode fetches the current sale, whose listener fills the
 * views. In setup mode the start button gathers the discount, duration and booking dates into a
 * params builder. It then either posts the sale for every service variant or hands the builder to
 * the view manager for service selection. Dialog results come back through onActivityResult, which
 * updates the duration and booking fields the start handler reads later.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentFlashSaleBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.discounts.GetDiscountFlashSaleRequest;
import net.quamera.business.lib.connection.request.business.discounts.StartFlashSaleRequest;
import net.quamera.business.lib.connection.request.business.discounts.StopFlashSaleRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountFlashSaleResponse;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.data.business.discounts.DiscountFlashSaleParams;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class DiscountFlashSaleFragment extends BaseFragment{

    /**
     * Both factories pass this as the request code to setTargetFragment, with no target fragment.
     */
    public static final int RESULT_CODE = 315;

    /**
     * Percentage the discount picker shows first; in viewing mode the server's rate replaces it.
     */
    private static final double DEFAULT_DISCOUNT = 10.0d;

    private FragmentFlashSaleBinding mBinding;
    /**
     * Choices for the duration picker, each a label paired with a day count, built in initData.
     */
    private ArrayList<ValuePickerView.ValuePickerData> mOfferedDurations;
    /**
     * Promotion length in days, sent as promotionDuration. It starts at 14 and is replaced by the
     * picker result or the server response.
     */
    private int mFlashSaleDuration;
    /**
     * Booking window start, 30 days ahead by default and replaced by the date dialog result.
     */
    private Calendar mFlashSaleBookingStart;
    /**
     * Not sent when mIsAnyDaySelected is true; in that case it holds a copy of the start.
     */
    private Calendar mFlashSaleBookingEnd;
    private ArrayList<DiscountCategory> mServices;
    /**
     * True means the booking end is open, so the start handler sends a null bookingEndDate.
     */
    private boolean mIsAnyDaySelected;

    /**
     * Setup mode: the screen edits a new sale, and services supplies the variants it can cover.
     */
    public static DiscountFlashSaleFragment newSetupInstance(ArrayList<DiscountCategory> services) {
        DiscountFlashSaleFragment flashSaleFragment = new DiscountFlashSaleFragment();
        flashSaleFragment.setTargetFragment(null, RESULT_CODE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("during_setup", true);
        bundle.putSerializable("services", services);
        flashSaleFragment.setArguments(bundle);
        return flashSaleFragment;
    }

    /**
     * Same as newSetupInstance but with the flag false, so onCreateView loads the existing sale
     * instead of allowing edits.
     */
    public static DiscountFlashSaleFragment newRunningInstance(ArrayList<DiscountCategory> services) {
        DiscountFlashSaleFragment flashSaleFragment = new DiscountFlashSaleFragment();
        flashSaleFragment.setTargetFragment(null, RESULT_CODE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("during_setup", false);
        bundle.putSerializable("services", services);
        flashSaleFragment.setArguments(bundle);
        return flashSaleFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Date dialog result. With an unlimited end, the end becomes a clone of the start rather
        // than the same object, so a later change to one Calendar leaves the other unchanged.
        if (requestCode == 69) {
            if (resultCode == Activity.RESULT_OK) {
                mFlashSaleBookingStart = (Calendar) data.getSerializableExtra("start_date");
                mIsAnyDaySelected = data.getBooleanExtra("end_date_unlimited_selected", false);
                if (mIsAnyDaySelected) {
                    mFlashSaleBookingEnd = (Calendar) mFlashSaleBookingStart.clone();
                } else {
                    mFlashSaleBookingEnd = (Calendar) data.getSerializableExtra("end_date");
                }
                // Label reads "start - any day" when the end is unlimited, otherwise "start -
                // end", both without the year.
                String dateToShow = LocalizationHelper.formatDateWithWeekDayWithoutYear(mFlashSaleBookingStart.getTime())
                        + " - "
                        + (mIsAnyDaySelected ? getContextString(R.string.any_day)
                        : LocalizationHelper.formatDateWithWeekDayWithoutYear(mFlashSaleBookingEnd.getTime()));
                mBinding.datesPicker.setText(dateToShow);
            }
        } else if (requestCode == -10) {
            if (resultCode == Activity.RESULT_OK) {
                mFlashSaleDuration = (Integer) data.getSerializableExtra("selected_object");
                formatDuration();
            }
        } else if (requestCode == 314) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
        } else if (requestCode == 316 && resultCode == Activity.RESULT_OK) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().onSetDownMenuVisibility(View.VISIBLE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_flash_sale, container, false);
        // initData must run first because confViews reads the mode flag from the binding and reads
        // mFlashSaleBookingStart.
        initData();
        confViews();
        // In viewing mode the views show defaults until the fetch reply arrives.
        if (!mBinding.getDuringSetup()) {
            getFlashSaleDiscount();
        }
        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Back goes through the header's left-click handler, so it closes with the same result
        // code as the header button.
        mOnHeaderClickListener.onLeftObjClicked();
        return false;
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // Storing the flag on the binding lets the layout and this code branch on the same value.
        mBinding.setDuringSetup(getArguments().getBoolean("during_setup"));

        mOfferedDurations = new ArrayList<>();
        mServices = (ArrayList<DiscountCategory>) getArguments().getSerializable("services");
        // A one-day duration gets the "only today" text; every other entry formats the plural day
        // string with its count, e.g. 30 gives the plural form for 30.
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(getContextString(R.string.only_today), 1));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 2), 2), 2));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 3), 3), 3));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 7), 7), 7));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 14), 14), 14));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 30), 30), 30));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 45), 45), 45));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 60), 60), 60));
        mOfferedDurations.add(new ValuePickerView.ValuePickerData(String.format(getContextResources().getQuantityString(R.plurals.plural_day, 90), 90), 90));
        // 14 matches one of the offered entries and is passed to the picker as the current choice.
        mFlashSaleDuration = 14;
        // Start and end both default to 30 days ahead; with mIsAnyDaySelected true, the end is
        // ignored until the dialog changes it.
        mFlashSaleBookingStart = net.quamera.business.utils.CalendarUtils.getCalendarInstance();
        mFlashSaleBookingStart.add(Calendar.DATE, 30);
        mFlashSaleBookingEnd = net.quamera.business.utils.CalendarUtils.getCalendarInstance();
        mFlashSaleBookingEnd.add(Calendar.DATE, 30);
        mIsAnyDaySelected = true;
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderClickListener);
        // Set in both modes; in viewing mode the fetch listener overwrites it with the server's
        // rate.
        mBinding.discountPicker.assignPercentageOnly(DEFAULT_DISCOUNT);
        // In viewing mode offerFor is filled later with the promotion end date instead of a
        // duration.
        if (mBinding.getDuringSetup()) {
            formatDuration();
        }
        mBinding.offerFor.setLabel(SpannableString.valueOf(getContextString(R.string.flash_sale_offer_sale)));
        // The first label assumes an open end, matching the default of mIsAnyDaySelected.
        String dateToShow = LocalizationHelper.formatDateWithWeekDayWithoutYear(mFlashSaleBookingStart.getTime()) + " - " + getContextString(R.string.any_day);
        mBinding.datesPicker.setText(dateToShow);
        mBinding.datesPicker.setLabel(SpannableString.valueOf(getContextString(R.string.flash_sale_booking_date_optional)));

        if (mBinding.getDuringSetup()) {
            mBinding.allServicesCheckBox.setOnCheckedChangeListener(mOnAllServicesCheckedListener);
            mBinding.allServicesCheckBox.setBackGroundResource(0);
            // The listener is attached before setChecked, so a state change here also sets the
            // start button text.
            mBinding.allServicesCheckBox.setChecked(true);

            mBinding.start.setOnClickListener(mOnStartClickListener);
            mBinding.datesPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onStartAndEndDateWithUnlimitedEndDialogRequested(mFlashSaleBookingStart, mFlashSaleBookingEnd,
                            mIsAnyDaySelected, getContextString(R.string.flash_sale_booking_date));
                }
            });
            mBinding.offerFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPickerRequested(-10, getContextString(R.string.flash_sale_offer_sale_for),
                            mOfferedDurations, mFlashSaleDuration, null);
                }
            });
            // Start is enabled only while the discount field holds text.
            mBinding.discountPicker.setValueChangeListener(new AfterTextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    mBinding.start.setEnabled(!StringUtils.isNullOrEmpty(editable.toString()));
                }
            });
        } else {
            // Viewing mode: the discount cannot be edited and only the stop button acts.
            mBinding.discountPicker.setReadOnly();
            mBinding.stop.setOnClickListener(mOnStopClickListener);
        }
    }

    private TextHeaderView.OnHeaderStatusListener mOnHeaderClickListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Setup mode closes with result 2, viewing mode with result 3.
            int result = mBinding.getDuringSetup() ? 2 : 3;
            getViewManager().onCloseWithResult(DiscountFlashSaleFragment.this, result, null);
        }

        @Override
        public void onRightObjClicked() {
            onHintDialogRequested(
                    getContextString(R.string.flash_sale),
                    getContextString(R.string.flash_sale_hint));
        }
    };

    private View.OnClickListener mOnStartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dates use the API string format. The end is null when any day is selected, letting
            // the server treat the booking end as open.
            String startDate = CalendarUtils.formatCalendarForApiString(mFlashSaleBookingStart);
            String endDate = mIsAnyDaySelected ? null : CalendarUtils.formatCalendarForApiString(mFlashSaleBookingEnd);
            // The picker number is cast to int, so 12.7 is sent as 12.
            DiscountFlashSaleParams.Builder paramsBuilder = new DiscountFlashSaleParams.Builder()
                    .discountRate((int) mBinding.discountPicker.getNumber())
                    .promotionDuration(mFlashSaleDuration)
                    .bookingStartDate(startDate)
                    .bookingEndDate(endDate);
            // With no services the builder is discarded, an error toast shows and no request is
            // made.
            if (mServices == null || mServices.isEmpty()) {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.discounts_no_services_error));
                return;
            }

            // All services: every variant id from every category is collected, e.g. categories
            // with 2 and 3 variants give 5 ids.
            if (mBinding.allServicesCheckBox.isChecked()) {
                ArrayList<Integer> servicesIds = new ArrayList<>();
                for (DiscountCategory category : mServices) {
                    for (DiscountVariant variant : category.getServiceVariants()) {
                        servicesIds.add(variant.getServiceVariantId());
                    }
                }
                paramsBuilder.serviceVariantIds(servicesIds);
                startFlashSale(paramsBuilder);
            } else {
                // Service selection is left to the view manager, which gets the partly built
                // params and the service list; no request is sent from here.
                getViewManager().onFlashSaleServicesSetupRequested(paramsBuilder, mServices);
            }
        }
    };

    private View.OnClickListener mOnStopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stopFlashSale();
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnAllServicesCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                mBinding.start.setText(R.string.start_now);
            } else {
                mBinding.start.setText(R.string.continue_to_services);
            }
        }
    };

    /**
     * Posts the built params for the current business id. The progress dialog opens before the
     * request is queued and closes in the reply, which runs on the UI thread.
     */
    private void startFlashSale(DiscountFlashSaleParams.Builder flashSaleParamsBuilder) {
        StartFlashSaleRequest flashSaleRequest =
                QuameraApplication.getRetrofit().create(StartFlashSaleRequest.class);
        showProgressDialog();
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                flashSaleRequest.post(QuameraApplication.getBusinessId(), flashSaleParamsBuilder.build()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse baseResponse) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // A null response only hides the dialog and leaves the screen as
                                // it is.
                                if (baseResponse != null) {
                                    if (baseResponse.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), baseResponse);
                                    } else {
                                        // Success replies are cast to GetDiscountFlashSaleResponse
                                        // to read the blast message, which goes to the view
                                        // manager together with the services.
                                        getViewManager().onFlashSaleBlastRequested(mServices,
                                                ((GetDiscountFlashSaleResponse) baseResponse).getBlastMessage());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sends a DELETE for the current business's flash sale; the reply is handled on the UI thread
     * like the start request.
     */
    private void stopFlashSale() {
        showProgressDialog();
        StopFlashSaleRequest stopFlashSaleRequest = QuameraApplication.getRetrofit()
                .create(StopFlashSaleRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                stopFlashSaleRequest.delete(QuameraApplication.getBusinessId()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse baseResponse) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                if (baseResponse != null) {
                                    if (baseResponse.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), baseResponse);
                                    } else {
                                        UiUtils.showSuccessToast(getContextActivity(),
                                                getContextString(R.string.flash_sale_stopped));
                                        // After a successful stop the screen closes with result 2,
                                        // the same code used when no sale is found.
                                        getViewManager().onCloseWithResult(DiscountFlashSaleFragment.this,
                                                2, null);
                                    }
                                }
                            }
                        });
                    }

                });
    }

    /**
     * Reply handler for getFlashSaleDiscount; it fills the read-only views from the server's sale.
     */
    private RequestResultListener getFlashSaleRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        } else {
                            GetDiscountFlashSaleResponse response = (GetDiscountFlashSaleResponse) baseResponse;
                            // Null variant ids mean no sale is running, so the screen closes with
                            // result 2 and the views are not filled.
                            if (response.getServiceVariantsIds() == null) {
                                // no discount
                                getViewManager().onCloseWithResult(DiscountFlashSaleFragment.this,
                                        2, null);
                                return;
                            }

                            mBinding.discountPicker.assignPercentageOnly(Double.valueOf(response.getDiscountRate()));
                            // The duration is stored, but offerFor shows the promotion end date
                            // formatted into the till_date string.
                            mFlashSaleDuration = response.getPromotionDuration();
                            mBinding.offerFor.setText(String.format(getContextString(R.string.till_date),
                                    LocalizationHelper.formatDateWithWeekDayWithoutYear(
                                            CalendarUtils.formatApiStringToCalendar(response.getPromotionEnd()).getTime())));

                            // A null booking end shows as "any day", matching how the start
                            // handler sends an open end.
                            String dateToShow = LocalizationHelper.formatDateWithWeekDayWithoutYear(
                                    CalendarUtils.formatApiStringToCalendar(response.getBookingStart()).getTime()) + " - " +
                                    (response.getBookingEnd() == null ? getContextString(R.string.any_day) :
                                            LocalizationHelper.formatDateWithWeekDayWithoutYear(
                                                    CalendarUtils.formatApiStringToCalendar(response.getBookingEnd()).getTime()));
                            mBinding.datesPicker.setText(dateToShow);
                            // Sums the variants across all categories and compares that with the
                            // number of returned ids. Only the counts are compared, so 5 of 5
                            // shows the "all" text and 3 of 5 formats the "selected" text with 3.
                            int servicesCount = 0;
                            for (DiscountCategory category : mServices) {
                                servicesCount += category.getServiceVariants().size();
                            }
                            if (response.getServiceVariantsIds().size() == servicesCount) {
                                mBinding.servicesCounter.setText(getContextString(R.string.discount_applied_for_all));
                            } else {
                                mBinding.servicesCounter.setText(String.format(
                                        getContextString(R.string.discount_applied_for_selected),
                                        response.getServiceVariantsIds().size()));
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Called from onCreateView only in viewing mode; the result arrives in
     * getFlashSaleRequestResultListener.
     */
    private void getFlashSaleDiscount() {
        showProgressDialog();
        GetDiscountFlashSaleRequest flashSaleRequest =
                QuameraApplication.getRetrofit().create(GetDiscountFlashSaleRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                flashSaleRequest.get(QuameraApplication.getBusinessId()),
                getFlashSaleRequestResultListener);
    }

    /**
     * 1 shows "only today"; any other count uses the plural day string, e.g. 45 is formatted with
     * 45.
     */
    private void formatDuration() {
        if (mFlashSaleDuration == 1) {
            mBinding.offerFor.setText(getContextString(R.string.only_today));
        } else {
            mBinding.offerFor.setText(String.format(
                    getContextResources().getQuantityString(R.plurals.plural_day, mFlashSaleDuration),
                    mFlashSaleDuration));
        }
    }
}
