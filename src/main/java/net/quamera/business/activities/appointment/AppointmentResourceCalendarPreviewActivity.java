/*
 * Shows one resource's bookings as a read-only day calendar, with the appointment or reservation
 * passed in overlaid. Intent extras supply the resource, the start date and the optional overlay
 * data, and initData narrows a calendar filter to that single resource. A week/month schedule
 * strip and a paging day calendar are kept in step through listeners. Picking a day goes through
 * requestNewCalendarDataOrUpdateAgenda, which asks the server for the strip's visible period only
 * when the day lies outside the cached response. Otherwise it rebuilds the agenda from the cache.
 * Paging the calendar moves the strip's selected date, and updateAgenda turns the response plus
 * the extra events into calendarDays.
 */
package net.quamera.business.activities.appointment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.CalendarViewsAdapter;
import net.quamera.business.calendar.data.CalendarDay;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.data.calendarevents.BookingEvent;
import net.quamera.business.calendar.data.calendarevents.ReservationEvent;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.listener.ScheduleListener;
import net.quamera.business.calendar.util.CalendarDayUtils;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.calendar.view.OnCalendarDayRequestListener;
import net.quamera.business.databinding.ActivityAppointmentResourceCalendarPreviewBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CalendarDataRequest;
import net.quamera.business.lib.data.business.Reservation;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.BookingService;
import net.quamera.business.lib.data.business.appointment.SubbookingDetails;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.CalendarResponse;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.utils.DateFormatUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.UiUtils;

public class AppointmentResourceCalendarPreviewActivity extends BaseActivity {

	private ActivityAppointmentResourceCalendarPreviewBinding binding;

	/**
	 * Must be present in the intent; initData and confViews dereference it without a check.
	 */
	private Resource resource;
	private Date date;
	private String customerName;
	private AppointmentDetails appointmentDetails;
	private Reservation reservation;
	private CalendarFilter calendarFilter;
	/**
	 * Last successful response; its start and end dates set the range that can be redrawn without
	 * a request.
	 */
	private CalendarResponse calendarResponse;
	/**
	 * Last built day list, handed back to the pager on prev/next requests and cleared to null
	 * after a failed request.
	 */
	private List<CalendarDay> calendarDays;

	/**
	 * True only until the first non-empty agenda, so the calendar scrolls to the intent's date
	 * just once.
	 */
	private boolean scrollToDate = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_appointment_resource_calendar_preview, null, false);
		setContentView(binding.getRoot());
		initData();
		confViews();
		// calendarResponse is still null here, so this always issues a request, without animation.
		requestNewCalendarDataOrUpdateAgenda(binding.schedule.getPressedDate(), false);
	}

	@Override
	public void onBackPressedAction() {
		// Back first collapses the month strip to a week and only a second press leaves.
		if (binding.schedule.getMode() == ScheduleMode.MONTH) {
			binding.schedule.setMode(ScheduleMode.WEEK, false);
		} else {
			super.onBackPressedAction();
		}
	}

	private void initData() {
		resource = (Resource) getIntent().getSerializableExtra("resource");
		date = (Date) getIntent().getSerializableExtra("date");
		appointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointment");
		// The appointment, customer name and reservation may be absent; null values simply skip
		// the overlays.
		customerName = getIntent().getStringExtra("customer_name");
		reservation = (Reservation) getIntent().getSerializableExtra("reservation");

		// The filter keeps only this resource's id; if the default filter has no id list, only the
		// type and SELECTED mode narrow it.
		calendarFilter = CalendarFilter.getDefault();
		calendarFilter.setResourceType(resource.getType());
		calendarFilter.setFilterByType(FilterByResourceType.SELECTED);
		if (calendarFilter.getResourceIdsByType() != null) {
			calendarFilter.getResourceIdsByType().clear();
			calendarFilter.getResourceIdsByType().add(resource.getId());
		}
	}

	private void confViews() {
		binding.header.setText(resource.getName());
		binding.header.setListener(() -> onBackPressedAction());

		binding.schedule.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
		binding.schedule.setDaysListBackground(R.color.white);
		binding.schedule.setSelectedDate(date, true, true);
		binding.schedule.setScheduleListener(onScheduleChanged);

		binding.calendar.setHasMoreStaffersOrResources(false);
		binding.calendar.setOnCalendarDayChangedListener(mOnCalendarDayChangedListener);
		binding.calendar.setEventsViewAdapter(new CalendarViewsAdapter(this));
		binding.calendar.setOnCalendarDayRequestListener(mOnCalendarDayRequestListener);
		binding.calendar.setEventsCreationStatus(false);
		// Paging between days is disabled in offline mode.
		binding.calendar.setSwipeEnabled(!QuameraApplication.isInOfflineMode());
		// While the calendar scrolls vertically the strip is hidden, and it returns at the top or
		// when the touch ends. Any touch forces week mode, and the horizontal page percentage is
		// mirrored into the strip.
		binding.calendar.setOnTouchLayoutListener(new CalendarPagerView.OnTouchLayoutListener() {
			@Override
			public void onVerticalScroll() {
				binding.schedule.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onHorizontalScroll() {
				binding.schedule.setMode(ScheduleMode.WEEK, false);
				binding.schedule.setVisibility(View.VISIBLE);
			}

			@Override
			public void onTouchEnded() {
				binding.schedule.setMode(ScheduleMode.WEEK, false);
				binding.schedule.setVisibility(View.VISIBLE);
			}

			@Override
			public void onTouchStarted() {
				binding.schedule.setMode(ScheduleMode.WEEK, false);
			}

			@Override
			public void onVerticalScrollTopReached() {
				binding.schedule.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageScrolled(int percent) {
				binding.schedule.scrollHorizontalTo(percent);
			}

			@Override
			public void onPageStateIdle() {
				binding.schedule.scrollHorizontalTo(0);
			}
		});
	}

	private final ScheduleListener onScheduleChanged = new ScheduleListener() {

		@Override
		public void onDaySelected(Calendar calendar, boolean animated, boolean ignorePrevious) {
			requestNewCalendarDataOrUpdateAgenda(calendar, animated);
		}

		@Override
		public void onDateChanged(Calendar defaultSelectedDate) {
		}

		@Override
		public void onDayUnselected(Calendar calendar) {
		}

		@Override
		public void onWeekSelected(Calendar firstDayOfWeek, boolean animate) {
		}

		@Override
		public void onModeChanged(ScheduleMode scheduleMode) {
		}

		@Override
		public void onPageScrolled(int percent) {
			// The reverse direction: scrolling the strip drags the calendar's neighbouring pages
			// along by the same percentage.
			binding.calendar.scrollHorizontalAndChangePrevAndNextViews(percent);
		}

		@Override
		public void onPageStateIdle() {
			binding.calendar.restorePrevAndNextViewToDayMode();
		}
	};

	/**
	 * Resource headers come from each day's tag, so every CalendarDay built here must carry a
	 * CalendarResource tag.
	 */
	private final CalendarPagerView.OnCalendarDayChangedListener mOnCalendarDayChangedListener =
			calendarDays -> updateResourcesView(calendarDays);

	private final OnCalendarDayRequestListener mOnCalendarDayRequestListener = new OnCalendarDayRequestListener() {
		@Override
		public List<CalendarDay> onPrevCalendarDayRequested(Date dateBefore) {
			// The day before the shown one is set as the strip's selected date. The list returned
			// is whatever calendarDays currently holds, not data for the new day.
			Calendar prevCalendar = CalendarUtils.getCalendarInstance();
			prevCalendar.setTime(dateBefore);
			prevCalendar.add(Calendar.DAY_OF_YEAR, -1);
			binding.schedule.setSelectedDate(prevCalendar.getTime(), true, true);
			return calendarDays;
		}

		@Override
		public List<CalendarDay> onNextCalendarDayRequested(Date dateAfter) {
			Calendar nextCalendar = CalendarUtils.getCalendarInstance();
			nextCalendar.setTime(dateAfter);
			nextCalendar.add(Calendar.DAY_OF_YEAR, 1);
			binding.schedule.setSelectedDate(nextCalendar.getTime(), true, true);
			return calendarDays;
		}

		@Override
		public void onCalendarDaySelected(List<CalendarDay> calendarDays) {
		}

		@Override
		public void onCalendarDayChangeStarted() {
		}
	};

	/**
	 * Runs on the UI thread. On error calendarDays is cleared but the old calendarResponse stays,
	 * and updateAgenda runs in both cases; a null response only hides the dialog.
	 */
	private final RequestResultListener onCalendarInformationRequestResult = response -> runOnUiThread(() -> {
		hideProgressDialog();
		if (response != null) {
			if (response.hasException()) {
				UiUtils.showToastFromException(AppointmentResourceCalendarPreviewActivity.this, response);
				calendarDays = null;
			} else {
				calendarResponse = (CalendarResponse) response;
			}
			updateAgenda(true);
		}
	});

	private void requestNewCalendarDataOrUpdateAgenda(Calendar pressedDate, boolean animate) {
		// Dates are compared without time. If the cache covers the 3rd to the 9th, pressing the
		// 10th fetches the strip's period, while pressing the 5th redraws from the cache.
		if (calendarResponse == null || DateUtils.compareDateWithoutTime(pressedDate.getTime(),
				calendarResponse.getStartDateAsDateObject()) < 0 || DateUtils.compareDateWithoutTime(pressedDate.getTime(),
				calendarResponse.getEndDateAsDateObject()) > 0) {
			getCalendarDataForSchedulePeriod();
			// The started animation is ended in updateAgenda once data arrives.
			if (animate) {
				binding.calendar.startDayChangeAnimation(pressedDate.getTime());
			}
		} else {
			binding.calendar.endDayChangeAnimation(pressedDate.getTime());
			updateAgenda(true);
		}
	}

	private void getCalendarDataForSchedulePeriod() {
		// The period is the strip's visible range, week or month, sent to the server as date-only
		// strings.
		Calendar startDateCalendar = CalendarUtils.getCalendarInstance();
		startDateCalendar.setTime(binding.schedule.getStartPeriodForViewDate());

		Calendar endDateCalendar = CalendarUtils.getCalendarInstance();
		endDateCalendar.setTime(binding.schedule.getEndPeriodForViewDate());

		getCalendarDataForDates(startDateCalendar.getTime(), endDateCalendar.getTime(), true);
	}

	private void getCalendarDataForDates(Date startDate, Date endDate, boolean showLoader) {
		if (showLoader) {
			showProgressDialog();
		}
		// Fetched per business and limited to this resource's id.
		CalendarDataRequest request = QuameraApplication.getRetrofit()
				.create(CalendarDataRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(
						QuameraApplication.getBusinessId(),
						DateFormatUtils.formatOnlyDate(startDate),
						DateFormatUtils.formatOnlyDate(endDate),
						resource.getId()),
				onCalendarInformationRequestResult);
	}

	private void updateAgenda(boolean animated) {
		// Ends any running day-change animation before the days are rebuilt.
		binding.calendar.endDayChangeAnimation(binding.schedule.getPressedDate().getTime());

		// The appointment overlay is added only when its start falls on the pressed day. The
		// reservation is matched by its end date instead.
		ArrayList<BookingEvent> additionalBookingEvents =
				appointmentDetails != null && DateUtils.isSameDay(binding.schedule.getPressedDate().getTime(), appointmentDetails.getBookedFromAsDate())
						? createBookingEvents(appointmentDetails) : null;

		ReservationEvent additionalReservationEvent =
				reservation != null && DateUtils.isSameDay(binding.schedule.getPressedDate().getTime(), reservation.getReservedTillAsDate())
						? createReservationEvent(reservation) : null;

		calendarDays = CalendarDayUtils.getCalendarDays(
				this,
				calendarResponse,
				calendarFilter,
				CalendarMode.DAY,
				binding.schedule.getPressedDate().getTime(),
				false,
				additionalBookingEvents,
				additionalReservationEvent);

		// An empty result leaves the calendar showing its previous days.
		if (!calendarDays.isEmpty()) {
			Date dateToScrollTo = null;
			if (scrollToDate) {
				scrollToDate = false;
				dateToScrollTo = date;
			}
			binding.calendar.setCalendarDays(calendarDays, null, dateToScrollTo, animated);
		}
	}

	/**
	 * A subbooking with combo children contributes only its children's events; null or empty
	 * children count as a plain subbooking.
	 */
	private ArrayList<BookingEvent> createBookingEvents(AppointmentDetails bookingDetails) {
		ArrayList<BookingEvent> events = new ArrayList<>();
		for (SubbookingDetails subbooking : bookingDetails.getSubbookings()) {
			if (subbooking.getComboChildren() != null && subbooking.getComboChildren().size() > 0) {
				for (SubbookingDetails comboSubbooking : subbooking.getComboChildren()) {
					events.addAll(createBookingEventsFromSubbooking(comboSubbooking));
				}
			} else {
				events.addAll(createBookingEventsFromSubbooking(subbooking));
			}
		}
		return events;
	}

	private ArrayList<BookingEvent> createBookingEventsFromSubbooking(SubbookingDetails subbooking) {
		ArrayList<BookingEvent> bookingEvents = new ArrayList<>();

		BookingService bookingService = subbooking.getBookingService();
		// A missing service gives a null name and colour 0; a missing id becomes -1.
		String serviceName = bookingService != null ? bookingService.getName() : null;
		int serviceColor = bookingService != null ? bookingService.getColor() : 0;

		BookingEvent event;
		int bookingId = subbooking.getId() != null ? subbooking.getId().intValue() : -1;

		// With both gap dates present the booking splits around the gap. A 10:00–12:00 booking
		// with a 10:30–11:30 gap gives 10:00–10:30 "(1/2)" and 11:30–12:00 "(2/2)".
		if (subbooking.getGapHoleStartAsDate() == null || subbooking.getGapHoleEndAsDate() == null) {
			event = new BookingEvent(
					bookingId,
					subbooking.getBookedFromAsDate(),
					subbooking.getBookedTillAsDate(),
					serviceName,
					customerName,
					serviceColor,
					false,
					false);
			// Every event is tagged with the whole appointment rather than the subbooking, and
			// none can be edited here.
			event.setTag(appointmentDetails);
			event.setEditable(false);

			bookingEvents.add(event);
		} else {
			event = new BookingEvent(
					bookingId,
					subbooking.getBookedFromAsDate(),
					subbooking.getGapHoleStartAsDate(),
					(serviceName != null ? serviceName : "") + "(1/2)",
					customerName,
					serviceColor,
					false,
					false);
			event.setTag(appointmentDetails);
			event.setEditable(false);

			bookingEvents.add(event);

			event = new BookingEvent(
					bookingId,
					subbooking.getGapHoleEndAsDate(),
					subbooking.getBookedTillAsDate(),
					(serviceName != null ? serviceName : "") + "(2/2)",
					customerName,
					serviceColor,
					false,
					false);
			event.setTag(appointmentDetails);
			event.setEditable(false);

			bookingEvents.add(event);
		}

		return bookingEvents;
	}

	private ReservationEvent createReservationEvent(Reservation reservation) {
		// Missing id becomes -1; the event is labelled from a string resource and tagged with the
		// reservation itself.
		int reservationId = reservation.getId() != null ? reservation.getId().intValue() : -1;
		ReservationEvent event = new ReservationEvent(
				reservationId,
				reservation.getReservedFromAsDate(),
				reservation.getReservedTillAsDate(),
				reservation.getReason(),
				getString(R.string.event_reserve_time));
		event.setTag(reservation);
		return event;
	}

	private void updateResourcesView(List<CalendarDay> calendarDays) {
		List<CalendarResource> resources = new ArrayList<>();
		for (int i = 0; i < calendarDays.size(); i++) {
			resources.add((CalendarResource) calendarDays.get(i).getTag());
		}

		binding.calendar.setResources(resources, null);
	}

}
