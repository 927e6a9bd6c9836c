/*
 * Presents the customer filter options, unchecks all the others when one is tapped, and turns taps
 * into calls on a CustomerFilterListener. The six FilterItemViews in the layout are looked up
 * once, and each is tagged with its CustomerSearchParams.FilterType; assign later matches that tag
 * against the builder's filter type. Each item sends its taps to the shared inner listener, which
 * unchecks the other items and dispatches by view id: a body tap is a select call and an arrow tap
 * is an edit request. assign renders the current search parameters by checking the matching item
 * and writing a sub-name, built from the active values or from defaults, for every item that has
 * options.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.lib.data.TimePeriod;
import net.quamera.business.lib.data.business.CustomerSearchParams;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.RecipientsUtils;

public class CustomersFilterView extends LinearLayout {
    /**
     * Holds the six items in the order all, new, birthday, most loyal, slipping away, bookings.
     * findViews fills it, and it must exist before confViews or assign run.
     */
    private ArrayList<FilterItemView> mFilterItemViews;

    private CustomerFilterListener mCustomerFilterListener;

    /**
     * All six items share this listener. It relies on mFilterItemViews being filled, which init
     * does before any listener is attached.
     */
    private FilterItemView.OnCustomersFilterItemListener mOnCustomersFilterItemListener = new FilterItemView.OnCustomersFilterItemListener() {
        @Override
        public void itemClicked(FilterItemView clickedItem) {
            // Every item except the clicked one is unchecked; the clicked item's own state is not
            // touched here.
            for (FilterItemView item : mFilterItemViews) {
                if (clickedItem != item) {
                    item.setCheckedWithoutNotify(false);
                }
            }
            // Without a listener the other items are still unchecked, but no filter is reported.
            if (mCustomerFilterListener != null) {
                switch (clickedItem.getId()) {
                    case R.id.customersFilterViewAll:
                        mCustomerFilterListener.filterAllSelected();
                        break;
                    case R.id.customersFilterViewNew:
                        mCustomerFilterListener.filterNewSelected();
                        break;
                    case R.id.customersFilterViewBirthday:
                        mCustomerFilterListener.filterBirthdaySelected();
                        break;
                    case R.id.customersFilterViewMostLoyal:
                        mCustomerFilterListener.filterMostLoyalSelected();
                        break;
                    case R.id.customersFilterViewSlippingAway:
                        mCustomerFilterListener.filterSlippingAwaySelected();
                        break;
                    case R.id.customersFilterViewBookings:
                        mCustomerFilterListener.filterBookingsSelected();
                        break;
                }
            }
        }

        @Override
        public void onArrowClicked(FilterItemView clickedItem) {
            // An arrow tap also unchecks the other items, so opening one filter's editor leaves no
            // other item checked.
            for (FilterItemView item : mFilterItemViews) {
                if (clickedItem != item) {
                    item.setCheckedWithoutNotify(false);
                }
            }
            if (mCustomerFilterListener != null) {
                // The all item has no case here, so an arrow tap on it only unchecks the others.
                switch (clickedItem.getId()) {
                    case R.id.customersFilterViewNew:
                        mCustomerFilterListener.filterNewEditRequested();
                        break;
                    case R.id.customersFilterViewBirthday:
                        mCustomerFilterListener.filterBirthdayEditRequested();
                        break;
                    case R.id.customersFilterViewMostLoyal:
                        mCustomerFilterListener.filterMostLoyalEditRequested();
                        break;
                    case R.id.customersFilterViewSlippingAway:
                        mCustomerFilterListener.filterSlippingAwayEditRequested();
                        break;
                    case R.id.customersFilterViewBookings:
                        mCustomerFilterListener.filterBookingsEditRequested();
                        break;
                }
            }
        }

        @Override
        public void onHelpClicked(FilterItemView clickedItem) {

        }
    };

    public CustomersFilterView(Context context) {
        super(context);
        init();
    }

    public CustomersFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomersFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * findViews must run first because confViews iterates over the list that findViews builds.
     */
    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        // The layout is inflated here rather than in init, so findViews creates the children it
        // then looks up.
        LayoutInflater.from(getContext()).inflate(R.layout.view_customers_filter, this, true);
        mFilterItemViews = new ArrayList<>();
        View all = findViewById(R.id.customersFilterViewAll);
        // The tag links each view to its filter type. assign compares against the tag and casts it
        // back, so every item in the list must carry a FilterType tag.
        all.setTag(CustomerSearchParams.FilterType.ALL);
        mFilterItemViews.add((FilterItemView) all);

        View newCustomers = findViewById(R.id.customersFilterViewNew);
        newCustomers.setTag(CustomerSearchParams.FilterType.NEW);
        mFilterItemViews.add((FilterItemView) newCustomers);

        View birthday = findViewById(R.id.customersFilterViewBirthday);
        birthday.setTag(CustomerSearchParams.FilterType.BIRTHDAY);
        mFilterItemViews.add((FilterItemView) birthday);

        View mostLoyal = findViewById(R.id.customersFilterViewMostLoyal);
        mostLoyal.setTag(CustomerSearchParams.FilterType.LOYAL);
        mFilterItemViews.add((FilterItemView) mostLoyal);

        View slippingAway = findViewById(R.id.customersFilterViewSlippingAway);
        slippingAway.setTag(CustomerSearchParams.FilterType.SLIPPING_AWAY);
        mFilterItemViews.add((FilterItemView) slippingAway);

        View bookings = findViewById(R.id.customersFilterViewBookings);
        bookings.setTag(CustomerSearchParams.FilterType.BOOKINGS);
        mFilterItemViews.add((FilterItemView) bookings);
    }

    private void confViews() {
        for (FilterItemView item : mFilterItemViews) {
            item.setOnCustomersFilterItemListener(mOnCustomersFilterItemListener);
        }
    }

    /**
     * The builder's filter type is compared with equals against each tag, so it must be non-null.
     * Items whose type has no case below, such as ALL, only get their checked state set.
     */
    public void assign(CustomerSearchParams.CustomerSearchParamsBuilder paramsBuilder) {
        for (FilterItemView filterItemView : mFilterItemViews) {
            if (paramsBuilder.getFilterType().equals(filterItemView.getTag())) {
                filterItemView.setCheckedWithoutNotify(true);
            } else {
                filterItemView.setCheckedWithoutNotify(false);
            }
            switch ((CustomerSearchParams.FilterType) filterItemView.getTag()) {
                case BIRTHDAY:
                    // With no birthday settings, the sub-name describes one Calendar.WEEK_OF_YEAR
                    // period. It is mapped through TimePeriod and then phrased by the plurals
                    // helper.
                    int value = paramsBuilder.getBirthdayPeriod() == null ? 1 : paramsBuilder.getBirthdayPeriod();
                    int period = paramsBuilder.getBirthdayUnit() == null ? Calendar.WEEK_OF_YEAR : paramsBuilder.getBirthdayUnit();
                    TimePeriod timePeriod = TimePeriod.fromCalendarPeriod(period);
                    filterItemView.setSubName(String.format(getResources().getString(R.string.customers_filter_birthday_subname_with_counter), RecipientsUtils.getTimePeriodFromPlurals(timePeriod, value, getContext())));
                    break;
                case NEW:
                    // A missing day count falls back to 30. The count is passed both as the
                    // quantity that picks the plural form and as the number that gets printed.
                    int daysCount = paramsBuilder.getRegisteredDaysCount() == null ? 30 : paramsBuilder.getRegisteredDaysCount();
                    filterItemView.setSubName(String.format(getResources().getString(R.string.customers_filter_new_subname_with_counter), getResources().getQuantityString(R.plurals.plural_day, daysCount, daysCount)));
                    break;
                case LOYAL:
                    // The defaults are three visits within three months. Each number is pluralized
                    // on its own, and the two strings fill the template in that order.
                    int visits = paramsBuilder.getVisitsCount() == null ? 3 : paramsBuilder.getVisitsCount();
                    int months = paramsBuilder.getVisitsPeriod() == null ? 3 : paramsBuilder.getVisitsPeriod();
                    String visitsString = getResources().getQuantityString(R.plurals.plural_visit, visits, visits);
                    String monthsString = getResources().getQuantityString(R.plurals.plural_month, months, months);
                    filterItemView.setSubName(String.format(getResources().getString(R.string.customers_filter_most_loyal_subname_with_counter), visitsString, monthsString));
                    break;
                case SLIPPING_AWAY:
                    // With no settings the sub-name describes one Calendar.MONTH period. The
                    // stored period type is a Calendar field constant, and TimePeriod converts it.
                    int timePeriodInt = paramsBuilder.getSlippingAwayFor() == null ? 1 : paramsBuilder.getSlippingAwayFor();
                    TimePeriod timePeriodType = paramsBuilder.getSlippingAwayPeriodType() == null ? TimePeriod.fromCalendarPeriod(Calendar.MONTH) : TimePeriod.fromCalendarPeriod(paramsBuilder.getSlippingAwayPeriodType());
                    filterItemView.setSubName(String.format(getResources().getString(R.string.customers_filter_slipping_away_subname_with_counter), RecipientsUtils.getTimePeriodFromPlurals(timePeriodType, timePeriodInt, getContext())));
                    break;
                case BOOKINGS:
                    // A missing start defaults to CalendarUtils.getDayWeekBefore and a missing end
                    // defaults to the current calendar. Both are shown as short dates in the
                    // template.
                    Calendar fromDate = paramsBuilder.getBookingStart() == null ? CalendarUtils.getDayWeekBefore() : paramsBuilder.getBookingStart();
                    Calendar toDate = paramsBuilder.getBookingEnd() == null ? CalendarUtils.getCalendarInstance() : paramsBuilder.getBookingEnd();
                    String fromString = LocalizationHelper.formatShortDate(fromDate.getTime());
                    String toString = LocalizationHelper.formatShortDate(toDate.getTime());
                    filterItemView.setSubName(String.format(getResources().getString(R.string.customers_filter_bookings_subname_with_dates), fromString, toString));
                    break;
            }
        }
    }

    public void setCustomerFilterListener(CustomerFilterListener customerFilterListener) {
        mCustomerFilterListener = customerFilterListener;
    }

    public interface CustomerFilterListener {
        void filterNewSelected();

        void filterNewEditRequested();

        void filterBirthdaySelected();

        void filterBirthdayEditRequested();

        void filterMostLoyalSelected();

        void filterMostLoyalEditRequested();

        void filterSlippingAwaySelected();

        void filterSlippingAwayEditRequested();

        void filterBookingsSelected();

        void filterBookingsEditRequested();

        void filterAllSelected();
    }
}
