/*
 * Shows the tablet appointments header, where one layout holds the menu, add, notifications,
 * previous and next, calendar toggle and refresh controls, plus filters for resource type,
 * resource details, customer, status and day or week view. The constructors inflate the layout,
 * look up every view and then attach one shared click listener, which routes each tap by view id
 * to the CalendarHeaderListener. State flows the other way through setDate, setNotificationsCount
 * and setCalendarFilters, which rewrite labels and selection states from a Calendar or from a
 * CalendarFilter plus the loaded CalendarData. This header tracks no expand state and holds no
 * agenda display-mode icon.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.NotificationsIconView;
import net.quamera.business.views.header.listeners.CalendarHeader;
import net.quamera.business.views.header.listeners.CalendarHeaderListener;

import pl.melraro.calendar.agenda.data.AgendaDisplayMode;

public class AppointmentsTabletHeader extends TabletHeaderView implements CalendarHeader {
    /**
     * Each view field is assigned once in findViews after inflation, then used as a click target
     * or a label.
     */
    private View mHamburgerView;
    private View mAddView;
    private NotificationsIconView mNotificationsView;
    private ProximaView mDateView;
    private ProximaView mWeekdayView;
    private View mPrevView;
    private View mNextView;
    private View mShowHideCalendarView;
    private View mRefreshView;
    private View mFiltersStaffView;
    private View mFiltersResourceView;
    private ProximaView mFiltersResourceDetailsView;
    private ProximaView mFiltersCustomerView;
    private ProximaView mFiltersStatusView;
    private View mFiltersDayView;
    private View mFiltersWeekView;

    private CalendarHeaderListener mCalendarHeaderListener;

    public AppointmentsTabletHeader(Context context) {
        super(context);
        init(null);
    }

    public AppointmentsTabletHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AppointmentsTabletHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The tablet header has no expand arrow, so it always reports not expanded and ignores expand
     * notifications.
     */
    @Override
    public boolean isExpandedIcon() {
        return false;
    }

    @Override
    public void notifyCalendarExpand(boolean isExpanded) {
    }

    /**
     * Order matters: the views must exist before confViews attaches listeners and default
     * selections to them.
     */
    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void findViews() {
        // Attaches the inflated layout to this view so the findViewById calls below find its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.header_appointments_tablet, this, true);

        mHamburgerView = findViewById(R.id.hamburgerView);
        mAddView = findViewById(R.id.addView);
        mNotificationsView = (NotificationsIconView) findViewById(R.id.notificationsView);
        mDateView = (ProximaView) findViewById(R.id.dateView);
        mWeekdayView = (ProximaView) findViewById(R.id.weekdayView);
        mPrevView = findViewById(R.id.prevView);
        mNextView = findViewById(R.id.nextView);
        mShowHideCalendarView = findViewById(R.id.calendarView);
        mRefreshView = findViewById(R.id.refreshView);
        mFiltersStaffView = findViewById(R.id.filtersStaff);
        mFiltersResourceView = findViewById(R.id.filtersResources);
        mFiltersResourceDetailsView = (ProximaView) findViewById(R.id.filtersResourceDetails);
        mFiltersCustomerView = (ProximaView) findViewById(R.id.filtersCustomer);
        mFiltersStatusView = (ProximaView) findViewById(R.id.filtersStatus);
        mFiltersDayView = findViewById(R.id.filtersDay);
        mFiltersWeekView = findViewById(R.id.filtersWeek);
    }

    private void confViews() {
        mHamburgerView.setOnClickListener(mOnClickListener);
        mAddView.setOnClickListener(mOnClickListener);
        mNotificationsView.setOnClickListener(mOnClickListener);
        mPrevView.setOnClickListener(mOnClickListener);
        mNextView.setOnClickListener(mOnClickListener);
        mShowHideCalendarView.setOnClickListener(mOnClickListener);
        mRefreshView.setOnClickListener(mOnClickListener);
        mFiltersStaffView.setOnClickListener(mOnClickListener);
        mFiltersResourceView.setOnClickListener(mOnClickListener);
        mFiltersResourceDetailsView.setOnClickListener(mOnClickListener);
        mFiltersCustomerView.setOnClickListener(mOnClickListener);
        mFiltersStatusView.setOnClickListener(mOnClickListener);
        mFiltersDayView.setOnClickListener(mOnClickListener);
        mFiltersWeekView.setOnClickListener(mOnClickListener);

        // Default selections.
        mFiltersDayView.setSelected(true);
        mFiltersStaffView.setSelected(true);
    }

    @Override
    public void setCalendarHeaderListener(CalendarHeaderListener listener) {
        mCalendarHeaderListener = listener;
    }

    @Override
    public void setDate(Calendar calendar, boolean isWeekView) {
        // Day view shows a medium date plus the full weekday name with its first letter
        // capitalized, both in the default locale.
        if (!isWeekView) {
            mDateView.setText(LocalizationHelper.formatMediumDate(calendar.getTime()));
            mWeekdayView.setText(StringUtils.capitalizeFirstLetter(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                    Locale.getDefault())));
        } else {
            // Cloning keeps the caller's calendar unchanged while the start and end of its week
            // are computed.
            Calendar startCal = (Calendar) calendar.clone();
            // Moves to the first day of the same week under the calendar's own week rules; with
            // Monday first, a Thursday becomes that week's Monday.
            startCal.set(Calendar.DAY_OF_WEEK, startCal.getFirstDayOfWeek());

            Calendar endCal = (Calendar) startCal.clone();
            // Six days past the start gives the last day, e.g. Monday to Sunday, a seven-day range
            // that includes both ends.
            endCal.add(Calendar.DAY_OF_MONTH, 6);

            mDateView.setText(LocalizationHelper.formatDatesForSelection(startCal.getTime(), endCal.getTime(), getContext()));
            // The week number comes from the original calendar, so it follows that calendar's
            // first-day and minimal-days settings.
            mWeekdayView.setText(getResources().getString(R.string.week) + " " + calendar.get(Calendar.WEEK_OF_YEAR));
        }
    }

    @Override
    public void setNotificationsCount(int notificationCount) {
        mNotificationsView.setNotificationsCount(notificationCount);
    }

    @Override
    public void setCalendarFilters(CalendarFilter filter, CalendarData calendarData) {
        boolean areResourcesExisted = false;
        // The staff and resource toggles are hidden when calendarData has no RESOURCE-type entry.
        // They are shown again when such an entry is present.
        for (CalendarResource calendarResource : calendarData.getResources()) {
            if (calendarResource.getType() == ResourceType.RESOURCE) {
                areResourcesExisted = true;
                break;
            }
        }
        if (!areResourcesExisted) {
            mFiltersStaffView.setVisibility(View.GONE);
            mFiltersResourceView.setVisibility(View.GONE);
        } else {
            mFiltersStaffView.setVisibility(View.VISIBLE);
            mFiltersResourceView.setVisibility(View.VISIBLE);
        }

        // Calling equals on the constant sends a null resource type to the staff branch, so
        // exactly one of the two toggles is selected afterwards.
        if (ResourceType.RESOURCE.equals(filter.getResourceType())) {
            mFiltersStaffView.setSelected(false);
            mFiltersResourceView.setSelected(true);
        } else {
            mFiltersStaffView.setSelected(true);
            mFiltersResourceView.setSelected(false);
        }

        // Fills the resource-details label from the filter mode; a null mode throws here, and any
        // mode not listed leaves the previous text in place.
        switch (filter.getFilterByResourceType()) {
            case WORKING:
                if (ResourceType.RESOURCE.equals(filter.getResourceType())) {
                    // The count is the number of selected resource ids, e.g. 3 ids formats the
                    // template with 3; staff uses its own template.
                    mFiltersResourceDetailsView.setText(String.format(
                            getContext().getString(R.string.calendar_filter_resources_working),
                            filter.getResourceIds().size()));
                } else {
                    mFiltersResourceDetailsView.setText(String.format(
                            getContext().getString(R.string.calendar_filter_staff_working_short),
                            filter.getResourceIds().size()));
                }
                break;
            case ALL:
                if (ResourceType.RESOURCE.equals(filter.getResourceType())) {
                    mFiltersResourceDetailsView.setText(R.string.calendar_filter_resource_any);
                } else {
                    mFiltersResourceDetailsView.setText(R.string.calendar_filter_staff_any);
                }
                break;
            // ONLY_ME shows the same text whatever the resource type.
            case ONLY_ME:
                mFiltersResourceDetailsView.setText(R.string.calendar_filter_staff_me);
                break;
            case SELECTED:
                // One selected id shows that resource's name; zero or several show a count
                // instead, so an empty selection reads as zero selected.
                if (filter.getResourceIds().size() == 1) {
                    Integer resourceId = null;
                    // Takes the first element of the id collection, which is the only one since
                    // the size is 1.
                    Iterator<Integer> iterator = filter.getResourceIds().iterator();
                    if (iterator.hasNext()) {
                        resourceId = iterator.next();
                    }
                    String name = "";
                    // The name comes from the first resource whose id and type both match the
                    // filter, so a staff member and a resource sharing an id are told apart; with
                    // no match the label is cleared to an empty string.
                    for (CalendarResource calendarResource : calendarData.getResources()) {
                        if (calendarResource.getId().equals(resourceId)) {
                            if (filter.getResourceType().equals(calendarResource.getType())) {
                                name = calendarResource.getName();
                                break;
                            }
                        }
                    }
                    mFiltersResourceDetailsView.setText(name);
                } else {
                    if (ResourceType.RESOURCE.equals(filter.getResourceType())) {
                        mFiltersResourceDetailsView.setText(String.format(
                                getContext().getString(R.string.calendar_filter_resource_selected_resources),
                                filter.getResourceIds().size()));
                    } else {
                        mFiltersResourceDetailsView.setText(String.format(
                                getContext().getString(R.string.calendar_filter_resource_selected_staff),
                                filter.getResourceIds().size()));
                    }
                }
                break;
        }

        // The customer label shows the chosen customer's getAtoZ text, or the any-customer text
        // when none is set.
        if (filter.getCustomer() != null) {
            mFiltersCustomerView.setText(filter.getCustomer().getAtoZ());
        } else {
            mFiltersCustomerView.setText(R.string.calendar_filter_customer_any);
        }

        // Status label: an empty list reads as all statuses, one status shows its translated enum
        // name, and two or more show the count, e.g. 2 selected formats the template with 2.
        if (filter.getBookingStatusList().isEmpty()) {
            mFiltersStatusView.setText(R.string.calendar_filter_status_all);
        } else if (filter.getBookingStatusList().size() == 1) {
            String statusText = "";
            Iterator<BookingStatus> iterator = filter.getBookingStatusList().iterator();
            if (iterator.hasNext()) {
                statusText = TextUtils.translateEnum(getContext(), iterator.next());
            }
            mFiltersStatusView.setText(statusText);
        } else {
            mFiltersStatusView.setText(String
                    .format(getContext().getString(R.string.calendar_filter_status_selected), filter.getBookingStatusList().size()));
        }
    }

    /**
     * One listener serves every clickable view and dispatches on view id, so each id here must
     * match the layout, and a view added there needs its own case. Nothing happens until
     * setCalendarHeaderListener has been called.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCalendarHeaderListener != null) {
                switch (view.getId()) {
                    case R.id.hamburgerView:
                        mCalendarHeaderListener.onHamburgerClicked();
                        break;
                    case R.id.addView:
                        mCalendarHeaderListener.onAddClicked();
                        break;
                    case R.id.notificationsView:
                        mCalendarHeaderListener.onNotificationsClicked();
                        break;
                    case R.id.prevView:
                        mCalendarHeaderListener.onPrevClicked();
                        break;
                    case R.id.nextView:
                        mCalendarHeaderListener.onNextClicked();
                        break;
                    case R.id.calendarView:
                        mCalendarHeaderListener.onShowHideCalendarClicked();
                        break;
                    case R.id.refreshView:
                        mCalendarHeaderListener.onRefreshClicked();
                        break;
                    case R.id.filtersStaff:
                        mCalendarHeaderListener.onFiltersStaffClicked();
                        break;
                    case R.id.filtersResources:
                        mCalendarHeaderListener.onFiltersResourcesClicked();
                        break;
                    case R.id.filtersResourceDetails:
                        // Filter detail callbacks receive the tapped view itself.
                        mCalendarHeaderListener.onFiltersResourcesDetailsClicked(mFiltersResourceDetailsView);
                        break;
                    case R.id.filtersCustomer:
                        mCalendarHeaderListener.onFiltersCustomerClicked(mFiltersCustomerView);
                        break;
                    case R.id.filtersStatus:
                        mCalendarHeaderListener.onFiltersStatusClicked(mFiltersStatusView);
                        break;
                    case R.id.filtersDay:
                        // Day and week toggles are updated here before the listener is notified,
                        // keeping exactly one of them selected; with no listener set the selection
                        // stays as it was.
                        mFiltersDayView.setSelected(true);
                        mFiltersWeekView.setSelected(false);
                        mCalendarHeaderListener.onFiltersDayClicked();
                        break;
                    case R.id.filtersWeek:
                        mFiltersDayView.setSelected(false);
                        mFiltersWeekView.setSelected(true);
                        mCalendarHeaderListener.onFiltersWeekClicked();
                        break;
                }
            }
        }
    };

    /**
     * This header holds no display-mode icon view, so the mode is ignored.
     */
    @Override
    public void setAgendaDisplayModeIcon(AgendaDisplayMode agendaDisplayMode) {
    }
}
