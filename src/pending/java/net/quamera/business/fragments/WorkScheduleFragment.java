/*
 * Shows a business's weekly work schedule in a calendar strip plus a paged agenda, and lets the
 * user open details, templates, filters and time-off removal from it. A fetch stores one seven-day
 * window in mStartDateDataObtained and mEndDateDataObtained. Its response replaces mWorkSchedule,
 * refilters mFilteredResourcesSchedule to staff or resources, and calls updateAgenda. updateAgenda
 * rebuilds mAgendaInfo: column 0 holds business opening hours and column n holds filtered resource
 * n-1. Navigation callbacks go through checkIfShouldRequestNewScheduleData, which either refetches
 * or only redraws. Event tags (ScheduleForResourceIndicator or ResourceTimeOff) carry the column
 * and day a tapped event belongs to.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.AgendaViewsAdapter;
import net.quamera.business.data.BusinessClosedEvent;
import net.quamera.business.data.TimeOffEvent;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.schedule.GetWorkScheduleRequest;
import net.quamera.business.lib.connection.request.business.schedule.UpdateWorkScheduleRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.schedule.BusinessSchedule;
import net.quamera.business.lib.data.business.schedule.BusinessTimeSchedule;
import net.quamera.business.lib.data.business.schedule.EmptyShift;
import net.quamera.business.lib.data.business.schedule.ResourceSchedule;
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams;
import net.quamera.business.lib.data.business.schedule.WorkSchedule;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.WorkScheduleHeader;

import pl.melraro.calendar.ShiftEvent;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.data.Event;
import pl.melraro.calendar.agenda.view.Agenda;
import pl.melraro.calendar.agenda.view.OnDayInfoRequestListener;
import pl.melraro.calendar.agenda.view.OnEventChangeRequestListener;
import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.listener.ScheduleListener;
import pl.melraro.calendar.schedule.view.ScheduleView;
import pl.melraro.calendar.util.DateHelper;

public class WorkScheduleFragment extends BaseFragment
{
	/**
	 * Header with date label, back, more-menu, filter and expand/collapse actions; its callbacks
	 * arrive in mWorkScheduleHeaderListener.
	 */
	private WorkScheduleHeader mWorkScheduleHeader;
	/**
	 * Week/month calendar strip; its pressed date is the reference date for every fetch and every
	 * day-index calculation.
	 */
	private ScheduleView mScheduleView;
	private Agenda mAgendaView;

	/**
	 * First day of the seven-day window last requested or restored. It keeps the pressed date's
	 * time of day, which is why the range check also compares calendar days. Null until a fetch is
	 * issued, or after a failed first fetch.
	 */
	private Calendar mStartDateDataObtained;
	/**
	 * Last day of the loaded window, six days after mStartDateDataObtained; the window is
	 * inclusive at both ends.
	 */
	private Calendar mEndDateDataObtained;

	/**
	 * One DayInfo per agenda column, rebuilt from scratch on every updateAgenda; list index equals
	 * column number.
	 */
	private List<DayInfo> mAgendaInfo;
	/**
	 * Chooses which resource type getSelectedResources keeps: STAFF_MEMBER when true, RESOURCE
	 * when false. It starts true in initData.
	 */
	private boolean mShouldShowStaffers; // true - wyświetlaj pracowników, false - wyświetlaj zasoby
	/**
	 * DAY or WEEK; decides whether day indexes follow the loop position or the pressed date, and
	 * how many day slots each column gets.
	 */
	private AgendaMode mAgendaMode;
	/**
	 * Last schedule received from the server or from a template/time-off screen; null until the
	 * first successful load.
	 */
	private WorkSchedule mWorkSchedule;
	/**
	 * Subset of mWorkSchedule's resources matching mShouldShowStaffers, in server order; position
	 * i is agenda column i+1. It must be refreshed whenever mWorkSchedule or the filter changes.
	 */
	private ArrayList<ResourceSchedule> mFilteredResourcesSchedule;
	/**
	 * Time off the user tapped and was asked to confirm deleting. It is cleared only after a
	 * successful update response, so a failed or declined delete leaves it set.
	 */
	private ResourceTimeOff mResourceTimeOffToDelete;

	public static WorkScheduleFragment newInstance()
	{
		WorkScheduleFragment fragment = new WorkScheduleFragment();
		// Attaches request code 287 with no target fragment.
		fragment.setTargetFragment(null, 287);
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_work_schedule, container, false);

		// Views must exist before any listener fires, so init runs before the root view is
		// returned.
		init(rootView);

		return rootView;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Each branch runs only for RESULT_OK except request 63, which also handles the negative
		// result. Branches that already carry a schedule just redraw; the others refetch the
		// current window.
		if (requestCode == 281)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.template_saved_toast));
				// A missing extra falls back to resources (false) here, while request 289 falls
				// back to staff (true).
				mShouldShowStaffers = data.getBooleanExtra("is_for_staffer", false);
				mFilteredResourcesSchedule = getSelectedResources();

				updateAgenda();
			}
		}
		else if (requestCode == 282)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.template_loaded_toast));
				// The loaded template replaces the held schedule directly with no server round
				// trip, so only a redraw follows.
				mWorkSchedule = (WorkSchedule) data.getSerializableExtra("loaded_template");
				mShouldShowStaffers = data.getBooleanExtra("is_for_staffer", false);
				mFilteredResourcesSchedule = getSelectedResources();

				updateAgenda();
			}
		}
		else if (requestCode == 283)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.time_off_added_toast));
				// The returned schedule's first business day picks the week to jump to. The
				// schedule must therefore contain at least one day, or get(0) throws.
				mWorkSchedule = (WorkSchedule) data.getSerializableExtra("work_schedule");
				mShouldShowStaffers = data.getBooleanExtra("is_for_staffer", false);
				mFilteredResourcesSchedule = getSelectedResources();

				// przejdz do tygodnia z dodanym urlopem
				mScheduleView.setSelectedWeek(DateUtils.formatDateApiStringForCalendar(mWorkSchedule.getBusiness().getSchedule().get(0).getDate()), false);
				getWorkScheduleData();
			}
		}
		else if (requestCode == 288)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				getWorkScheduleData();
			}
		}
		else if (requestCode == 285)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
				getWorkScheduleData();
			}
		}
		else if (requestCode == 289)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				mShouldShowStaffers = data.getBooleanExtra("is_for_staffer", true);
				// The header's filter indicator is synced first so it matches the list that is
				// then rebuilt.
				mWorkScheduleHeader.setFilterSelected(mShouldShowStaffers);

				mFilteredResourcesSchedule = getSelectedResources();
				updateAgenda();
			}
		}
		else if (requestCode == 63)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				if (mResourceTimeOffToDelete != null)
				{
					// Converts the stored time off's bounds into calendars and posts a schedule
					// update for that span. The post sets time off off and force on for that
					// resource, and also passes the loaded window start. The response goes to
					// mEditWorkScheduleResultListener, which clears the pending time off on
					// success.
					showProgressDialog();

					Calendar calendarFrom = CalendarUtils.getCalendarInstance();
					calendarFrom.setTime(mResourceTimeOffToDelete.getOffFromAsDate());
					Calendar calendarTill = CalendarUtils.getCalendarInstance();
					calendarTill.setTime(mResourceTimeOffToDelete.getOffTillAsDate());

					UpdateWorkScheduleParams.Builder paramsBuilder = new UpdateWorkScheduleParams.Builder(calendarFrom, calendarTill, mStartDateDataObtained)
							.timeOff(false)
							.force(true)
							.resourceId(mResourceTimeOffToDelete.getResourceId());

					UpdateWorkScheduleRequest request = QuameraApplication.getRetrofit().create(UpdateWorkScheduleRequest.class);
					QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), paramsBuilder.build()), mEditWorkScheduleResultListener);
				}
			}
			else
			{
				// Any non-OK result only redraws from the held data; mResourceTimeOffToDelete
				// keeps its value.
				updateAgenda();
			}
		}
	}

	@Override
	public boolean onBackRequested()
	{
		// Back first collapses an expanded month view to week and reports false; only in week mode
		// does it report true.
		if (mScheduleView.getMode() == ScheduleMode.MONTH)
		{
			mScheduleView.setMode(ScheduleMode.WEEK, false);
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Inicjalizacja fragmentu
	 * @param rootView - root view
	 */
	private void init(View rootView)
	{
		// Order matters: initData sets the mode read by confViews, and findViews must fill the
		// view fields before confViews uses them.
		initData();
		findViews(rootView);
		confViews();
	}

	/**
	 * Inicjalizacja wartosci
	 */
	private void initData()
	{
		mShouldShowStaffers = true;
		mAgendaMode = AgendaMode.WEEK;
	}

	/**
	 * Obsluga findViewById
	 * @param rootView - root view
	 */
	private void findViews(View rootView)
	{
		mWorkScheduleHeader = (WorkScheduleHeader) rootView.findViewById(R.id.workScheduleHeader);
		mScheduleView = (ScheduleView) rootView.findViewById(R.id.workScheduleScheduleView);
		mAgendaView = (Agenda) rootView.findViewById(R.id.workScheduleAgenda);
	}

	/**
	 * Konfiguracja widokow
	 */
	private void confViews()
	{
		mWorkScheduleHeader.setWorkScheduleListener(mWorkScheduleHeaderListener);

		// The strip's week start follows the device calendar, so window starts and week snapping
		// agree with the locale.
		mScheduleView.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
		mScheduleView.setLocale(Locale.getDefault());
		mScheduleView.setScheduleListener(mScheduleListener);
		mScheduleView.setAgendaMode(mAgendaMode);
		// Moves today back or forward to the first weekday of its week and selects that week
		// without animation. This selection is the pressed date the first fetch later reads.
		Calendar calendar = CalendarUtils.getCalendarInstance();
		calendar.set(Calendar.DAY_OF_WEEK, mScheduleView.getFirstDayOfWeek());
		mScheduleView.setSelectedWeek(calendar, false);

		mAgendaView.setOnDayInfoChangedListener(mOnDayInfoChangedListener);
		mAgendaView.setOnEventChangeRequestListener(mOnEventChangeRequestListener);
		mAgendaView.setOnDayInfoRequestListener(mOnDayInfoRequestListener);
		mAgendaView.setOnTouchLayoutListener(mOnTouchLayoutListener);
		// A tap on a column background opens details for the first day in week mode, or the
		// pressed day in day mode. Column 0 is the business and column n is filtered resource n-1.
		mAgendaView.setWorkScheduleOnTouchLayoutListener(new Agenda.OnWorkScheduleLayoutTouchListener()
		{
			@Override
			public void onTouch(int column)
			{
				Log.d(TAG, "onTouch: Work Schedule column " + column);
				// With position 0, WEEK mode gives index 0 and DAY mode gives the pressed day's
				// offset from the window start.
				int dayIndex = calculateDayIndexInSchedule(0);
				if (column != 0)
				{
					ResourceSchedule resourceSchedule = mFilteredResourcesSchedule.get(column - 1);
					// Passes the resource's hours, default hours, the business hours for the same
					// day and that day's date, all read from the held schedule at dayIndex.
					getViewManager().onWorkScheduleDetailsRequested(resourceSchedule.getResource(), resourceSchedule.getSchedule().get(dayIndex).getHours(), resourceSchedule.getSchedule().get(dayIndex).getDefaultHours(), mWorkSchedule.getBusiness().getSchedule().get(dayIndex).getHours(), DateUtils.formatDateApiStringForCalendar(mWorkSchedule.getBusiness().getSchedule().get(dayIndex).getDate()).getTime());
				}
				else
				{
					getViewManager().onBusinessOpeningHoursCalendarRequested(mScheduleView.getPressedDate());
				}
			}

			@Override
			public void onLongClick(int column)
			{

			}
		});
		mAgendaView.setEventsViewAdapter(new AgendaViewsAdapter(getContextActivity()));
		// The same short time format is passed twice.
		mAgendaView.setTimeFormats(LocalizationHelper.getShortTimeFormat(getContextActivity()), LocalizationHelper.getShortTimeFormat(getContextActivity()));
		mAgendaView.setIsForWorkSchedule(true);
		// Bitmap drawn on days that have empty shifts.
		mAgendaView.setEmptyShiftLabel(BitmapFactory.decodeResource(getContextResources(), R.drawable.subscription_warning));
		mAgendaView.setAgendaMode(mAgendaMode);

		// Shows the initial date in the header before any data arrives.
		updateHeader();
	}



	/**
	 * Pobiera dane o grafiku z serwera
	 */
	private void getWorkScheduleData()
	{
		// Clones the pressed date so the schedule view's own calendar is not moved. It then snaps
		// the clone to the week's first day and adds six days for the end. Example: with Monday
		// weeks, a pressed Wednesday the 10th gives a window of Monday the 8th to Sunday the 14th.
		Calendar startCalendar = (Calendar) mScheduleView.getPressedDate().clone();

		startCalendar.set(Calendar.DAY_OF_WEEK, mScheduleView.getFirstDayOfWeek());
		mStartDateDataObtained = (Calendar) startCalendar.clone();

		startCalendar.add(Calendar.DAY_OF_MONTH, 6);
		mEndDateDataObtained = (Calendar) startCalendar.clone();

		Log.d(TAG, "getWorkScheduleData: start: " + mStartDateDataObtained.getTime().toString());

		getSchedule();

	}

	/**
	 * Pobiera dane o grafiku z serwera
	 */
	private void getSchedule()
	{
		// Only the window start goes to the server. The progress dialog shown here is hidden in
		// onScheduleRequestResult on the UI thread.
		showProgressDialog();
		GetWorkScheduleRequest scheduleRequest = QuameraApplication.getRetrofit().create(GetWorkScheduleRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(scheduleRequest.get(QuameraApplication.getBusinessId(), net.quamera.business.lib.utils.CalendarUtils.formatCalendarForApiString(mStartDateDataObtained)), onScheduleRequestResult);
	}

	/**
	 * Aktualizuje informacje o datach w headerze
	 */
	private void updateHeader()
	{
		mWorkScheduleHeader.setDate(mScheduleView.getPressedDate(), mAgendaMode);
	}

	/**
	 * Sprawdza, czy nalezy ponowic pobieranie danych o grafiku z serwera i jesli tak to pobiera nowe dane
	 *
	 * @param date - data do sprawdzenia
	 * @param shiftTabs - czy przesunac zakladki
	 */
	private void checkIfShouldRequestNewScheduleData(Calendar date, boolean shiftTabs)
	{
		// Refetches when nothing is loaded, or when the date falls outside the window on a
		// different calendar day than either bound. The day checks stop time-of-day from
		// triggering refetches. Example: window starting Monday 12:00 and a date Monday 08:00 is
		// before the start but on the same day, so it only redraws. A loaded window with no
		// schedule also refetches.
		Calendar calendarDay = (Calendar) date.clone();

		boolean requestCalendarData = mStartDateDataObtained == null || mEndDateDataObtained == null || ((calendarDay.before(mStartDateDataObtained) || calendarDay.after(mEndDateDataObtained)) && !DateUtils.isSameDay(calendarDay, mStartDateDataObtained) && !DateUtils.isSameDay(calendarDay, mEndDateDataObtained));
		Log.d(TAG, "requestCalendarData = " + requestCalendarData);

		if (requestCalendarData || getBusinessSchedule() == null)
		{
			getWorkScheduleData();

			// The page animation starts only when a fetch is issued and the caller asked for a tab
			// shift. updateAgenda ends it once data arrives; the error handler ends it on failure.
			if (shiftTabs && mAgendaView != null)
			{
				mAgendaView.startDayChangeAnimation(date.getTime());
			}
		}
		else
		{
			updateAgenda();
		}
	}

	/**
	 *  Aktualizuje agendę
	 */
	private void updateAgenda()
	{
		Log.d(TAG, "updateAgenda: UPDATING AGENDA");
		// Ends any page animation begun in checkIfShouldRequestNewScheduleData before the columns
		// are rebuilt.
		mAgendaView.endDayChangeAnimation(mScheduleView.getPressedDate().getTime());

		mAgendaInfo = new ArrayList<>();

		// statisticsDesc and resources are filled in step: entry 0 is opening hours, then one
		// entry per filtered resource. Their index matches the agenda column.
		ArrayList<String> statisticsDesc = new ArrayList<>();
		ArrayList<CalendarResource> resources = new ArrayList<>();

		if (mAgendaMode == AgendaMode.DAY)
		{
			// DAY mode shows the pressed day's total with the week total; WEEK mode shows the week
			// total with the month total. Minutes are rounded into hour strings.
			statisticsDesc.add(String.format(getContextString(R.string.day_and_week_hours_count), DateUtils.getRoundedHourStringFromMinutes(getBusinessSchedule().getSchedule().get(calculateDayIndexInSchedule(0)).getDuration(), getContextActivity()), DateUtils.getRoundedHourStringFromMinutes(getBusinessSchedule().getWeekDuration(), getContextActivity())));
		}
		else
		{
			statisticsDesc.add(String.format(getContextString(R.string.week_and_month_hours_count), DateUtils.getRoundedHourStringFromMinutes(getBusinessSchedule().getWeekDuration(), getContextActivity()), DateUtils.getRoundedHourStringFromMinutes(getBusinessSchedule().getMonthDuration(), getContextActivity())));
		}
		resources.add(new CalendarResource(getContextString(R.string.opening_hours)));

		// Requires mFilteredResourcesSchedule to be set, which happens in each path that sets
		// mWorkSchedule before calling here.
		int numberOfPages = mFilteredResourcesSchedule.size();
		for (int i = 0; i < numberOfPages; i++)
		{
			if (mAgendaMode == AgendaMode.DAY)
			{
				statisticsDesc.add(String.format(getContextString(R.string.day_and_week_hours_count), DateUtils.getRoundedHourStringFromMinutes(mFilteredResourcesSchedule.get(i).getSchedule().get(calculateDayIndexInSchedule(0)).getDuration(), getContextActivity()), DateUtils.getRoundedHourStringFromMinutes(mFilteredResourcesSchedule.get(i).getWeekDuration(), getContextActivity())));
			}
			else
			{
				statisticsDesc.add(String.format(getContextString(R.string.week_and_month_hours_count), DateUtils.getRoundedHourStringFromMinutes(mFilteredResourcesSchedule.get(i).getWeekDuration(), getContextActivity()), DateUtils.getRoundedHourStringFromMinutes(mFilteredResourcesSchedule.get(i).getMonthDuration(), getContextActivity())));
			}
			resources.add(new CalendarResource(mFilteredResourcesSchedule.get(i).getResource()));
		}

		// dodaj tabliczkę przy "pustych" dniach
		ArrayList<Calendar> daysWithEmptyShiftsToMark = new ArrayList<>();
		for (EmptyShift emptyShift : getBusinessSchedule().getEmptyShifts())
		{
			// Only empty shifts with at least one hour range mark a day in the strip.
			if (!emptyShift.getHours().isEmpty())
			{
				daysWithEmptyShiftsToMark.add(DateUtils.formatDateApiStringForCalendar(emptyShift.getDate()));
			}
		}
		mScheduleView.setEmptyShifts(daysWithEmptyShiftsToMark);

		// Dni w których studio będzie zamknięte
		ArrayList<Calendar> daysWithClosedBusinessToMark = new ArrayList<>();

		// Closed dates may be absent, in which case an empty list clears any earlier markers.
		if (getBusinessSchedule().getClosedDates() != null)
		{
			for (String businessClosedDate : getBusinessSchedule().getClosedDates())
			{
				daysWithClosedBusinessToMark.add(DateUtils.formatDateApiStringForCalendar(businessClosedDate));
			}
		}
		mScheduleView.setClosedDates(daysWithClosedBusinessToMark);

		// Refreshes the strip once both marker lists are set.
		mScheduleView.refreshContents();

		// ustal dane do wyswietlenia
		mAgendaView.setResourcesForWorkSchedule(statisticsDesc, resources, null);

		// The business column is built before the resources so mAgendaInfo's order matches the
		// columns given to setResourcesForWorkSchedule.
		handleBusinessOpeningHours();
		handleResourcesWorkingHours();

		mAgendaView.setDayInfo(mAgendaInfo, null, true, false, null, null);
	}

	/**
	 * Obsluga godzin otwarcia biznesu
	 */
	private void handleBusinessOpeningHours()
	{
		// Column 0, with an empty name, anchored to the pressed date.
		DayInfo.Builder businessBuilder = new DayInfo.Builder(0, "", mScheduleView.getPressedDate().getTime());

		// WEEK mode fills seven day slots with day index equal to slot. DAY mode breaks after slot
		// 0, which then holds the pressed day's data.
		for (int i = 0; i < 7; i++)
		{
			int positionToCheck = calculateDayIndexInSchedule(i);

			// A day with no opening hours counts as closed; closed or time-off days get one
			// full-day business event instead of shifts.
			if (isBusinessClosed(positionToCheck) || isBusinessTimeOff(positionToCheck))
			{
				businessBuilder.addEvent(getBusinessNotWorkingEvent(false, positionToCheck), i);
			}
			else
			{
				// getBusinessOpeningHours maps its argument through calculateDayIndexInSchedule.
				// Passing i or positionToCheck therefore reaches the same day in both modes: in
				// WEEK the two are equal, and in DAY the argument is ignored.
				for (int j = 0; j < getBusinessOpeningHours(i).size(); j++)
				{
					ShiftEvent shiftEvent = createShiftEvent(0, positionToCheck, j, getBusinessOpeningHours(positionToCheck).get(j), ShiftEvent.ShiftType.BUSINESS);
					// Each opening-hours range becomes one BUSINESS shift tagged with column 0,
					// the day index and its range index j.
					shiftEvent.setIsForWeekMode(mAgendaMode.equals(AgendaMode.WEEK));
					businessBuilder.addEvent(shiftEvent, i);
				}
			}


			if (mAgendaMode.equals(AgendaMode.DAY))
			{
				break;
			}
		}

		mAgendaInfo.add(businessBuilder.build());
	}

	/**
	 * Zwraca event w Work Schedule informujący, że biznes jest zamknięty
	 * @param businessWillBeOpen - czy biznes będzie otwarty
	 */
	private TimeOffEvent getBusinessNotWorkingEvent(boolean businessWillBeOpen, int positionInSchedule)
	{
		// Spans the schedule day from 00:00 to 23:59, built for the business id.
		Calendar businessTimeOffDate = DateUtils.formatDateApiStringForCalendar(mWorkSchedule.getBusiness().getSchedule().get(positionInSchedule).getDate());
		ResourceTimeOff businessTimeOff = new ResourceTimeOff(new ResourceTimeOff.Builder(QuameraApplication.getBusinessId(), DateHelper.setHourAndMinutes(businessTimeOffDate.getTime(), 0, 0), DateHelper.setHourAndMinutes(businessTimeOffDate.getTime(), 23, 59)));
		TimeOffEvent timeOffEvent = new TimeOffEvent(0, businessTimeOff.getOffFromAsDate(), businessTimeOff.getOffTillAsDate(), "");
		// Range marked unknown so it is drawn as a whole-day block instead of a timed range.
		timeOffEvent.setTimeOffRangeKnown(false);
		timeOffEvent.setIsForBusiness(true);
		timeOffEvent.setBusinessIsClosed(!businessWillBeOpen);
		// Column -1 matches no resource; taps on this event are routed by isForBusiness in
		// onEventDetailsRequested instead.
		timeOffEvent.setTag(new ScheduleForResourceIndicator(-1, positionInSchedule, 0));

		return timeOffEvent;
	}

	/**
	 * Obsluga zasobow lub pracownikow
	 */
	private void handleResourcesWorkingHours()
	{
		// Columns start at 1 because column 0 is the business; resourceIndex maps back into
		// mFilteredResourcesSchedule.
		int columnNumber = 1;
		for (ResourceSchedule resourceSchedule : mFilteredResourcesSchedule)
		{
			DayInfo.Builder builder = new DayInfo.Builder(columnNumber, resourceSchedule.getResource().getName(), mScheduleView.getPressedDate().getTime());

			int resourceIndex = columnNumber - 1;

			for (int i = 0; i < 7; i++)
			{
				int positionInSchedule = calculateDayIndexInSchedule(i);
				// Date of this schedule day, used for the full-day events below.
				Date eventDate = DateUtils.formatDateApiStringForCalendar(mWorkSchedule.getBusiness().getSchedule().get(positionInSchedule).getDate()).getTime();

				// Only the first resource column, in DAY mode, lists empty shifts, and only those
				// on the pressed date. Tagged with column 0, a tap opens business opening hours.
				// The inner break stops after the first empty-shift entry for that date.
				if (resourceIndex == 0 && mAgendaMode.equals(AgendaMode.DAY) && getBusinessSchedule().getEmptyShifts() != null)
				{
					for (EmptyShift emptyShift : getBusinessSchedule().getEmptyShifts())
					{
						Calendar emptySchiftDate = DateUtils.formatDateApiStringForCalendar(emptyShift.getDate());
						if (DateUtils.isSameDay(emptySchiftDate, mScheduleView.getPressedDate()))
						{
							for (Hours hours : emptyShift.getHours())
							{
								ShiftEvent emptyShiftEvent = createShiftEvent(0, positionInSchedule, -1, hours, ShiftEvent.ShiftType.EMPTY);
								builder.addEvent(emptyShiftEvent, i);
							}
							break;
						}
					}
				}

				// A closed or time-off business day overrides resource hours and time off, showing
				// one full-day block in every resource column.
				if (isBusinessClosed(positionInSchedule) || isBusinessTimeOff(positionInSchedule))
				{
					BusinessClosedEvent event = new BusinessClosedEvent(0, DateHelper.setHourAndMinutes(eventDate, 0, 0), DateHelper.setHourAndMinutes(eventDate, 23, 59), "");
					event.setTag(new ScheduleForResourceIndicator(-1, positionInSchedule, 0));
					builder.addEvent(event, i);
				}
				else
				{
					if (isResourceTimeOff(resourceIndex, positionInSchedule))
					{
						// A resource's time-off day becomes a full-day event tagged with a
						// ResourceTimeOff for that resource. Tapping it reads the tag back as the
						// time off to offer for deletion.
						ResourceTimeOff timeOff = new ResourceTimeOff(new ResourceTimeOff.Builder(resourceSchedule.getResource().getId(), DateHelper.setHourAndMinutes(eventDate, 0, 0), DateHelper.setHourAndMinutes(eventDate, 23, 59)));
						TimeOffEvent timeOffEvent = new TimeOffEvent(0, timeOff.getOffFromAsDate(), timeOff.getOffTillAsDate(), "");
						timeOffEvent.setTimeOffRangeKnown(false);
						timeOffEvent.setTag(timeOff);
						builder.addEvent(timeOffEvent, i);
					}
					else
					{
						// Each working range becomes a RESOURCE shift tagged with this column, the
						// day index and the range index.
						ArrayList<HoursWithoutDay> hours = mFilteredResourcesSchedule.get(resourceIndex).getSchedule().get(positionInSchedule).getHours();
						for (int j = 0; j < hours.size(); j++)
						{
							ShiftEvent shiftEvent = createShiftEvent(columnNumber, positionInSchedule, j, hours.get(j), ShiftEvent.ShiftType.RESOURCE);
							shiftEvent.setIsForWeekMode(mAgendaMode.equals(AgendaMode.WEEK));
							// Flags shifts in the last filtered column.
							shiftEvent.setLastOnPage(resourceIndex == mFilteredResourcesSchedule.size() - 1);
							builder.addEvent(shiftEvent, i);
						}
						// A day with no ranges still gets a NOT_WORKING block. WEEK mode spans
						// 0:00–23:59; DAY mode uses the business's first opening range. That range
						// exists because closed days were already handled above.
						if (hours.isEmpty())
						{
							if (mAgendaMode.equals(AgendaMode.WEEK))
							{
								ShiftEvent notWorkingEvent = createShiftEvent(columnNumber, positionInSchedule, 0, new Hours(null, "0:00", "23:59"), ShiftEvent.ShiftType.NOT_WORKING);
								notWorkingEvent.setIsForWeekMode(true);
								builder.addEvent(notWorkingEvent, i);
							}
							else
							{
								ShiftEvent notWorkingEvent = createShiftEvent(columnNumber, positionInSchedule, 0, mWorkSchedule.getBusiness().getSchedule().get(positionInSchedule).getHours().get(0), ShiftEvent.ShiftType.NOT_WORKING);
								notWorkingEvent.setIsForWeekMode(false);

								builder.addEvent(notWorkingEvent, i);
							}
						}
					}
				}
			}

			mAgendaInfo.add(builder.build());
			columnNumber++;
		}
	}

	/**
	 * @return true jeśli resource o danym indeksie ma urlop w danym dniu
	 */
	private boolean isResourceTimeOff(int column, int positionInSchedule)
	{
		// Column here is an index into mFilteredResourcesSchedule, not the agenda column number.
		return mFilteredResourcesSchedule.get(column).getSchedule().get(positionInSchedule).getTimeOff();
	}

	/**
	 * @return true jeśli biznes ma urlop w danym dniu
	 */
	private boolean isBusinessTimeOff(int positionInSchedule)
	{
		return mWorkSchedule.getBusiness().getSchedule().get(positionInSchedule).getTimeOff();
	}

	/**
	 * @return true jeśli biznes jest zamknięty w danym dniu
	 */
	private boolean isBusinessClosed(int positionToCheck)
	{
		// Closed means the business day has an empty hours list.
		return mWorkSchedule.getBusiness().getSchedule().get(positionToCheck).getHours().isEmpty();
	}

	/**
	 * @return zwraca listę godzin otwarcia biznesu dla danego dnia
	 */
	private ArrayList<HoursWithoutDay> getBusinessOpeningHours(int position)
	{
		return getBusinessSchedule().getSchedule().get(calculateDayIndexInSchedule(position)).getHours();
	}

	/**
	 * @return zwraca indeks dnia w działającym modelu
	 */
	private int calculateDayIndexInSchedule(int position)
	{
		// WEEK returns the position unchanged. DAY ignores it and returns whole days from the
		// window start to the pressed date; example: window starts Monday, pressed Thursday gives
		// 3. DAY mode needs mStartDateDataObtained set.
		return mAgendaMode.equals(AgendaMode.WEEK) ? position : DateUtils.daysBetween(mStartDateDataObtained.getTime(), mScheduleView.getPressedDate().getTime());
	}

	/**
	 * @return tworzy event o podanym typie zmiany z informacją o kolumnie, dniu i przedziale godzin
	 */
	private ShiftEvent createShiftEvent(int apparentResourceId, int positionInSchedule, int hoursPosition,
	                                    HoursWithoutDay hours, ShiftEvent.ShiftType shiftType)
	{
		// The event's tag records column, day index and range index, which onEventDetailsRequested
		// uses to find the source data again.
		ShiftEvent shiftEvent = new ShiftEvent(hours.getFromHourAsHour().getAsDate(), hours.getEndHour().getAsDate(), shiftType);
		shiftEvent.setTag(new ScheduleForResourceIndicator(apparentResourceId, positionInSchedule, hoursPosition));
		shiftEvent.setEditable(true);
		return shiftEvent;
	}

	/**
	 * @return filtruje mWorkSchedule pod kątem np. czy są to zasoby czy pracownicy
	 */
	private ArrayList<ResourceSchedule> getSelectedResources()
	{
		ArrayList<ResourceSchedule> selectedResources = new ArrayList<>();
		// Builds a new list on each call, keeping server order; resources of other types are left
		// out.
		for (ResourceSchedule resourceSchedule : mWorkSchedule.getResources())
		{
			if (resourceSchedule.getResource().getType() == (mShouldShowStaffers ? ResourceType.STAFF_MEMBER : ResourceType.RESOURCE))
			{
				selectedResources.add(resourceSchedule);
			}
		}
		return selectedResources;
	}

	/**
	 * @return grafik biznesu
	 */
	private BusinessSchedule getBusinessSchedule()
	{
		// Null until a schedule has been received, which makes checkIfShouldRequestNewScheduleData
		// fetch.
		return mWorkSchedule != null ? mWorkSchedule.getBusiness() : null;
	}


	/**
	 * Slusacz, obslugujacy aktualizacje headera (kalendarza)
	 */
	private ScheduleListener mScheduleListener = new ScheduleListener()
	{
		@Override
		public void onDaySelected(Calendar date, boolean shiftTabs)
		{
			// Entering DAY mode updates both views first so the redraw uses day-mode indexing.
			if (mAgendaMode != AgendaMode.DAY)
			{
				mAgendaMode = AgendaMode.DAY;
				mScheduleView.setAgendaMode(mAgendaMode);
				mAgendaView.setAgendaMode(mAgendaMode);
			}
			checkIfShouldRequestNewScheduleData(date, shiftTabs);
			updateHeader();
		}

		@Override
		public void onWeekSelected(Calendar date, boolean shiftTabs)
		{
			if (mAgendaMode != AgendaMode.WEEK)
			{
				mAgendaMode = AgendaMode.WEEK;
				mScheduleView.setAgendaMode(mAgendaMode);
				mAgendaView.setAgendaMode(mAgendaMode);
			}

			// Works on a copy so later changes cannot move the view's calendar.
			Calendar dateToUse = (Calendar) date.clone();
			Log.d(TAG, "onWeekSelected: " + dateToUse.getTime().toString());
			checkIfShouldRequestNewScheduleData(dateToUse, shiftTabs);
			updateHeader(dateToUse);
		}

		@Override
		public void onDayUnselected(Calendar day)
		{

		}

		@Override
		public void onDateChanged(Calendar dateTime)
		{
			checkIfShouldRequestNewScheduleData(dateTime, false);
			updateHeader(dateTime);
		}

		@Override
		public void onModeChanged(ScheduleMode scheduleMode)
		{
			// Keeps the header's expand/collapse state in step with the strip's mode.
			mWorkScheduleHeader.notifyCalendarExpand(scheduleMode == ScheduleMode.MONTH);
		}

		@Override
		public void onPageScrolled(int position)
		{
			// Agenda paging follows strip paging; the touch listener below does the reverse.
			mAgendaView.scrollHorizontalAndChangePrevAndNextViews(position);
		}

		@Override
		public void onPageStateIdle()
		{
			mAgendaView.restorePrevAndNextViewToDayMode();
		}
	};

	private void updateHeader(Calendar dateTime)
	{
		mWorkScheduleHeader.setDate(dateTime, mAgendaMode);
	}

	/**
	 * Listener, ktorego zadaniem: reagowanie na zmiany w agendzie
	 */
	private Agenda.OnDayInfoChangedListener mOnDayInfoChangedListener = new Agenda.OnDayInfoChangedListener()
	{
		@Override
		public void onChange(List<DayInfo> dayInfo)
		{
			Log.d(TAG, "Day info changed");
		}
	};

	/**
	 * Calback reagujacy na przesuniecie przez usera danych w agendzie
	 */
	private OnDayInfoRequestListener mOnDayInfoRequestListener = new OnDayInfoRequestListener()
	{
		@Override
		public List<DayInfo> onPrevDayInfoRequested(Date newDate)
		{
			Calendar date = CalendarUtils.getCalendarInstance();
			date.setTime(newDate);

			// DAY mode steps one day back. WEEK mode steps one week back and snaps to the week's
			// first day. Returns mAgendaInfo as it stands after the check: rebuilt if the date is
			// inside the loaded window, otherwise the previous list until the fetch answers.
			if (mAgendaMode == AgendaMode.DAY)
			{
				date.add(Calendar.DAY_OF_YEAR, -1);
				mScheduleView.setSelectedDate(date.getTime(), true, true);
			}
			else
			{
				date.add(Calendar.WEEK_OF_YEAR, -1);
				date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
				mScheduleView.setSelectedWeek(date, true);
			}

			updateHeader(date);
			checkIfShouldRequestNewScheduleData(date, true);

			return mAgendaInfo;
		}

		@Override
		public List<DayInfo> onNextDayInfoRequested(Date newDate)
		{
			Calendar date = CalendarUtils.getCalendarInstance();
			date.setTime(newDate);

			// Mirror of onPrevDayInfoRequested, stepping one day or one week forward.
			if (mAgendaMode == AgendaMode.DAY)
			{
				date.add(Calendar.DAY_OF_YEAR, 1);
				mScheduleView.setSelectedDate(date.getTime(), true, true);
			}
			else
			{
				date.add(Calendar.WEEK_OF_YEAR, 1);
				date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
				mScheduleView.setSelectedWeek(date, true);
			}

			updateHeader(date);
			checkIfShouldRequestNewScheduleData(date, true);

			return mAgendaInfo;
		}

		@Override
		public void onDayInfoSelected(List<DayInfo> selectedDay)
		{

		}
	};

	/**
	 * Listener, reagujacy na przesuniecie przez usera danych w agendzie
	 */
	private Agenda.OnTouchLayoutListener mOnTouchLayoutListener = new Agenda.OnTouchLayoutListener()
	{
		@Override
		public void onTouchStarted()
		{
			// Any touch on the agenda collapses the strip back to week mode.
			mScheduleView.setMode(ScheduleMode.WEEK, false);
		}

		@Override
		public void onVerticalScroll()
		{
			// Vertical scrolling hides the strip; horizontal scrolling, touch end or reaching the
			// top shows it again.
			mScheduleView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onHorizontalScroll()
		{
			mScheduleView.setMode(ScheduleMode.WEEK, false);
			mScheduleView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTouchEnded()
		{
			mScheduleView.setMode(ScheduleMode.WEEK, false);
			mScheduleView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onVerticalScrollTopReached()
		{
			mScheduleView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageScrolled(int position)
		{
			mScheduleView.scrollHorizontalTo(position);
		}

		@Override
		public void onPageStateIdle()
		{
			// Resets the strip's horizontal offset when paging settles.
			mScheduleView.scrollHorizontalTo(0);
		}
	};

	/**
	 * Listener, obslugujacy zmiany w agendzie
	 */
	private OnEventChangeRequestListener mOnEventChangeRequestListener = new OnEventChangeRequestListener()
	{
		@Override
		public void onEventDetailsRequested(Event event, View view)
		{
			if (event instanceof TimeOffEvent)
			{
				TimeOffEvent timeOffEvent = (TimeOffEvent) event;
				// Business time off opens the opening-hours calendar for the day stored in the
				// tag.
				if(timeOffEvent.isForBusiness())
				{
					ScheduleForResourceIndicator scheduleForResourceIndicator = (ScheduleForResourceIndicator) timeOffEvent.getTag();
					getViewManager().onBusinessOpeningHoursCalendarRequested(DateUtils.formatDateApiStringForCalendar(mWorkSchedule.getBusiness().getSchedule().get(scheduleForResourceIndicator.getDayPosition()).getDate()));
				}
				else
				{
					// zapytaj o usuniecie wolnego
					mResourceTimeOffToDelete = (ResourceTimeOff) event.getTag();

					String question = String.format(getContextString(R.string.confirm_delete_time_off),
							LocalizationHelper.formatShortDateWithMonth(mResourceTimeOffToDelete.getOffFromAsDate()));
					onConfirmDialogRequested(true, question, null,
							getContextString(R.string.ok), getContextString(R.string.cancel), true);
				}
			}
			else if (event instanceof ShiftEvent)
			{
				ShiftEvent shiftEvent = (ShiftEvent) event;
				if (event.getTag() instanceof ScheduleForResourceIndicator)
				{
					ScheduleForResourceIndicator scheduleForResourceIndicator = (ScheduleForResourceIndicator) event.getTag();

					// Column 0 (business shifts and empty shifts) opens opening hours. Otherwise
					// non-empty shifts open that resource's details for the tagged day.
					if (scheduleForResourceIndicator.getColumnIndex() == 0)
					{
						getViewManager().onBusinessOpeningHoursCalendarRequested(DateUtils.formatDateApiStringForCalendar(getBusinessSchedule().getSchedule().get(scheduleForResourceIndicator.getDayPosition()).getDate()));
					}
					else if (shiftEvent.getShiftType() != ShiftEvent.ShiftType.EMPTY)
					{
						// Tag columns start at 1 for resources, so 1 is subtracted to index the
						// filtered list.
						ResourceSchedule resourceSchedule = mFilteredResourcesSchedule.get(scheduleForResourceIndicator.getColumnIndex() - 1);
						BusinessTimeSchedule schedule = resourceSchedule.getSchedule().get(scheduleForResourceIndicator.getDayPosition());

						getViewManager().onWorkScheduleDetailsRequested(resourceSchedule.getResource(), schedule.getHours(),  schedule.getDefaultHours(), mWorkSchedule.getBusiness().getSchedule().get(scheduleForResourceIndicator.getDayPosition()).getHours(), DateUtils.formatDateApiStringForCalendar(schedule.getDate()).getTime());
					}
				}
			}
		}

		@Override
		public void onEventNewScheduleRequested(Event event, Object o, Date date, Date date1)
		{

		}

		@Override
		public void onNewEventRequested(DayInfo dayInfo, Date date, Date date1)
		{

		}

		@Override
		public void onSendMessageBlastClicked()
		{

		}

		@Override
		public void onInviteCustomersClicked()
		{

		}
	};

	/**
	 * Callback obsługujący akcje w headerze
	 */
	private WorkScheduleHeader.WorkScheduleHeaderListener mWorkScheduleHeaderListener = new WorkScheduleHeader.WorkScheduleHeaderListener()
	{
		@Override
		public void onBackClicked()
		{
			getViewManager().onClose();
		}

		@Override
		public void onMoreClicked()
		{
			// Ignored until a schedule has loaded, since the menu needs its resources and first
			// day.
			if (mWorkSchedule == null)
			{
				return;
			}

			ArrayList<Resource> resources = new ArrayList<>();
			// Passes every resource, staff and non-staff, regardless of the current filter.
			for (ResourceSchedule resourceSchedule : mWorkSchedule.getResources())
			{
				resources.add(resourceSchedule.getResource());
			}

			getViewManager().onWorkScheduleMenuRequested(resources, getBusinessSchedule().getSchedule().get(0).getDate(), mShouldShowStaffers);
		}

		@Override
		public void onExpandCollapseCalendarClicked()
		{
			mScheduleView.switchMode();
		}

		@Override
		public void onWorkScheduleFilterRequested()
		{
			getViewManager().onWorkScheduleFilterRequested(mShouldShowStaffers);
		}
	};

	/**
	 * Callback do obsługi danych, pobranych z serwera
	 */
	private RequestResultListener onScheduleRequestResult = new RequestResultListener()
	{
		@Override
		public void onRequestResultReady(final BaseResponse response)
		{
			// Network results arrive off the UI thread; view and field updates are posted to it.
			getContextActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					hideProgressDialog();
					// A null response only hides the dialog and leaves all state as it was.
					if (response != null)
					{
						if (response.hasException())
						{
							UiUtils.showToastFromException(getContextActivity(), response);
							// The loaded window goes back to the week the kept schedule covers.
							if (getBusinessSchedule() != null)
							{
								mStartDateDataObtained = DateUtils.formatDateApiStringForCalendar(getBusinessSchedule().getSchedule().get(0).getDate());
								mEndDateDataObtained = (Calendar) mStartDateDataObtained.clone();
								mEndDateDataObtained.add(Calendar.DAY_OF_MONTH, 6);
							}
							else
							{
								mStartDateDataObtained = null;
								mEndDateDataObtained = null;
							}
							// Stops an animation started in checkIfShouldRequestNewScheduleData,
							// since updateAgenda will not run.
							mAgendaView.endDayChangeAnimation(mScheduleView.getPressedDate().getTime());
						}
						else
						{
							WorkScheduleResponse workScheduleResponse = (WorkScheduleResponse) response;

							// Success replaces the schedule, reapplies the current filter and
							// redraws.
							mWorkSchedule = workScheduleResponse.getWorkSchedule();
							mFilteredResourcesSchedule = getSelectedResources();

							updateAgenda();
						}
					}
				}
			});
		}
	};

	/**
	 * Callback do obsługi odpowiedzi, pochodzącej po edycji grafiku pracowników i zasobów
	 */
	private RequestResultListener mEditWorkScheduleResultListener = new RequestResultListener()
	{
		@Override
		public void onRequestResultReady(final BaseResponse response)
		{
			getContextActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					hideProgressDialog();
					if (response != null)
					{
						if (response.hasException())
						{
							UiUtils.showToastFromException(getContextActivity(), response);
						}
						else
						{
							WorkScheduleResponse workScheduleResponse = (WorkScheduleResponse) response;
							// A failed part shows a dialog and leaves the schedule and pending
							// time off unchanged.
							if (workScheduleResponse.getFailed() != null)
							{
								ArrayList<String> reasons = workScheduleResponse.getFailed().getError().getLiens();

								StringBuilder sb = new StringBuilder();
								for (int i = 0; i < reasons.size(); i++)
								{
									sb.append(reasons.get(i));
									sb.append(" ");
									// Adds a blank-line break after every second reason except
									// after the last. Example with five reasons: breaks follow
									// reasons 2 and 4.
									if (i > 0 && i < reasons.size() - 1 && (i + 1) % 2 == 0)
									{
										sb.append("<br><br>");
									}
								}

								onConfirmDialogRequested(true, workScheduleResponse.getFailed().getError().getTitle(), sb.toString(), getContextString(R.string.yes), getContextString(R.string.oops_no), false);
							}
							else
							{
								// The deleted toast shows only when this update came from a
								// time-off removal, and the pending item is cleared.
								if (mResourceTimeOffToDelete != null)
								{
									UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
									mResourceTimeOffToDelete = null;
								}

								mWorkSchedule = workScheduleResponse.getWorkSchedule();
								mFilteredResourcesSchedule = getSelectedResources();

								updateAgenda();
							}
						}
					}
				}
			});
		}
	};

	/**
	 * Klasa wewnetrzna przechowujaca informacje o evencie (id kolumny, dzien itp.)
	 */
	private class ScheduleForResourceIndicator
	{
		/**
		 * Index of the hour range within the day; -1 for empty shifts.
		 */
		private int mHoursPosition;
		/**
		 * Agenda column: 0 is business opening hours, n is filtered resource n-1, -1 marks
		 * business closed or time-off events.
		 */
		private int mColumnIndex;
		/**
		 * Index into the schedule's day list, as returned by calculateDayIndexInSchedule.
		 */
		private int mDayPosition;

		/**
		 * Konstruktor
		 */
		ScheduleForResourceIndicator(int columnIndex, int dayPosition, int hoursPosition)
		{
			this.mColumnIndex = columnIndex;
			this.mDayPosition = dayPosition;
			this.mHoursPosition = hoursPosition;
		}

		/**
		 * @return indeks kolumny powiązanej z danym eventem (0 - godziny otwarcia biznesu)
		 */
		int getColumnIndex()
		{
			return mColumnIndex;
		}

		/**
		 * @return indeks dnia w grafiku, do którego przypada dany event
		 */
		int getDayPosition()
		{
			return mDayPosition;
		}

		/**
		 * zwraca który z kolei przedział godzin obsługiwany jest w podanym dniu
		 */
		int getHoursPosition()
		{
			return mHoursPosition;
		}
	}
}
