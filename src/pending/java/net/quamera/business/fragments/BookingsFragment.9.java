package net.quamera.business.fragments;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;
import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DayInfo;
import net.quamera.business.calendar.data.Event;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.util.DayInfoUtils;
import net.quamera.business.calendar.view.CalendarView;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.DragSubbookingParams;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.ReservationParams;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.mvvm.consents.WebViewConsentViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.ConsentUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.business.utils.mvvm.RealResourcesResolver;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.common.ui.textindicators.AlertParams;
import net.quamera.common.ui.utils.CircleModalIconParams;

/**
 * The main calendar fragment.
 */
public class BookingsFragment extends BaseFragment {

    // region CONSTANTS

    // Log tag
    private static final String TAG;

    // endregion

    // region NESTED CLASSES

    private class ReschedulePendingData {

        /**
         * Holds one dropped booking or reservation and its new times while the user confirms. The
         * tag is the CalendarResource column it was dropped on.
         */
        private final Object mBookingObj;
        private final Object mTag;
        private final Date mStartDate;
        private final Date mEndDate;

        public ReschedulePendingData(Object bookingObj, Object tag, Date startDate, Date endDate) {
            this.mBookingObj = bookingObj;
            this.mTag = tag;
            this.mStartDate = startDate;
            this.mEndDate = endDate;
        }

        public Object getBookingObj() {
            return mBookingObj;
        }

        public Object getTag() {
            return mTag;
        }

        public Date getStartDate() {
            return mStartDate;
        }

        public Date getEndDate() {
            return mEndDate;
        }

    }

    private class CalendarChangeCountTimerTask extends TimerTask  {

        @Override
        public void run() {
            // Runs on the timer thread. In offline mode the poll is skipped for this tick only,
            // and the task stays scheduled.
            if (!QuameraApplication.isInOfflineMode()) {
                requestCalendarChangedDates();
            }
        }
    }

    private class CalendarImportCountTimerTask extends TimerTask  {

        @Override
        public void run() {
            if (!QuameraApplication.isInOfflineMode()) {
                requestCalendarImportStatus();
            }
        }
    }

    private class NotificationsCountTimerTask extends TimerTask  {

        @Override
        public void run() {
            if (!QuameraApplication.isInOfflineMode()) {
                requestNewNotifications();
            }
        }
    }

    // endregion

    // region FIELDS

    private FragmentBookingsBinding binding;

    private int mId;

    /**
     * True while the pending drop belongs to a combo booking. It is sent with the drag request.
     */
    private boolean updateComboBookings;

    /**
     * Info about current selected calendars (filters)
     */
    private CalendarData mSelectedCalendarData;

    /**
     * Calendar mode
     */
    private CalendarMode mCalendarMode;

    /**
     * Calendar filter (mode)
     */
    private CalendarFilter mCalendarFilter;

    /**
     * Events display mode
     */
    private EventsDisplayMode mEventsDisplayMode;

    /**
     * Calendar editing mode
     */
    private boolean mEditionEnabled;

    /**
     * A day selected on the calendar
     */
    private Calendar dateSelectedOnCalendar;

    /**
     * List of dayInfos
     */
    private List<DayInfo> dayInfos;

    /**
     * List of staff members (used in booking drag and drop).
     */
    private ArrayList<Resource> mStaffMembers;

    /**
     * List of resources (used in booking drag and drop).
     */
    private ArrayList<Resource> mResources;

    /**
     * Id for new event
     */
    private Integer mNewEventId;

    /**
     * Start for new event
     */
    private Date mNewEventStart;

    private Config mConfig;

    private ReservationParams.Builder mReservationParamsBuilder;

    /**
     * Sent as the notify flag of a booking drag request. The reserve-time confirmation sets it to
     * false.
     */
    private boolean mNotifyAboutReschedule;

    /**
     * Whether the drag request also updates future occurrences. It is set by the
     * future-appointments dialog.
     */
    private boolean updateFuture;

    /**
     * Set when a drop awaits confirmation and consumed (set back to null) by
     * handlePendingReschedule.
     */
    private ReschedulePendingData mReschedulePendingData;

    private AppointmentDetails repeatingAppointmentToDrag;
    private DragSubbookingParams dragSubbookingParams;

    /**
     * Written by isDateOrResourceChanged for the most recent drop.
     */
    private boolean dragAndDropTimeChanged;
    private boolean dragAndDropDurationChanged;
    private boolean dragAndDropResourceChanged;

    private RealCacheResolver realCacheResolver;
    private RealResourcesResolver realResourcesResolver;
    private RealLocalizationHelperResolver realLocalizationHelperResolver;

    private final CalendarView.HorizontalAndVerticalResourceLayoutListener mHorizontalAndVerticalResourceLayoutListener;

    // endregion

    // region PRIVATE METHODS

    /**
     * Checks whether an event was dropped at a different start, end or resource than it has.
     *
     * @return {@code true} if the start date, end date or resource of the event changed.
     */
    private boolean isDateOrResourceChanged(Event event, Object resource, Date startDate, Date endDate) {

        boolean isSameStartDate = true;
        // Each flag is written on every call, so a later drop overwrites the previous drop's time,
        // duration and resource flags.
        boolean isSameEndDate = true;
        // Starts as false, so any drop whose target is not a CalendarResource, or whose event has
        // no resource list, counts as a resource change.
        boolean isSameEndResource = false;

        // A tag that is neither a Booking nor a Reservation keeps both dates as "same" but the
        // resource as "changed", so the method returns true for it.
        Object eventTag = event.getTag();
        if (eventTag instanceof Booking) {
            Booking booking = (Booking) eventTag;
            isSameStartDate = DateUtils.isSameTime(startDate, booking.getBookedFromAsDate());
            isSameEndDate = DateUtils.isSameTime(endDate, booking.getBookedToAsDate());
            if (resource instanceof CalendarResource && booking.getResources() != null) {
                int resourceId = ((CalendarResource) resource).getId();
                for (Resource res : booking.getResources()) {
                    if (res.getId().intValue() == resourceId) {
                        isSameEndResource = true;
                    }
                }
            }

        } else if (eventTag instanceof Reservation) {
            Reservation reservation = (Reservation) eventTag;
            isSameStartDate = DateUtils.isSameTime(startDate, reservation.getReservedFromAsDate());
            isSameEndDate = DateUtils.isSameTime(endDate, reservation.getReservedTillAsDate());
            if (resource instanceof CalendarResource && reservation.getResources() != null) {
                int resourceId = ((CalendarResource) resource).getId();
                for (Resource res : reservation.getResources()) {
                    if (res.getId().intValue() == resourceId) {
                        isSameEndResource = true;
                    }
                }
            }
        }

        dragAndDropTimeChanged = !isSameStartDate;
        dragAndDropDurationChanged = !isSameEndDate;
        dragAndDropResourceChanged = !isSameEndResource;

        boolean result = !isSameStartDate || !isSameEndDate || !isSameEndResource;
        Log.v(TAG, StringUtils.formatSafe("isDateOrResourceChanged(): isSameStartDate[%b], isSameEndDate[%b], isSameEndResource[%b], result[%b]", isSameStartDate, isSameEndDate, isSameEndResource, result));
        return result;
    }

    private void showWebViewConsent(String consentName) {
        UrlHelper.requestAuthTokenAndHandle(getContextActivity(), authToken -> {
            String consentUrl = ConsentUtils.getWebViewConsentUrl(authToken, consentName, realCacheResolver);

            // With no consent URL, the auth token is fetched but no navigation happens.
            if (consentUrl != null)
                navigateTo(new WebViewConsentViewModel.EntryDataObject(consentUrl), null);

            return Unit.INSTANCE;
        });
    }

    /**
     * Display proper dialog depending on the flag param.
     *
     * @param goAhead if {@code true} it will go forward with popup-less flow for single occurrence, else it will display confirm dialog
     */
    private void requestRescheduleConfirmation(boolean goAhead) {
        Log.v(TAG, "requestRescheduleConfirmation()");
        // Without goAhead, the repeating appointment is forgotten, so no future-occurrence
        // question can follow. OK reschedules without notifying the customer, and Go back does
        // nothing.
        if (!goAhead) {
            repeatingAppointmentToDrag = null;
            navigateTo(new ConfirmDialogViewModel.EntryDataObject((ConfirmDialogParams.ImageParams) null,
                    getContextString(R.string.reschedule_confirmation_message_reserve_time), (String) null, (String) null,
                    (AlertParams) null, new ConfirmDialogViewModel.ButtonData(getContextString(R.string.ok),
                    () -> {
                        mNotifyAboutReschedule = false;
                        showFutureAppointmentCancelOrUpdateConfirmDialogOrHandlePendingReschedule();
                        return Unit.INSTANCE;
                    }),
                    new ConfirmDialogViewModel.ButtonData(getContextString(R.string.go_back),
                            new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            () -> Unit.INSTANCE)));
        }
        // display proper dialog depending on the flag
        else {
            boolean isFutureRepeatingAppointment = false;
            boolean isCustomerBooking = false;
            if (mReschedulePendingData != null && mReschedulePendingData.getBookingObj() instanceof Booking) {
                Booking booking = (Booking) mReschedulePendingData.getBookingObj();
                // Only set for a Booking drop. A Reservation drop keeps whatever value the field
                // already holds.
                updateComboBookings = booking.getComboParentId() != null;
                isCustomerBooking = booking.getType() == BookingType.CUSTOMER;
                if (booking.getCustomer() != null) {
                    isFutureRepeatingAppointment = booking.getCustomer().getId() != null;
                    // A repeating booking stops here. Its details are fetched first, and the
                    // confirmation continues once they arrive.
                    if (booking.getRepeatingBooking() != null) {
                        requestRepeatingAppointmentDetails(booking.getAppointmentUid());
                        return;
                    }
                    repeatingAppointmentToDrag = null;
                }

                // With automatic reschedule notifications on and the start time moved, no
                // future-occurrence choice is offered.
                if (mConfig != null && mConfig.isAutoNotifyAboutReschedule() && !booking.getBookedFromAsDate().equals(mReschedulePendingData.getStartDate())) {
                    isFutureRepeatingAppointment = false;
                }
            }
            // Combo bookings skip the cancel-or-update dialog and go through the combo warning
            // instead.
            if (updateComboBookings) {
                displayComboDragAndDropWarning();
                return;
            }
            NavigationUtilsOld.AppointmentCancelOrUpdateDialog.startActivity(getContextActivity(), isFutureRepeatingAppointment, false,
                    isCustomerBooking, false);
        }
    }

    private void displayComboDragAndDropWarning() {
        navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                getContextString(R.string.service_combos_drag_and_drop_dialog_header),
                null,
                getContextString(R.string.service_combos_drag_and_drop_dialog_description),
                null,
                new ConfirmDialogViewModel.ButtonData(getContextString(R.string.apply_changes), () -> {
                    // Apply and both cancel paths remove the temporary resized view first. The
                    // cancel paths then redraw from the current data to undo the drag visually.
                    binding.calendarPager.removeNewCreatedResizableView();
                    handlePendingReschedule();
                    return null;
                }),
                new ConfirmDialogViewModel.ButtonData(getContextString(R.string.cancel), () -> {
                    reportCalendarSettingsAction("cal_event_card_change_canceled");
                    binding.calendarPager.removeNewCreatedResizableView();
                    updateCalendar(false, false);
                    return null;
                }),
                null, null, null, true, () -> {
            reportCalendarSettingsAction("cal_event_card_change_canceled");
            binding.calendarPager.removeNewCreatedResizableView();
            updateCalendar(false, false);
            return null;
        }));
    }

    private void handlePendingReschedule() {
        Log.v(TAG, StringUtils.formatSafe("handlePendingReschedule()"));
        if (mReschedulePendingData != null) {
            Object bookingObj = mReschedulePendingData.getBookingObj();
            Object tag = mReschedulePendingData.getTag();
            Date startDate = mReschedulePendingData.getStartDate();
            Date endDate = mReschedulePendingData.getEndDate();
            // Cleared before any request is made, so a repeated call (for example from a second
            // dialog button) finds nothing and does nothing.
            mReschedulePendingData = null;

            if (bookingObj instanceof Booking) {
                CalendarResource resource = (CalendarResource) tag;
                Booking booking = (Booking) bookingObj;

                mId = booking.getId();

                Integer staffMemberId = null;
                Integer resourceId = null;
                // Exactly one of the two ids is set: the staff member id for a staff column, the
                // resource id for any other column type.
                if (resource.getType() == ResourceType.STAFF_MEMBER) {
                    staffMemberId = resource.getId();
                } else {
                    resourceId = resource.getId();
                }

                // Reads updateFuture, updateComboBookings and mNotifyAboutReschedule at this
                // moment, so the dialogs must set them before this method runs.
                dragSubbookingParams = new DragSubbookingParams(DateFormatUtils.formatDate(startDate), resourceId, false, mNotifyAboutReschedule,
                        booking.getVersion(), DateFormatUtils.formatDate(endDate), staffMemberId, updateFuture, false, updateComboBookings);
                requestDragAppointment(mId, dragSubbookingParams, false);

            } else if (bookingObj instanceof Reservation) {
                CalendarResource tagResource = (CalendarResource) tag;
                Reservation reservation = (Reservation) bookingObj;
                List<Integer> resources = new ArrayList<>();

                // With no target column, the reservation is sent with an empty resource list.
                if (tagResource != null) {

                    // The drop target id goes first. Ids of the other kind are then kept. For
                    // example, dropping on staff 7 a reservation with resources [3, 12], where 3
                    // is on the staff list, gives [7, 12].
                    resources.add(tagResource.getId());

                    // keep the reservation's resources of the other kind than the target one
                    if (ResourceType.STAFF_MEMBER.equals(tagResource.getType())) {
                        for (Resource res : reservation.getResources()) {
                            boolean isStaff = false;
                            for (Resource staff : mStaffMembers) {
                                if (Objects.equals(res.getId(), staff.getId())) {
                                    isStaff = true;
                                    break;
                                }
                            }
                            if (!isStaff) {
                                resources.add(res.getId());
                            }
                        }
                    } else {
                        for (Resource res : reservation.getResources()) {
                            boolean isResource = false;
                            for (Resource resource : mResources) {
                                if (Objects.equals(res.getId(), resource.getId())) {
                                    isResource = true;
                                    break;
                                }
                            }
                            if (!isResource) {
                                resources.add(res.getId());
                            }
                        }
                    }
                }
                mReservationParamsBuilder = new ReservationParams.Builder(QuameraApplication.getBusinessId(),
                        startDate, endDate, resources);
                mReservationParamsBuilder.id(reservation.getId());
                requestUpdateReservation(mReservationParamsBuilder, false);
            }
        }
    }

    private void updateResourcesView(List<DayInfo> dayInfos) {
        List<CalendarResource> resources = new ArrayList<>();
        // Each day info's tag must be a CalendarResource. The resource order follows the day info
        // order.
        for (int i = 0; i < dayInfos.size(); ++i) {
            CalendarResource resource = (CalendarResource) dayInfos.get(i).getTag();
            resources.add(resource);
        }
        binding.calendarPager.setResources(resources, mHorizontalAndVerticalResourceLayoutListener);
        // datadog RUM
        getRealExternalToolsResolver().datadogAddRumGlobalAttribute(DatadogUtils.RumGlobalAttribute.CALENDAR_DISPLAYED_RESOURCES_COUNT,
                String.valueOf(resources.size()));
    }

    /**
     * Rebuilds the calendar day infos from the selected calendar data.
     *
     * @param newEventPending true only if data is a result of creating new appointment - used for animation
     */
    private void updateCalendar(boolean newEventPending, boolean cleanOnChange) {
        Log.d(TAG, "updateCalendar " + newEventPending);

        // Nothing is drawn until calendar data has been selected.
        if (mSelectedCalendarData == null) {
            return;
        }

        binding.calendarPager.endDayChangeAnimation(dateSelectedOnCalendar.getTime());

        dayInfos = DayInfoUtils.getDayInfos(getContextActivity(), mSelectedCalendarData, mCalendarFilter, mCalendarMode, binding.schedule.getPressedDate().getTime(),
                mEditionEnabled);

        Event newEvent = null;

        for (CalendarResource resource : mSelectedCalendarData.getResources()) {

            List<Booking> bookings = mSelectedCalendarData.getBookings(resource, binding.schedule.getPressedDate().getTime());
            for (Booking booking : bookings) {
                // filter out / mark new event
                if (mNewEventId != null && newEventPending && booking.getId() != null) {
                    if (mNewEventId.equals(booking.getAppointmentUid())) {
                        newEvent = DayInfoUtils.createBookingEvent(getContextActivity(), booking, null, mEditionEnabled);
                    }
                }
            }

            List<Reservation> reservations = mSelectedCalendarData.getReservations(resource, binding.schedule.getPressedDate().getTime());
            for (Reservation reservation : reservations) {
                // filter out / mark new event
                if (mNewEventId != null && newEventPending && reservation.getId() != null) {
                    if (reservation.getId().equals(mNewEventId)) {
                        newEvent = DayInfoUtils.createReservationEvent(getContextActivity(), reservation, true);
                    }
                }
            }
        }
        // The new-event marker is used for one pending refresh only, whether or not a match was
        // found.
        if (newEventPending) {
            mNewEventId = null;
            mNewEventStart = null;
        }

        // An empty day list leaves the previously shown days in place.
        if (!dayInfos.isEmpty()) {
            binding.calendarPager.setDayInfo(dayInfos, newEvent, null, cleanOnChange);
        }
    }

    private void reportCalendarSettingsAction(String element) {
        reportCalendarSettingsActionWithAdditionalParams(element, null, null,
                null, null, null, null);
    }

    private void reportCalendarSettingsActionWithAdditionalParams(String element, ResourceType resourceType,
                                                                  String modifyDate, Boolean modifyDuration, Boolean changeResource, Boolean staffNotified, Long daysScheduled) {
        // Set calendar_mode
        String calendarMode = EventsDisplayMode.AGENDA.equals(mEventsDisplayMode) ? "calendar_appt_list" : "calendar_mobile";
        // Set resource_type
        String resourceTypeString = null;
        // Any resource type other than staff member or resource is reported as null.
        if (ResourceType.STAFF_MEMBER.equals(resourceType)) {
            resourceTypeString = "staffer";
        } else if (ResourceType.RESOURCE.equals(resourceType)) {
            resourceTypeString = "resource";
        }

        RealAnalyticsResolver.getInstance().reportCalendarSettingsAction(element, calendarMode, null, resourceTypeString,
                modifyDate, null, modifyDuration, changeResource, staffNotified, daysScheduled);
    }

    private void reportServiceTypeExperimentEvent(String serviceType, String action) {
        RealAnalyticsResolver.getInstance().reportServiceTypeExperiment(serviceType, action, null,
                null, null, null, null, null);
    }

    private void showFutureAppointmentCancelOrUpdateConfirmDialogOrHandlePendingReschedule() {
        // The question is asked only when a repeating appointment is loaded and the helper decides
        // the new times require it. Otherwise the reschedule is sent at once.
        if (mReschedulePendingData != null && AppointmentUtils.shouldAskAboutFutureAppointmentsCancelOrUpdate(repeatingAppointmentToDrag, mReschedulePendingData.getStartDate(), mReschedulePendingData.getEndDate(), false)) {
            postDelayedAction(() -> navigateTo(AppointmentUtils.getFutureAppointmentsCancelOrUpdateConfirmDialogEntryDataObject(
                    realResourcesResolver,
                    realLocalizationHelperResolver, repeatingAppointmentToDrag, false, (updateFuture) -> {
                        // Stored before handlePendingReschedule, which copies it into the drag
                        // request.
                        this.updateFuture = updateFuture;
                        handlePendingReschedule();

                    }, () -> updateCalendar(false, false))));
        } else {
            handlePendingReschedule();
        }
    }

    // endregion

}
