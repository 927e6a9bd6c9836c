package net.quamera.business.fragments;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.customers.CustomerDetailsActivity;
import net.quamera.business.adapters.CalendarViewsAdapter;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.DayInfo;
import net.quamera.business.calendar.data.DaySummary;
import net.quamera.business.calendar.data.EventsDisplayMode;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.listener.ScheduleListener;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.calendar.view.OnDayInfoRequestListener;
import net.quamera.business.calendar.view.OnEventChangeRequestListener;
import net.quamera.business.data.CalendarWeeksData;
import net.quamera.business.databinding.FragmentBookingsBinding;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel;
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel;
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.CalendarBarHelper;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.EventTimeUtils;
import net.quamera.business.utils.FABOptionsHelper;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.NotificationUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.extensions.FABUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.mvvm.RealCacheResolver;
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver;
import net.quamera.business.utils.mvvm.RealResourcesResolver;
import net.quamera.business.utils.mvvm.RealUtilsResolver;
import net.quamera.business.views.NotificationPopupView;
import net.quamera.business.views.calendar.CalendarAgendaView;

/**
 * Shows bookings either as a schedule strip over a calendar pager or as an agenda list, and
 * switches between them with the mode switch.
 */
public class BookingsFragment extends BaseFragment {
    private FragmentBookingsBinding binding;

    private FABOptionsHelper fabOptionsHelper;
    private final CalendarWeeksData calendarWeeksData;
    private CalendarFilter mCalendarFilter;
    private CalendarMode mCalendarMode;

    private Calendar dateSelectedOnCalendar;
    private Calendar dateSelectedOnAgenda;
    private Calendar referenceCalendar;
    private boolean scheduleViewShowing;

    private boolean mHasOnlyOneStaffer;
    private boolean mHasNoAppliances;

    private final LinkedHashMap<DaySummary, List<Booking>> agendaDays;
    private EventsDisplayMode mEventsDisplayMode;
    private CalendarViewsAdapter calendarViewsAdapter;

    private boolean mEditionEnabled;
    private CalendarData mSelectedCalendarData;
    private CalendarBarHelper calendarBarHelper;

    private int headerHeight;
    private final Rect modeSwitchRect;
    private final Rect addRect;
    private boolean calendarImportIndicatorHidden;

    private boolean anyPopupShown;
    private boolean businessSetupScreenShown;
    private boolean agendaLoading;
    private List<DayInfo> dayInfos;
    private Date mNewEventStart;
    private ArrayList<Resource> mResources;
    private ArrayList<Resource> mStaffMembers;
    private Date newEventEnd;
    private CalendarResource newEventResource;
    private Date newEventStart;
    private RealCacheResolver realCacheResolver;
    private RealLocalizationHelperResolver realLocalizationHelperResolver;
    private RealResourcesResolver realResourcesResolver;
    private RealUtilsResolver realUtilsResolver;
    View.OnLayoutChangeListener headerLayoutChangeListener;
    ViewTreeObserver.OnGlobalLayoutListener addOnGlobalLayoutListener;
    ViewTreeObserver.OnGlobalLayoutListener modeSwitchOnGlobalLayoutListener;
    private final ScheduleListener onScheduleChanged;
    private final OnEventChangeRequestListener mOnEventChangeRequestListener;
    private final CalendarPagerView.OnDayInfoChangedListener mOnDayInfoChangedListener;
    private final OnDayInfoRequestListener mOnDayInfoRequestListener;

    /**
     * Wires the header, add button, mode toggles, schedule strip, pager and notification popup. It
     * also restores the selected date.
     */
    private void confViews() {
        binding.header.assign(
                () -> {
                    // Notification taps are ignored while offline.
                    if (QuameraApplication.isInOfflineMode()) {
                        return Unit.INSTANCE;
                    }

                    NavigationUtilsOld.Notifications.startActivity(getContextActivity());
                    return Unit.INSTANCE;
                },
                () -> {
                    reportCalendarSettingsAction("header_date_clicked");
                    binding.schedule.switchMode();
                    updateHeader();
                    return Unit.INSTANCE;
                },
                () -> {
                    // The filter screen opens only after filter, staff and calendar data are
                    // loaded and calendar import is accessible.
                    if (mCalendarFilter != null && mStaffMembers != null && mSelectedCalendarData != null && AccessLevelUtils.Feature.CALENDAR_IMPORT.isAccessible()) {
                        navigateTo(new CalendarFilterViewModel.EntryDataObject(mCalendarFilter,
                                mSelectedCalendarData,
                                binding.schedule.getPressedDate().getTime(),
                                mCalendarMode));
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    navigateTo(new CalendarSettingsViewModel.EntryDataObject());
                    return Unit.INSTANCE;
                }

        );
        // Captures the header height on every layout pass. assignAgenda needs it to shift the hint
        // rectangles.
        binding.header.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> headerHeight = v.getMeasuredHeight());

        binding.modeSwitch.setOnClickListener(v -> {
            // Any mode other than CALENDAR, including null, switches to CALENDAR.
            mEventsDisplayMode = EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) ?
                    EventsDisplayMode.AGENDA :
                    EventsDisplayMode.CALENDAR;
            if (calendarBarHelper != null) {
                calendarBarHelper.setEventsDisplayMode(mEventsDisplayMode);
            }
            confEventsDisplayMode();
            confSwipeRefresh();

            // If new mode is calendar - refresh calendar screens.
            if (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
                updateCalendar(false, false);
            } else {
                assignAgenda();
            }
            reportCalendarSettingsAction("proceed_clicked");
        });

        ArrayList<Pair<View, Function0<Unit>>> listViewAndAction1 = new ArrayList<>();
        listViewAndAction1.add(new Pair<>(binding.addAppointment, this::gotoNewAppointment));
        listViewAndAction1.add(new Pair<>(binding.addTimeReservation, this::goToNewTimeReservation));
        fabOptionsHelper = FABUtils.setupOptions(binding.add, listViewAndAction1, binding.fabBackground);
        // Layout listeners feed the hint rectangles, so they are attached only while hints can
        // still appear. Otherwise they are removed and stop recomputing.
        if (shouldShowAgendaHints()) {
            binding.header.addOnLayoutChangeListener(headerLayoutChangeListener);
            binding.add.getViewTreeObserver().addOnGlobalLayoutListener(addOnGlobalLayoutListener);
            binding.modeSwitch.getViewTreeObserver().addOnGlobalLayoutListener(modeSwitchOnGlobalLayoutListener);
        } else {
            binding.header.removeOnLayoutChangeListener(headerLayoutChangeListener);
            binding.add.getViewTreeObserver().removeOnGlobalLayoutListener(addOnGlobalLayoutListener);
            binding.modeSwitch.getViewTreeObserver().removeOnGlobalLayoutListener(modeSwitchOnGlobalLayoutListener);
        }

        // The add button is hidden while offline.
        boolean setupLink = !QuameraApplication.isInOfflineMode();
        VisibilityUtils.setVisibility(binding.add, setupLink);

        binding.changeLandscapeMode.setOnClickListener(v -> {
            // From DAY mode, use WEEK only when there are several staffers and the filter does not
            // pin exactly one resource, or uses the WORKING filter. Otherwise use
            // WEEK_SINGLE_RESOURCE. For example, two staffers with one resource id and a
            // non-WORKING filter give WEEK_SINGLE_RESOURCE. mCalendarFilter is only dereferenced
            // when there is more than one staffer, and then it must be non-null.
            if (mCalendarMode == CalendarMode.DAY) { // Swap from DAY_mode
                // Many staff members and not exactly one resource selected (or the working filter) - choose WEEK,
                // otherwise - choose WEEK_SINGLE_RESOURCE.
                if (!mHasOnlyOneStaffer && (mCalendarFilter.getResourceIdsByType().size() != 1
                        || FilterByResourceType.WORKING.equals(mCalendarFilter.getFilterByType()))) {
                    mCalendarMode = CalendarMode.WEEK;
                } else {
                    mCalendarMode = CalendarMode.WEEK_SINGLE_RESOURCE;
                }
                binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_day);
                reportCalendarSettingsAction("horizontal_week_view_opened");
            } else {
                mCalendarMode = CalendarMode.DAY;
                binding.changeLandscapeMode.setImageResource(R.drawable.landscape_mode_week);
                reportCalendarSettingsAction("horizontal_day_view_opened");
            }
            // The stored flag is true only in DAY mode. It records which landscape mode to
            // restore.
            QuameraApplication.setFlagInPreferences("landscape_calendar_day_mode", mCalendarMode == CalendarMode.DAY);
            // Refresh calendar view as mode has changed.
            binding.calendarPager.setCalendarMode(mCalendarMode);
            // Header and calendar refresh are skipped until calendar data has been loaded.
            if (mSelectedCalendarData != null) {
                updateHeader();
                updateCalendar(false, true);
            }
            binding.schedule.refreshContentsAfterOrientationChange();
            binding.schedule.setCalendarMode(mCalendarMode);
            handleCurrentDateVisibility(binding.schedule.getPressedDate());
        });

        binding.currentDate.setOnClickListener(v -> {
            reportCalendarSettingsAction("today_clicked");
            binding.schedule.setSelectedDate(CalendarUtils.getCalendarInstance().getTime(), true, true);
        });

        // Set first day of week according to the calendar instance.
        binding.schedule.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
        binding.schedule.setDaysListBackground(R.color.white);

        // Date precedence follows call order, so the last setSelectedDate wins. The remembered
        // calendar date beats the selectedDate argument, which beats mNewEventStart.
        if (mNewEventStart != null) {
            binding.schedule.setSelectedDate(mNewEventStart, true, true);
        }

        // getArguments() must be non-null here, since it is dereferenced directly.
        Calendar selectedDate = (Calendar) getArguments().getSerializable("selectedDate");
        if (selectedDate != null) {
            binding.schedule.setSelectedDate(selectedDate.getTime(), true, true);
        }

        // Keep remembered date.
        if (dateSelectedOnCalendar != null) {
            binding.schedule.setSelectedDate(dateSelectedOnCalendar.getTime(), true, true);
        }

        // Remember selected date.
        dateSelectedOnCalendar = (Calendar) binding.schedule.getPressedDate().clone();
        // referenceCalendar must already be set when views are configured.
        dateSelectedOnAgenda = (Calendar) referenceCalendar.clone();

        binding.schedule.setScheduleListener(onScheduleChanged);
        binding.calendarPager.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
        binding.calendarPager.setOnDayInfoChangedListener(mOnDayInfoChangedListener);
        calendarViewsAdapter = new CalendarViewsAdapter(getContextActivity());
        binding.calendarPager.setEventsViewAdapter(calendarViewsAdapter);
        binding.calendarPager.setOnDayInfoRequestListener(mOnDayInfoRequestListener);

        // Once offline, editing stays disabled, because the field is ANDed and never set back to
        // true here.
        mEditionEnabled = mEditionEnabled && !QuameraApplication.isInOfflineMode();
        binding.calendarPager.setEventsCreationStatus(mEditionEnabled);

        // Offline, the schedule strip cannot select dates, change mode or swipe. It is refreshed
        // so it reflects those limits.
        if (QuameraApplication.isInOfflineMode()) {
            binding.schedule.setSelectEnabled(false);
            binding.schedule.setModeChangeEnabled(false);
            binding.schedule.setSwipeEnabled(false);
            binding.schedule.refreshContents();
        }
        binding.calendarPager.setSwipeEnabled(!QuameraApplication.isInOfflineMode());

        // Any touch or horizontal swipe on the pager collapses the schedule strip to WEEK. A
        // vertical scroll hides the strip, and reaching the top shows it again.
        binding.calendarPager.setOnTouchLayoutListener(new CalendarPagerView.OnTouchLayoutListener() {
            @Override
            public void onTouchStarted() {
                binding.schedule.setMode(ScheduleMode.WEEK, false);
            }

            @Override
            public void onVerticalScroll() {
                hideScheduleView();
            }

            @Override
            public void onHorizontalScroll() {
                binding.schedule.setMode(ScheduleMode.WEEK, false);
                showScheduleView();
            }

            @Override
            public void onTouchEnded() {
                binding.schedule.setMode(ScheduleMode.WEEK, false);
                showScheduleView();
            }

            @Override
            public void onVerticalScrollTopReached() {
                showScheduleView();
            }

            // Mirrors the pager's page offset onto the schedule strip so both scroll together. The
            // offset resets to 0 once paging settles.
            @Override
            public void onPageScrolled(int newOffset) {
                binding.schedule.scrollHorizontalTo(newOffset);
            }

            @Override
            public void onPageStateIdle() {
                binding.schedule.scrollHorizontalTo(0);
            }
        });

        updateHeader();

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            reportCalendarSettingsAction("pulled_to_refresh");
            // All cached weeks are cleared before reloading so no stale week data is reused.
            calendarWeeksData.clearAllCalendarWeekData();
            refreshCurrentCalendar(false);
        });

        confSwipeRefresh();
        binding.notificationPopup.setListener(new NotificationPopupView.Listener() {
            @Override
            public void onNotificationClicked(Notification notification) {
                closeNotification(notification);
                NotificationUtils.handleClickOnNotification(getContextActivity(), notification);
            }

            @Override
            public void onClosed(Notification notification) {
                closeNotification(notification);
            }

            @Override
            public void onMoreNotificationsClicked() {
                NavigationUtilsOld.Notifications.startActivity(getContextActivity());
            }
        });
        confEventsDisplayMode();
    }

    private void confCalendarImportIndicator() {
        // The indicator is hidden when the cached flag is true, when the feature flag is off, or
        // when calendar import is not accessible. It is shown only if all three checks pass.
        calendarImportIndicatorHidden =
                realCacheResolver.getFlag("calendar_import_indicator_visible", false) ||
                !getRealExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_CALENDAR_IMPORT) ||
                !AccessLevelUtils.Feature.CALENDAR_IMPORT.isAccessible();
        binding.header.assignMoreIndicator(!calendarImportIndicatorHidden);
    }

    private void confSwipeRefresh() {
        // Pull-to-refresh works only online and in calendar mode. The agenda passes its own
        // refresh callback.
        binding.swipeRefreshLayout.setEnabled(!QuameraApplication.isInOfflineMode() && EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode));
    }

    private void assignAgenda() {
        // Hint rectangles are measured in window coordinates, so the header height is subtracted
        // to place them in the agenda's space. For example, a mode switch with top 300 under a 120
        // px header becomes top 180. Null hints tell the agenda to show no hints.
        CalendarAgendaView.HintsData hintsData = shouldShowAgendaHints() ?
                new CalendarAgendaView.HintsData(
                        new androidx.compose.ui.geometry.Rect(modeSwitchRect.left, modeSwitchRect.top - headerHeight, modeSwitchRect.right, modeSwitchRect.bottom - headerHeight),
                        new androidx.compose.ui.geometry.Rect(addRect.left, addRect.top - headerHeight, addRect.right, addRect.bottom - headerHeight),
                        mHasOnlyOneStaffer && mHasNoAppliances,
                        () -> {
                            // The persisted flag keeps hints hidden in later sessions, and
                            // anyPopupShown hides them for the rest of this one.
                            realCacheResolver.setFlag("agenda_popup_shown", true);
                            anyPopupShown = true;
                            addAgendaData();
                            return Unit.INSTANCE;
                        }) : null;
        binding.agenda.assign(
                agendaDays,
                mStaffMembers,
                mResources,
                agendaLoading,
                hintsData,
                () -> {
                    reportCalendarSettingsAction("today_clicked");
                    return Unit.INSTANCE;
                },
                (date) -> {
                    if (!QuameraApplication.isInOfflineMode() && AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible()) {
                        reportCalendarSettingsAction("opening_hours_clicked");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        NavigationUtilsOld.OpeningCalendar.startActivity(getContextActivity(), calendar);
                    }
                    return Unit.INSTANCE;
                },
                (booking) -> {
                    reportCalendarSettingsAction("cal_event_card_clicked");
                    navigateToAppointmentDetailsIfNeeded(booking);
                    return Unit.INSTANCE;
                },
                (booking) -> {
                    reportCalendarSettingsAction("client_clicked");
                    // Customer details open only when online, with at least ADVANCED access and a
                    // customer id. Otherwise this falls back to appointment details. getCustomer()
                    // must be non-null.
                    if (!QuameraApplication.isInOfflineMode() && AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED) && booking.getCustomer().getId() != null) {
                        navigateTo(new CustomerDetailsActivity.EntryDataObject(
                                booking.getCustomer().getId().intValue()));
                    } else {
                        navigateToAppointmentDetailsIfNeeded(booking);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    reportCalendarSettingsAction("pulled_to_refresh");
                    getCalendarDataForSchedulePeriod(null);
                    return Unit.INSTANCE;
                },
                (summary) -> {
                    if (EventsDisplayMode.AGENDA.equals(mEventsDisplayMode)) {
                        binding.header.assignSchedule(summary, false, false, realLocalizationHelperResolver, realResourcesResolver);

                        // With no day summary, the agenda date falls back to the reference date.
                        if (summary == null) {
                            // No day summary - fall back to the reference date.
                            dateSelectedOnAgenda = (Calendar) referenceCalendar.clone();
                        }
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // The agendaLoading guard stops repeated load-more requests while one is
                    // pending. The flag is set and the agenda re-assigned first so it shows its
                    // loading state before the request starts.
                    if (!agendaLoading) {
                        agendaLoading = true;
                        assignAgenda();
                        CalendarData calendarData = calendarWeeksData.getLastContinuedUpcomingCalendarWeekData();
                        if (!QuameraApplication.isInOfflineMode() && calendarData != null) {
                            // Load the week following the last loaded one.
                            Calendar startDate = CalendarUtils.getCalendarInstance();
                            startDate.setTime(calendarData.getStartDateAsDateObject());
                            // Starts seven days after the last loaded week and ends six days
                            // later, a seven-day inclusive range. For example, if the last week
                            // starts on the 1st, this loads the 8th through the 14th.
                            startDate.add(Calendar.DAY_OF_MONTH, 7);
                            Calendar endDate = (Calendar) startDate.clone();
                            endDate.add(Calendar.DAY_OF_MONTH, 6);
                            getCalendarDataForDates(startDate.getTime(), endDate.getTime(), false);
                        }
                    }
                    return Unit.INSTANCE;
                },
                realResourcesResolver,
                realUtilsResolver,
                realLocalizationHelperResolver,
                realCacheResolver
        );
    }

    /**
     * Does nothing when offline or when the booking has no appointment uid.
     */
    private void navigateToAppointmentDetailsIfNeeded(Booking booking) {
        if (!QuameraApplication.isInOfflineMode() && booking.getAppointmentUid() != null) {
            navigateTo(new AppointmentDetailsViewModel.EntryDataObject.Normal(booking.getAppointmentUid().intValue()));
        }
    }

    /**
     * Hints appear only if no popup was shown this session, the business setup screen was not
     * shown, and the persisted flag is unset.
     */
    private boolean shouldShowAgendaHints() {
        return !anyPopupShown &&
                !businessSetupScreenShown &&
                !realCacheResolver.getFlag("agenda_popup_shown", false);
    }

    private void setupParametersForNewAppointmentOrTimeReservation() {
        Calendar startCalendar = CalendarUtils.getCalendarInstance();
        startCalendar.setTime(getStartDateForNewEvent());
        newEventResource = null;
        // A resource is preselected only when exactly one day column is shown, and either the
        // calendar is displayed or the business has one staffer and no appliances. The tag is cast
        // to CalendarResource, so it must hold one.
        if (dayInfos != null && dayInfos.size() == 1 && (EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode) || (mHasOnlyOneStaffer && mHasNoAppliances))) {
            newEventResource = (CalendarResource) dayInfos.get(0).getTag();
        }
        newEventStart = startCalendar.getTime();
        // The end time comes from the default event length applied to the start.
        newEventEnd = EventTimeUtils.getDefaultEndTime(startCalendar);
    }

    private Unit gotoNewAppointment() {
        reportCalendarSettingsActionWithAdditionalParams("new_appt_clicked", null, "fab", null, null, null, null);

        setupParametersForNewAppointmentOrTimeReservation();

        navigateTo(new AppointmentEditViewModel.EntryDataObject.ForNew(newEventStart, newEventEnd, newEventResource));
        return Unit.INSTANCE;
    }

    private Unit goToNewTimeReservation() {
        reportCalendarSettingsActionWithAdditionalParams("add_time_reservation_clicked", null, "fab", null, null, null, null);

        setupParametersForNewAppointmentOrTimeReservation();

        NavigationUtilsOld.ReserveTime.startActivity(getContextActivity(), null, newEventStart, newEventEnd, newEventResource);
        return Unit.INSTANCE;
    }

    /**
     * Slides the strip up by its own height while fading it out over 700 ms. setFillAfter keeps it
     * hidden afterwards. The scheduleViewShowing flag stops a second hide from restarting the
     * animation, and clearAnimation cancels a show still running.
     */
    private void hideScheduleView() {
        if (scheduleViewShowing) {
            scheduleViewShowing = false;
            binding.schedule.clearAnimation();

            AnimationSet anim = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            anim.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            anim.addAnimation(alpha);
            anim.setFillAfter(true);
            anim.setDuration(700);
            binding.schedule.startAnimation(anim);
        }
    }

    /**
     * Shows the strip only in calendar mode. Visibility is set before animating because the strip
     * may have been hidden elsewhere.
     */
    private void showScheduleView() {
        if (!scheduleViewShowing && EventsDisplayMode.CALENDAR.equals(mEventsDisplayMode)) {
            scheduleViewShowing = true;
            binding.schedule.clearAnimation();
            binding.schedule.setVisibility(View.VISIBLE);

            AnimationSet anim = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.addAnimation(translate);
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            anim.addAnimation(alpha);
            anim.setFillAfter(true);
            anim.setDuration(700);
            binding.schedule.startAnimation(anim);
        }
    }

}
