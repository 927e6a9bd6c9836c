/*
 * Shows the customer filter screen and returns the chosen filter kind and its parameters to the
 * screen that opened it, all held in one CustomerSearchParamsBuilder. newInstance puts the builder
 * into the arguments; onCreateView reads it back, wires the listeners and draws the view from it.
 * Picking a filter kind sets that kind, fills in only the parameters that are still null, and
 * redraws. An edit request passes the current values to the view manager, and the editor's answer
 * comes back through onActivityResult, keyed by request code. The apply button, the apply-default
 * button, the header's right action and every OK editor result all end in saveFilter, which closes
 * this fragment with the builder.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.CustomerSearchParams.CustomerSearchParamsBuilder;
import net.quamera.business.lib.data.business.CustomerSearchParams.FilterType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.views.CustomersFilterView;
import net.quamera.business.views.CustomersFilterView.CustomerFilterListener;
import net.quamera.business.views.header.TextHeaderView;
import net.quamera.business.views.header.TextHeaderView.OnHeaderStatusListener;

public class CustomersFilterFragment extends BaseFragment {

    private CustomersFilterView mCustomersFilterView;
    private ProximaView mApplyButton;
    private ProximaView mApplyDefaultButton;
    private TextHeaderView mHeaderView;
    /**
     * The one piece of state that every listener reads and changes. It stays null until initData
     * runs in onCreateView, so listeners must not fire before the view is built.
     */
    private CustomerSearchParamsBuilder mSearchParamsBuilder;

    private OnClickListener mOnButtonsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // confViews registers this listener on exactly two buttons, so the else branch is the
            // apply-default button.
            if (v.getId() == mApplyButton.getId()) {
                saveFilter();
            } else {
                // Replacing the builder drops every value chosen so far, so the saved result
                // carries whatever the builder's no-argument constructor starts with.
                mSearchParamsBuilder = new CustomerSearchParamsBuilder();
                saveFilter();
            }
        }
    };

    /**
     * Each "Selected" callback sets the filter kind and fills only the parameters that are null.
     * Values the user edited earlier therefore survive a switch to another kind and back. Each one
     * ends with assign, so the view always shows the builder's current state.
     */
    private CustomerFilterListener mCustomerFilterListener = new CustomerFilterListener() {
        @Override
        public void filterAllSelected() {
            mSearchParamsBuilder.filterType(FilterType.ALL);
            mCustomersFilterView.assign(mSearchParamsBuilder);
        }

        @Override
        public void filterNewSelected() {
            mSearchParamsBuilder.filterType(FilterType.NEW);
            if (mSearchParamsBuilder.getRegisteredDaysCount() == null) {
                // Default used when no registered-days value has been set yet.
                mSearchParamsBuilder.registeredDaysCount(30);
            }
            mCustomersFilterView.assign(mSearchParamsBuilder);
        }

        @Override
        public void filterMostLoyalSelected() {
            mSearchParamsBuilder.filterType(FilterType.LOYAL);
            // One default of 3 serves both the visit count and the visit period. It matches the
            // fallback in CustomersFilterMostLoyalFragment.
            Integer defaultValue = 3;
            if (mSearchParamsBuilder.getVisitsCount() == null) {
                mSearchParamsBuilder.visitsCount(defaultValue);
            }
            if (mSearchParamsBuilder.getVisitsPeriod() == null) {
                mSearchParamsBuilder.visitsPeriod(defaultValue);
            }
            mCustomersFilterView.assign(mSearchParamsBuilder);
        }

        @Override
        public void filterBirthdaySelected() {
            mSearchParamsBuilder.filterType(FilterType.BIRTHDAY);
            if (mSearchParamsBuilder.getBirthdayPeriod() == null) {
                mSearchParamsBuilder.birthdayPeriod(1);
            }
            if (mSearchParamsBuilder.getBirthdayUnit() == null) {
                mSearchParamsBuilder.birthdayUnit(3);
            }
            mCustomersFilterView.assign(mSearchParamsBuilder);
        }

        @Override
        public void filterBookingsSelected() {
            mSearchParamsBuilder.filterType(FilterType.BOOKINGS);
            if (mSearchParamsBuilder.getBookingStart() == null) {
                // The default booking range runs from CalendarUtils.getDayWeekBefore() to the
                // current calendar instance.
                mSearchParamsBuilder.bookingStart(CalendarUtils.getDayWeekBefore());
            }
            if (mSearchParamsBuilder.getBookingEnd() == null) {
                mSearchParamsBuilder.bookingEnd(CalendarUtils.getCalendarInstance());
            }
            mCustomersFilterView.assign(mSearchParamsBuilder);
        }

        @Override
        public void filterSlippingAwaySelected() {
            mSearchParamsBuilder.filterType(FilterType.SLIPPING_AWAY);
            if (mSearchParamsBuilder.getSlippingAwayFor() == null) {
                mSearchParamsBuilder.slippingAwayFor(1);
            }

            if (mSearchParamsBuilder.getSlippingAwayPeriodType() == null) {
                mSearchParamsBuilder.slippingAwayPeriodtype(Calendar.MONTH);
            }

            // noBookingsFrom is rebuilt from the current time on every selection, even when both
            // inputs were already set. For example, with slippingAwayFor 1, period type
            // Calendar.MONTH and a current time of 15 March 14:30, the result is 15 February
            // 00:00:00, which DateUtils formats for the API.
            Calendar date = CalendarUtils.getCalendarInstance();
            // The period type is passed to Calendar.add as a field constant, so it must be a valid
            // Calendar field such as Calendar.MONTH.
            date.add(
                    mSearchParamsBuilder.getSlippingAwayPeriodType().intValue(),
                    -mSearchParamsBuilder.getSlippingAwayFor().intValue()
            );
            date.set(Calendar.HOUR_OF_DAY, 0);
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
            mSearchParamsBuilder.noBookingsFrom(
                    DateUtils.formatCalendarForApiString(date)
            );
            mCustomersFilterView.assign(mSearchParamsBuilder);
        }

        // The edit requests pass the builder's current values, which are null for any kind that
        // was never selected or filled in. Each editor's answer returns through onActivityResult.
        @Override
        public void filterNewEditRequested() {
            getViewManager().onCustomersFilterNewCustomersRequested(
                    mSearchParamsBuilder.getRegisteredDaysCount()
            );
        }

        @Override
        public void filterMostLoyalEditRequested() {
            getViewManager().onCustomersFilterMostLoyalRequested(
                    mSearchParamsBuilder.getVisitsCount(),
                    mSearchParamsBuilder.getVisitsPeriod()
            );
        }

        @Override
        public void filterBirthdayEditRequested() {
            getViewManager().onCustomersFilterBirthdayRequested(
                    mSearchParamsBuilder.getBirthdayPeriod(),
                    mSearchParamsBuilder.getBirthdayUnit()
            );
        }

        @Override
        public void filterBookingsEditRequested() {
            getViewManager().onCustomersFilterBookingsRequested(
                    mSearchParamsBuilder.getBookingStart(),
                    mSearchParamsBuilder.getBookingEnd(),
                    mSearchParamsBuilder.getServiceId(),
                    mSearchParamsBuilder.getBookingStatus()
            );
        }

        @Override
        public void filterSlippingAwayEditRequested() {
            getViewManager().onCustomersFilterSlippingAwayRequested(
                    mSearchParamsBuilder.getSlippingAwayFor(),
                    mSearchParamsBuilder.getSlippingAwayPeriodType()
            );
        }
    };

    /**
     * The left header action closes without a result. The right action saves just like the apply
     * button.
     */
    private OnHeaderStatusListener mOnHeaderStatusListener = new OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            saveFilter();
        }
    };

    /**
     * The fragment stores request code 137 with a null target, and the builder travels in the
     * arguments under "selected_params", the key initData reads back. The builder must be
     * Serializable for putSerializable to accept it.
     */
    public static CustomersFilterFragment newInstance(CustomerSearchParamsBuilder searchParamsBuilder) {
        CustomersFilterFragment fragment = new CustomersFilterFragment();
        fragment.setTargetFragment(null, 137);
        Bundle args = new Bundle();
        args.putSerializable("selected_params", searchParamsBuilder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case handles one editor's request code. For example, 197 is the code
        // CustomersFilterMostLoyalFragment.newInstance sets, and its extras are "visits_count" and
        // "visits_period". On RESULT_OK, the filter kind is forced to the matching kind, the
        // extras are copied in and saveFilter closes this screen. On any other result, the view is
        // only redrawn from the unchanged builder.
        switch (requestCode) {
            case 196:
                if (resultCode == Activity.RESULT_OK) {
                    mSearchParamsBuilder.filterType(FilterType.NEW);
                    mSearchParamsBuilder.registeredDaysCount((Integer)data.getSerializableExtra("registered_days_count"));
                    saveFilter();
                }
                mCustomersFilterView.assign(mSearchParamsBuilder);
                break;

            case 197:
                if (resultCode == Activity.RESULT_OK) {
                    mSearchParamsBuilder.filterType(FilterType.LOYAL);
                    mSearchParamsBuilder.visitsCount((Integer)data.getSerializableExtra("visits_count"));
                    mSearchParamsBuilder.visitsPeriod((Integer)data.getSerializableExtra("visits_period"));
                    saveFilter();
                }
                mCustomersFilterView.assign(mSearchParamsBuilder);
                break;

            case 184:
                if (resultCode == Activity.RESULT_OK) {
                    mSearchParamsBuilder.filterType(FilterType.SLIPPING_AWAY);
                    mSearchParamsBuilder.slippingAwayFor((Integer) data.getSerializableExtra("slipping_away_for"));
                    mSearchParamsBuilder.slippingAwayPeriodtype((Integer) data.getSerializableExtra("slipping_away_period_type"));
                    // Here noBookingsFrom is taken from the editor's extra rather than recomputed
                    // as filterSlippingAwaySelected does.
                    mSearchParamsBuilder.noBookingsFrom(data.getStringExtra("no_bookings_from"));
                    saveFilter();
                }
                mCustomersFilterView.assign(mSearchParamsBuilder);
                break;

            case 138:
                if (resultCode == Activity.RESULT_OK) {
                    mSearchParamsBuilder.filterType(FilterType.BOOKINGS);
                    mSearchParamsBuilder.bookingStart((Calendar) data.getSerializableExtra("from"));
                    mSearchParamsBuilder.bookingEnd((Calendar) data.getSerializableExtra("to"));
                    mSearchParamsBuilder.serviceId((Integer)data.getSerializableExtra("service_id"));
                    // The extras are cast directly, so a missing extra stores null in the builder.
                    mSearchParamsBuilder.bookingStatus((BookingStatus)data.getSerializableExtra("booking_status"));
                    saveFilter();
                }
                mCustomersFilterView.assign(mSearchParamsBuilder);
                break;

            case 198:
                if (resultCode == Activity.RESULT_OK) {
                    mSearchParamsBuilder.filterType(FilterType.BIRTHDAY);
                    mSearchParamsBuilder.birthdayPeriod((Integer)data.getSerializableExtra("birthday_period"));
                    mSearchParamsBuilder.birthdayUnit((Integer)data.getSerializableExtra("birthday_unit"));
                    saveFilter();
                }

                mCustomersFilterView.assign(mSearchParamsBuilder);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initData must run before confViews, because confViews calls assign
        // with the builder.
        View view = inflater.inflate(R.layout.fragment_customers_filter, container, false);
        initData();
        findViews(view);
        confViews();
        return view;
    }

    private void initData() {
        // getArguments holds "selected_params" only when the fragment was created through
        // newInstance.
        mSearchParamsBuilder = (CustomerSearchParamsBuilder) getArguments().getSerializable("selected_params");
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.customersFilterHeader);
        mCustomersFilterView = (CustomersFilterView) view.findViewById(R.id.customersFilterView);
        mApplyButton = (ProximaView) view.findViewById(R.id.customersFilterApply);
        mApplyDefaultButton = (ProximaView) view.findViewById(R.id.customersFilterApplyDefault);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mCustomersFilterView.setCustomerFilterListener(mCustomerFilterListener);
        mApplyButton.setOnClickListener(mOnButtonsClickListener);
        mApplyDefaultButton.setOnClickListener(mOnButtonsClickListener);
        mCustomersFilterView.assign(mSearchParamsBuilder);
    }

    private void saveFilter() {
        // The builder's query is reset to an empty string before it is returned. The builder then
        // goes into the result under the same "selected_params" key used for the arguments.
        mSearchParamsBuilder.query("");
        Intent intent = new Intent();
        intent.putExtra("selected_params", mSearchParamsBuilder);
        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
    }
}
