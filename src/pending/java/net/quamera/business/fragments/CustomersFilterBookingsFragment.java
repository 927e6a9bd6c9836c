/*
 * Lets the user narrow customers by a booking date range, a service and a booking status, and
 * returns those choices to the caller. The service list comes from the application cache. When
 * that cache is empty and nothing has been fetched yet, confViews shows a progress dialog and
 * sends an asynchronous category request; the response then runs confViews again on the UI thread.
 * Dates come back from a date dialog, and the service and status from pickers, all through
 * onActivityResult, which stores the pick and refreshes the labels. Apply and the header's right
 * action close with RESULT_OK and the four values under the argument keys; back and the left
 * action cancel.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.DateRangeSelectorView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomersFilterBookingsFragment extends BaseFragment {
    /**
     * Distinct request codes let onActivityResult tell the two picker answers apart.
     */
    private static final int REQUEST_PICKER_SERVICE = -1;
    private static final int REQUEST_PICKER_BOOKING_STATUS = -2;

    // UI fields
    private TextHeaderView mHeaderView;
    private ProximaView mApplyButton;
    private DateRangeSelectorView mDateRangeSelectorView;
    private EditTextInterface mServiceInput;
    private EditTextInterface mStatusInput;

    // other fields
    private Calendar mCalendarFrom;
    private Calendar mCalendarTo;
    /**
     * Records which end of the range the pending date dialog edits; it is set before the dialog
     * opens and read when its result arrives.
     */
    private boolean mChangeFromDate;
    private List<ValuePickerView.ValuePickerData> mServiceChoices;
    private List<ValuePickerView.ValuePickerData> mStatusChoices;
    private List<Service> mServices;
    private Integer mServiceId;
    private BookingStatus mBookingStatus;
    /**
     * Set once a category response succeeds, so the next confViews run configures the screen
     * instead of requesting again. Without it, an empty service list would trigger a fresh request
     * on every run.
     */
    private boolean mServicesLoaded;

    private RequestResultListener mServicesListResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result may arrive off the main thread, so the work moves to the UI thread before
            // touching the dialog or the views.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response only hides the progress dialog; the views are then left
                    // unconfigured.
                    if (response != null) {
                        if (response.hasException()) {
                            // error occured while loading data
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // Caches the categories, then reruns confViews, which reads services
                            // from the application cache. If getServices still returns null or
                            // empty, the screen is configured with no services.
                            mServicesLoaded = true;
                            QuameraApplication.setServiceCategoriesList(getContextActivity(), ((ServiceCategoryResponse) response).getServiceCategories());
                            confViews();
                        }
                    }
                }
            });
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };

    private DateRangeSelectorView.DateRangeSelectorListener mDateRangeSelectorListener = new DateRangeSelectorView.DateRangeSelectorListener() {
        @Override
        public void onDateFromRequested(Calendar calendar) {
            mChangeFromDate = true;
            onDateSelectionDialogRequested(getContextString(R.string.from), calendar, null);
        }

        @Override
        public void onDateTillRequested(Calendar calendar) {
            mChangeFromDate = false;
            onDateSelectionDialogRequested(getContextString(R.string.to), calendar, null);
        }

        @Override
        public void onDefaultCalendarFromSet(Calendar calendar) {
            // The selector reports the calendars it filled in by itself, which keeps these fields
            // set for the range check in onActivityResult.
            mCalendarFrom = calendar;
        }

        @Override
        public void onDefaultCalendarToSet(Calendar calendar) {
            mCalendarTo = calendar;
        }
    };

    private View.OnClickListener mOnServiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mServiceInput.setSelected(true);
            onPickerRequested(REQUEST_PICKER_SERVICE, getContextString(R.string.booking_service),
                    mServiceChoices, mServiceId, null);
        }
    };

    private View.OnClickListener mOnStatusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mStatusInput.setSelected(true);
            onPickerRequested(REQUEST_PICKER_BOOKING_STATUS, getContextString(R.string.customers_filter_bookings_selection_status),
                    mStatusChoices, mBookingStatus, null);
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(CustomersFilterBookingsFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            Intent intent = new Intent();
            // Reads the range from the selector at apply time, so the result matches what the view
            // shows.
            mCalendarFrom = mDateRangeSelectorView.getFromCalendar();
            mCalendarTo = mDateRangeSelectorView.getToCalendar();
            intent.putExtra("from", mCalendarFrom);
            intent.putExtra("to", mCalendarTo);
            intent.putExtra("service_id", mServiceId);
            intent.putExtra("booking_status", mBookingStatus);
            getViewManager().onCloseWithResult(CustomersFilterBookingsFragment.this, Activity.RESULT_OK, intent);
        }
    };

    /**
     * Any argument may be null; a null service id or status selects the "any" entry, whose value
     * is null.
     */
    public static CustomersFilterBookingsFragment newInstance(Calendar calendarFrom, Calendar calendarTo, Integer serviceId, BookingStatus bookingStatus) {
        CustomersFilterBookingsFragment fragment = new CustomersFilterBookingsFragment();
        fragment.setTargetFragment(null, 138);

        Bundle bundle = new Bundle();
        bundle.putSerializable("from", calendarFrom);
        bundle.putSerializable("to", calendarTo);
        bundle.putSerializable("service_id", serviceId);
        bundle.putSerializable("booking_status", bookingStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 32 is the date selection dialog request
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                if (mChangeFromDate) {
                    // The dialog returns a Calendar under "selected_calendar", which replaces
                    // whichever end mChangeFromDate names.
                    mCalendarFrom = (Calendar) data.getSerializableExtra("selected_calendar");
                } else {
                    mCalendarTo = (Calendar) data.getSerializableExtra("selected_calendar");
                }
                // Keeps the range ordered. If the start is moved to day 12 while the end is day
                // 10, the end becomes a copy of day 12, giving a one-day range. The clone stops
                // both fields from sharing one mutable Calendar. mCalendarTo must be non-null at
                // this point.
                if (mCalendarTo.before(mCalendarFrom)) {
                    mCalendarTo = (Calendar) mCalendarFrom.clone();
                }
                mDateRangeSelectorView.assign(mCalendarFrom, mCalendarTo);
            } else {
                // On cancel both dates are kept and only the selector is redrawn.
                mDateRangeSelectorView.updateViewState();
            }
        } else if (requestCode == REQUEST_PICKER_SERVICE) {
            if (resultCode == Activity.RESULT_OK) {
                mServiceId = (Integer) data.getSerializableExtra("selected_object");
            }
            // Refreshing on any result clears the field highlight set when the picker opened.
            updateViewState();
        } else if (requestCode == REQUEST_PICKER_BOOKING_STATUS) {
            if (resultCode == Activity.RESULT_OK) {
                mBookingStatus = (BookingStatus) data.getSerializableExtra("selected_object");
            }
            updateViewState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customers_filter_bookings, container, false);
        initData();
        // findViews must run before confViews, which configures the views with the fields that
        // initData loaded.
        findViews(view);
        confViews();
        return view;
    }

    @Override
    public boolean onBackRequested() {
        // Back is handled as the header's left action, closing with RESULT_CANCELED.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mCalendarFrom = (Calendar) getArguments().getSerializable("from");
        mCalendarTo = (Calendar) getArguments().getSerializable("to");
        mServiceId = (Integer) getArguments().getSerializable("service_id");
        mBookingStatus = (BookingStatus) getArguments().getSerializable("booking_status");
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.customersFilterDateSelectionHeader);
        mDateRangeSelectorView = (DateRangeSelectorView) view.findViewById(R.id.customersFilterDateSelectionDateRangeSelectorView);
        mApplyButton = (ProximaView) view.findViewById(R.id.customersFilterDateSelectionApplyButton);
        mServiceInput = (EditTextInterface) view.findViewById(R.id.customersFilterDateSelectionServiceView);
        mStatusInput = (EditTextInterface) view.findViewById(R.id.customersFilterDateSelectionStatusView);
    }

    private void confViews() {
        mServices = QuameraApplication.getServices();
        // Trace: on a first open with an empty cache, mServicesLoaded is false, so a request is
        // sent. After the response, the flag is true, a null cache becomes an empty list here, and
        // the else branch runs with only the "any" service entry.
        if (mServices == null && mServicesLoaded) {
            mServices = new ArrayList<>();
        }
        if ((mServices == null || mServices.isEmpty()) && !mServicesLoaded) {
            // data hasn't been found in cache
            showProgressDialog();

            ServiceCategoryListRequest serviceCategoryListRequest = QuameraApplication.getRetrofit().create(ServiceCategoryListRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(serviceCategoryListRequest.get(QuameraApplication.getBusinessId()), mServicesListResultListener);
        } else {
            // In this branch mServices is never null: either it held services, or mServicesLoaded
            // was true and a null list was replaced above.
            prepareServiceChoices();
            prepareStatusChoices();
            mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
            mApplyButton.setOnClickListener(mOnClickListener);

            mDateRangeSelectorView.setDateRangeSelectorListener(mDateRangeSelectorListener);
            // The stored calendars, which may be null from the arguments, are pushed into the
            // selector; it reports any defaults back through the listener.
            mDateRangeSelectorView.assign(mCalendarFrom, mCalendarTo);
            mServiceInput.setOnClickListener(mOnServiceClickListener);
            mStatusInput.setOnClickListener(mOnStatusClickListener);

            updateViewState();
        }
    }

    public void updateViewState() {
        mDateRangeSelectorView.updateViewState();
        mServiceInput.setSelected(false);
        mStatusInput.setSelected(false);

        for (ValuePickerView.ValuePickerData data : mServiceChoices) {
            // The match treats null as a value, so the "any" entry is shown when no service id is
            // set. If the id is not among the choices, the field keeps its previous text.
            if ((data.getValue() == null && mServiceId == null) || (data.getValue() != null && data.getValue().equals(mServiceId))) {
                mServiceInput.setText(data.getLabel());
                break;
            }
        }

        for (ValuePickerView.ValuePickerData data : mStatusChoices) {
            // The same null-aware match as for services, applied to the booking status.
            if ((data.getValue() == null && mBookingStatus == null) || (data.getValue() != null && data.getValue().equals(mBookingStatus))) {
                mStatusInput.setText(data.getLabel());
                break;
            }
        }
    }

    private void prepareServiceChoices() {
        mServiceChoices = new ArrayList<>();
        // The "any" entry comes first with a null value; choosing it returns a null service id to
        // the caller.
        mServiceChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.customers_filter_bookings_selection_any_service), null));
        for (Service service : mServices) {
            // Each cached service adds one choice, labelled by name and valued by its service id,
            // which is what the picker returns.
            mServiceChoices.add(new ValuePickerView.ValuePickerData(service.getName(), service.getServiceId()));
        }
    }

    private void prepareStatusChoices() {
        mStatusChoices = new ArrayList<>();
        mStatusChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.customers_filter_bookings_selection_any_status), null));
        // Only the statuses from getNotificationsStatuses are offered, each labelled through
        // translateEnum and valued by the enum constant itself.
        for (BookingStatus s : BookingStatus.getNotificationsStatuses()) {
            mStatusChoices.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), s), s));
        }
    }
}
