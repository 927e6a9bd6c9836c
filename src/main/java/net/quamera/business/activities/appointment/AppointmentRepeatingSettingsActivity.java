/*
 * Shows and edits the repeat settings of an appointment series: the interval, the end rule (never,
 * on a date, or after a count), and the list of occurrence dates, which appears both as a list and
 * as a month calendar. With a repeating id in the intent it loads an existing series from the
 * server; without one it starts from intent extras, or from defaults when none are given. Each
 * change to the interval or end rule is sent as a dry-run create or edit request, and the response
 * replaces the dates from the first editable entry onward. The shared fields feed both the list
 * adapter and the calendar through assignData. For the CUSTOM interval, entries are added and
 * removed locally by tapping calendar days or list rows. Save returns the settings in the same
 * extra keys that initData reads, and the confirmed remove dialog finishes with result code 2.
 */
package net.quamera.business.activities.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.calendar.schedule.data.ScheduleMode;
import net.quamera.business.calendar.schedule.listener.ScheduleListener;
import net.quamera.business.data.RepeatingBookingDatesAndStatus;
import net.quamera.business.databinding.ActivityAppointmentRepeatingSettingsBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest;
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest;
import net.quamera.business.lib.connection.request.business.RepeatingBookingDetailsRequest;
import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.connection.response.business.RepeatingBookingResponse;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.RepeatingEndType;
import net.quamera.business.lib.data.business.RepeatingInterval;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.appointment.AppointmentParams;
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfoParams;
import net.quamera.business.lib.data.business.appointment.Booking;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.data.business.appointment.RepeatingBooking;
import net.quamera.business.lib.data.business.appointment.RepeatingBookingDates;
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.selectstartandendtime.SelectStartAndEndTimeViewModel;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.OnTabSelectedListener;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.views.RepeatingExtraBookingView;
import net.quamera.business.views.TabItemView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.BackgroundSimpleParams;
import net.quamera.common.ui.utils.QuameraColor;
import net.quamera.common.ui.utils.CircleModalIconParams;

/**
 * Keeps the series state in fields shared by the request listeners, the schedule listener, the
 * adapter and the view setup. Each server response or local edit updates those fields and then
 * redraws through assignData or adapter notifications.
 */
public class AppointmentRepeatingSettingsActivity extends BaseActivity
{
	/**
	 * START_VALUE and END_VALUE are the inclusive bounds of the count picker, so it offers 13
	 * choices (2 through 14).
	 */
	public static final int START_VALUE = 2;
	public static final int END_VALUE = 14;
	/**
	 * Used as the count when the intent carries no repeat settings at all.
	 */
	public static final int DEFAULT_REPEATING_NUMBER = 2;
	
	private ActivityAppointmentRepeatingSettingsBinding binding;
	/**
	 * A non-null value marks an existing series. It selects the load path at startup, the label
	 * texts, and the calendar's lower limit.
	 */
	private Integer mRepeatingId;
	/**
	 * Read from the intent. When it is non-null, dry runs use the edit request, and its uid
	 * locates the first editable booking of a loaded series.
	 */
	private AppointmentDetails appointmentDetails;
	/**
	 * On the existing-series path this is built from appointmentDetails; otherwise it comes from
	 * the intent. requestAppointmentDryRun replaces its repeating info before every call.
	 */
	private AppointmentParams.Builder mAppointmentParamsBuilder;
	private RepeatingInterval mRepeatingInterval;
	private RepeatingEndType mRepeatingEndType;
	private Calendar mRepeatingEndDate;
	private Integer mNumberAfter;
	/**
	 * Pairs each occurrence's dates with its Booking. Entries from a dry run carry a null booking
	 * because they do not exist on the server yet.
	 */
	private RepeatingBookingDatesAndStatus mRepeatingBookingDatesAndStatus;
	/**
	 * Only set on the new-series path. The CUSTOM day handler falls back to the first editable
	 * entry when it is null.
	 */
	private Calendar mStartDate;
	/**
	 * Length in minutes, read from the intent for a new series; -1 when the extra is missing.
	 */
	private int mBookingDuration;
	private boolean mEditionEnabled;
	/**
	 * True when the intent gave no settings. It triggers a dry run at startup and hides the remove
	 * button.
	 */
	private boolean mIsEmptyRepeating;
	/**
	 * Set after an appointment opened from this screen returns OK, so that going back reports
	 * RESULT_OK to the caller.
	 */
	private boolean editPerformed;
	/**
	 * Position of the booking matching the edited appointment. Entries before it are kept
	 * unchanged on dry runs, and the calendar selection starts at it.
	 */
	private Integer mFirstEditableAppointmentIndex;
	/**
	 * Set by onEditClicked and read when the time picker returns, so that the result is applied to
	 * that row.
	 */
	private Integer repeatingBookingDatesEditedIndex;
	private RepeatingBookingDatesRecyclerAdapter repeatingBookingDatesRecyclerAdapter;
	
	/**
	 * Handles the series-details response on the UI thread, since it writes fields the views read.
	 * A 404 leaves the screen through onBackPressedAction, so editPerformed still decides the
	 * result code.
	 */
	private RequestResultListener onRepeatingBookingDetailsRequestResult = response -> runOnUiThread(() ->
	{
		hideProgressDialog();
		if(response != null)
		{
			if(response.hasException())
			{
				if(response.getHttpStatusCode() == 404)
				{
					this.onBackPressedAction();
				}
				else
				{
					UiUtils.showToastFromException(this, response);
				}
				
				return;
			}
			
			RepeatingBooking repeatingBooking = ((RepeatingBookingResponse) response).getRepeatingBooking();
			mRepeatingInterval = repeatingBooking.getRepeatInterval();
			mRepeatingEndType = repeatingBooking.getEndType();
			// A missing repeat-till date leaves mRepeatingEndDate at its earlier value.
			if(repeatingBooking.getRepeatTillAsDate() != null)
			{
				mRepeatingEndDate = CalendarUtils.getCalendarInstance();
				mRepeatingEndDate.setTime(repeatingBooking.getRepeatTillAsDate());
			}
			
			mNumberAfter = repeatingBooking.getRepeatNumber();
			mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus();
			// Reset to 0 so that, when no booking matches the edited appointment, the whole list
			// counts as editable.
			mFirstEditableAppointmentIndex = 0;
			// Bookings are added in the server's order. The last one whose appointment uid matches
			// sets the index; for example, a match on the third booking gives index 2.
			for(Booking booking : repeatingBooking.getExtraBookings())
			{
				mRepeatingBookingDatesAndStatus.add(new RepeatingBookingDates(booking.getBookedFromAsDate(), booking.getBookedTillAsDate()), booking);
				if(booking.getAppointmentUid() == appointmentDetails.getAppointmentUid())
				{
					mFirstEditableAppointmentIndex = mRepeatingBookingDatesAndStatus.size() - 1;
				}
			}
			
			// confSchedule runs first so the calendar's selectable state reflects the newly loaded
			// interval before the dates are drawn.
			confSchedule();
			assignData();
		}
	});
	
	/**
	 * Handles dry-run responses from both the create and edit requests. The local
	 * appointmentDetails here is the dry-run result, not the field of the same name.
	 */
	private RequestResultListener onCreateAppointmentRequestResult = response -> runOnUiThread(() ->
	{
		hideProgressDialog();
		if(response != null)
		{
			if(response.hasException())
			{
				UiUtils.showToastFromException(this, response);
				
				return;
			}
			
			AppointmentDetails appointmentDetails = ((AppointmentResponse) response).getAppointmentDetails();
			mRepeatingInterval = appointmentDetails.getNewRepeatingInfo().getInterval();
			mRepeatingEndType = appointmentDetails.getNewRepeatingInfo().getEndType();
			if(appointmentDetails.getNewRepeatingInfo().getRepeatTillAsDate() != null)
			{
				mRepeatingEndDate = CalendarUtils.getCalendarInstance();
				mRepeatingEndDate.setTime(appointmentDetails.getNewRepeatingInfo().getRepeatTillAsDate());
			}
			else if(appointmentDetails.getNewRepeatingInfo().getEndingOnAsDate() != null)
			{
				mRepeatingEndDate = CalendarUtils.getCalendarInstance();
				mRepeatingEndDate.setTime(appointmentDetails.getNewRepeatingInfo().getEndingOnAsDate());
				mRepeatingEndDate.set(Calendar.HOUR_OF_DAY, 23);
				mRepeatingEndDate.set(Calendar.MINUTE, 59);
			}
			
			// The requested repeat number is preferred and the actual repeat count is the
			// fallback. When both are 0 or less, mNumberAfter keeps its value.
			if(appointmentDetails.getNewRepeatingInfo().getRepeatNumber() > 0)
			{
				mNumberAfter = appointmentDetails.getNewRepeatingInfo().getRepeatNumber();
			}
			else if(appointmentDetails.getNewRepeatingInfo().getActualRepeats() > 0)
			{
				mNumberAfter = appointmentDetails.getNewRepeatingInfo().getActualRepeats();
			}
			
			// With nothing before the edited booking, the list is replaced outright. Otherwise
			// entries from the index to the end are removed from the back, so the remaining
			// indices stay valid, and the dry-run dates are appended. For example, with 5 entries
			// and index 2, entries 4, 3 and 2 go, 0 and 1 stay, and the new dates follow with null
			// bookings.
			if(mFirstEditableAppointmentIndex == null || mFirstEditableAppointmentIndex.equals(0))
			{
				mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus(appointmentDetails.getNewRepeatingInfo().getBookingDates());
			}
			else
			{
				for(int i = mRepeatingBookingDatesAndStatus.size() - 1; i >= mFirstEditableAppointmentIndex; i--)
				{
					mRepeatingBookingDatesAndStatus.remove(i);
				}
				
				for(RepeatingBookingDates repeatingBookingDates : appointmentDetails.getNewRepeatingInfo().getBookingDates())
				{
					mRepeatingBookingDatesAndStatus.add(repeatingBookingDates, null);
				}
			}
			
			confSchedule();
			assignData();
			
		}
	});
	
	/**
	 * Only day selection, day unselection and date changes act here; the other callbacks are left
	 * empty.
	 */
	private ScheduleListener mScheduleListener = new ScheduleListener()
	{
		@Override
		public void onDaySelected(Calendar day, boolean withAnimation, boolean isUserAction)
		{
			if(RepeatingInterval.CUSTOM.equals(mRepeatingInterval))
			{
				// The clone keeps mStartDate untouched. The new entry takes the tapped day with
				// mStartDate's time of day and lasts mBookingDuration minutes. Example: start
				// 10:30, duration 45 gives 10:30–11:15 on the tapped day. Both values are read
				// from the intent of a new series, and the duration is -1 when that extra is
				// absent. An existing series takes both from its first editable booking.
				Calendar calendar;
				int duration = mBookingDuration;
				if(mStartDate != null)
				{
					calendar = (Calendar) mStartDate.clone();
				}
				else
				{
					// The reference entry gives both the time of day and the duration when no
					// start date came in the intent.
					RepeatingBookingDates reference = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(mFirstEditableAppointmentIndex != null ? mFirstEditableAppointmentIndex : 0);
					calendar = CalendarUtils.getCalendarInstance();
					calendar.setTime(reference.getBookedFromAsDate());
					// The difference in milliseconds is divided by 60000 to get minutes; for
					// example, 9:00–10:30 gives 90.
					duration = (int) ((reference.getBookedTillAsDate().getTime() - reference.getBookedFromAsDate().getTime()) / 60000);
				}
				// Only the date fields are copied from the tapped day, so the reference time of
				// day is kept.
				calendar.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH));
				calendar.set(Calendar.MONTH, day.get(Calendar.MONTH));
				calendar.set(Calendar.YEAR, day.get(Calendar.YEAR));
				
				Calendar end = (Calendar) calendar.clone();
				end.add(Calendar.MINUTE, duration);
				RepeatingBookingDates repeatingBookingDates = new RepeatingBookingDates(calendar.getTime(), end.getTime());
				
				// findSuitableIndex decides where the new entry goes. Because that position
				// varies, the whole list is refreshed rather than a single row.
				int index = mRepeatingBookingDatesAndStatus.findSuitableIndex(repeatingBookingDates);
				mRepeatingBookingDatesAndStatus.add(index, repeatingBookingDates, null);
				repeatingBookingDatesRecyclerAdapter.notifyDataSetChanged();
				validate();
			}
		}
		
		@Override
		public void onWeekSelected(Calendar startDay, boolean withAnimation)
		
		{
		}
		
		@Override
		public void onDayUnselected(Calendar day)
		{
			// Requires more than one entry, so unselecting a day can never empty the list. Only
			// the first entry starting on that day is removed.
			if(RepeatingInterval.CUSTOM.equals(mRepeatingInterval) && mRepeatingBookingDatesAndStatus.size() > 1)
			{
				
				for(int i = 0; i < mRepeatingBookingDatesAndStatus.size(); i++)
				{
					if(DateUtils.isSameDay(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i).getBookedFromAsDate(), day.getTime()))
					{
						mRepeatingBookingDatesAndStatus.remove(i);
						repeatingBookingDatesRecyclerAdapter.notifyDataSetChanged();
						break;
					}
				}
				
				validate();
			}
		}
		
		@Override
		public void onDateChanged(Calendar date)
		{
			// Keeps the month header in step with the month the calendar is showing.
			binding.scheduleWithMonthPicker.setMonthText(LocalizationHelper.formatFullMonthAndYear(date.getTime()));
		}
		
		@Override
		public void onModeChanged(ScheduleMode scheduleMode)
		{
		
		}
		
		@Override
		public void onPageScrolled(int state)
		{
		
		}
		
		@Override
		public void onPageStateIdle()
		{
		
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Takes the Hour extras "start" and "end" and applies them to the row chosen in
		// onEditClicked.
		if(requestCode == 128)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				Hour start = (Hour) data.getSerializableExtra("start");
				Hour end = (Hour) data.getSerializableExtra("end");
				updateRepeatingBookingDatesIfNeeded(start, end);
			}
		}
		else if(requestCode == NavigationUtils.ActivityStartParams.SELECT_START_AND_END_TIME_ACTIVITY.requestCode)
		{
			SelectStartAndEndTimeViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
			if(exitDataObject != null && exitDataObject.isResultOk())
			{
				updateRepeatingBookingDatesIfNeeded(Objects.requireNonNull(exitDataObject.getStart()), Objects.requireNonNull(exitDataObject.getEnd()));
			}
		}
		else if(requestCode == 20)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				mRepeatingEndDate = ((Calendar) data.getSerializableExtra("selected_calendar"));
				mRepeatingEndDate.set(Calendar.HOUR_OF_DAY, 23);
				mRepeatingEndDate.set(Calendar.MINUTE, 59);
				mRepeatingEndType = RepeatingEndType.ON_DATE;
				requestAppointmentDryRun();
			}
		}
		else if(requestCode == 42)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				mRepeatingInterval = (RepeatingInterval) data.getSerializableExtra("selected_object");
				// Choosing CUSTOM switches to the calendar tab (index 1), where days are picked by
				// tapping. confLabel then updates the hint for that tab.
				if(RepeatingInterval.CUSTOM.equals(mRepeatingInterval))
				{
					binding.tabLayout.getTabAt(1).select();
				}
				confLabel();
				requestAppointmentDryRun();
			}
		}
		else if(requestCode == 43)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				mRepeatingEndType = (RepeatingEndType) data.getSerializableExtra("selected_object");
				requestAppointmentDryRun();
			}
		}
		else if(requestCode == 44)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				// The count comes back as the Integer value the picker was given, from 2 to 14.
				mNumberAfter = ((Integer) data.getSerializableExtra("selected_object"));
				requestAppointmentDryRun();
			}
		}
		else if(requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS.requestCode)
		{
			AppointmentDetailsViewModel.ExitDataObject exitDataObject = IntentUtils.getCastedSerializable(data, "exit_data_object");
			if(exitDataObject != null && exitDataObject.isResultOk())
			{
				if(mRepeatingId != null)
				{
					requestRepeatingBookingDetails(mRepeatingId);
					editPerformed = true;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// initData must run before confViews, because view setup reads the fields it fills.
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_appointment_repeating_settings, null, false);
		setContentView(binding.getRoot());
		
		initData();
		confViews();
	}
	
	@Override
	public void onBackPressedAction()
	{
		// After an edit inside the series, the caller gets RESULT_OK with no data so it can
		// refresh. Otherwise the base back behaviour applies.
		if(editPerformed)
		{
			NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
		}
		else
		{
			super.onBackPressedAction();
		}
	}
	
	private void initData()
	{
		mRepeatingId = (Integer) getIntent().getSerializableExtra("repeating_id");
		appointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("edited_appointment");
		mEditionEnabled = getIntent().getBooleanExtra("edition_enabled", false);
		
		// For an existing series only the builder is set here. Interval, end rule and dates arrive
		// with the server response.
		if(mRepeatingId != null)
		{
			mAppointmentParamsBuilder = new AppointmentParams.Builder(this.appointmentDetails);
		}
		else
		{
			mAppointmentParamsBuilder = (AppointmentParams.Builder) getIntent().getSerializableExtra("appointment_params");
			mRepeatingInterval = (RepeatingInterval) getIntent().getSerializableExtra("selected_interval");
			mRepeatingEndType = (RepeatingEndType) getIntent().getSerializableExtra("selected_end_type");
			mRepeatingEndDate = (Calendar) getIntent().getSerializableExtra("selected_end_of_recurring_date");
			mStartDate = (Calendar) getIntent().getSerializableExtra("selected_start_date");
			mNumberAfter = (Integer) getIntent().getSerializableExtra("selected_number_after");
			// The raw list from the extras is wrapped; the entries have no bookings attached yet.
			ArrayList arrayList = (ArrayList) getIntent().getSerializableExtra("repeating_booking_dates");
			mRepeatingBookingDatesAndStatus = new RepeatingBookingDatesAndStatus(arrayList);
			mBookingDuration = getIntent().getIntExtra("booking_duration", -1);
		}
		
		// Applies only when all four settings are absent. On the existing-series path they are all
		// still null at this point, so the defaults and mIsEmptyRepeating are set there too until
		// the server response overwrites the settings.
		if(mRepeatingInterval == null && mRepeatingEndType == null && mRepeatingEndDate == null && mNumberAfter == null)
		{
			mRepeatingInterval = RepeatingInterval.EVERY_WEEK;
			mRepeatingEndType = RepeatingEndType.AFTER;
			mNumberAfter = DEFAULT_REPEATING_NUMBER;
			mIsEmptyRepeating = true;
		}
	}
	
	private void confViews()
	{
		// Adds two tabs, the list first and the calendar preview second. The listener swaps which
		// view is visible and refreshes the label.
		TabItemView tabItemView = new TabItemView(this);
		tabItemView.setText(R.string.booking_repeating_appointments);
		
		TabItemView tabItemView2 = new TabItemView(this);
		tabItemView2.setText(R.string.booking_calendar_preview);
		binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabItemView));
		binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabItemView2));
		
		binding.tabLayout.addOnTabSelectedListener(new OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				if(tab.getPosition() == 0)
				{
					binding.recyclerView.setVisibility(View.VISIBLE);
					binding.scheduleScrollView.setVisibility(View.GONE);
				}
				else
				{
					binding.recyclerView.setVisibility(View.GONE);
					binding.scheduleScrollView.setVisibility(View.VISIBLE);
				}
				
				confLabel();
			}
		});
		
		// In read-only mode, setImage(0) is called on the three setting rows, and their click
		// handlers also return early.
		if(!mEditionEnabled)
		{
			binding.interval.setImage(0);
			binding.endType.setImage(0);
			binding.endAfter.setImage(0);
		}
		
		binding.interval.setOnClickListener(view ->
		{
			if(!mEditionEnabled)
			{
				return;
			}

			// Offers every enum value with its translated text, with the current value passed as
			// the selection. The result arrives as request code 42.
			ArrayList<ValuePickerView.ValuePickerData> valuePickerDataArrayList = new ArrayList<>();
			for(int i = 0; i < RepeatingInterval.values().length; i++)
			{
				RepeatingInterval repeatingInterval = RepeatingInterval.values()[i];
				valuePickerDataArrayList.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, repeatingInterval), repeatingInterval));
			}

			NavigationUtilsOld.Picker.startActivity(this,
					42, getString(R.string.recurring_repeat), valuePickerDataArrayList, mRepeatingInterval);
		});
		
		binding.endType.setOnClickListener(view ->
		{
			if(!mEditionEnabled)
			{
				return;
			}

			ArrayList<ValuePickerView.ValuePickerData> valuePickerDataArrayList = new ArrayList<>();
			for(int i = 0; i < RepeatingEndType.values().length; i++)
			{
				RepeatingEndType repeatingEndType = RepeatingEndType.values()[i];
				valuePickerDataArrayList.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, repeatingEndType), repeatingEndType));
			}
			NavigationUtilsOld.Picker.startActivity(this,
					43, getString(R.string.recurring_end), valuePickerDataArrayList, mRepeatingEndType);
		});
		
		binding.endAfter.setOnClickListener(view ->
		{
			if(!mEditionEnabled)
			{
				return;
			}

			// With the AFTER end type the row opens the count picker. Otherwise it opens a date
			// picker, given the current end date and mStartDate. For NEVER the row is invisible,
			// per assignData.
			if(RepeatingEndType.AFTER.equals(mRepeatingEndType))
			{
				ArrayList<ValuePickerView.ValuePickerData> valuePickerDataArrayList = new ArrayList<>();
				for(int i = START_VALUE; i <= END_VALUE; i++)
				{
					// Each count from START_VALUE to END_VALUE is labelled with the plural
					// bookings string for that number.
					valuePickerDataArrayList.add(new ValuePickerView.ValuePickerData(getResources().getQuantityString(R.plurals.plural_bookings, i, i), i));
				}
				NavigationUtilsOld.Picker.startActivity(this,
						44, getString(R.string.recurring_after_end), valuePickerDataArrayList, mNumberAfter);
			}
			else
			{
				NavigationUtilsOld.SelectDate.startActivity(this, getString(R.string.recurring_end_by), mRepeatingEndDate, mStartDate, null);
			}
		});
		
		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		repeatingBookingDatesRecyclerAdapter = new RepeatingBookingDatesRecyclerAdapter();
		binding.recyclerView.setAdapter(repeatingBookingDatesRecyclerAdapter);
		binding.scheduleWithMonthPicker.setDaysListBackground(R.color.white);
		// Initially follows mEditionEnabled alone. confSchedule later narrows it to the CUSTOM
		// interval.
		binding.scheduleWithMonthPicker.setSelectEnabled(mEditionEnabled);
		binding.scheduleWithMonthPicker.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
		binding.scheduleWithMonthPicker.setDateFormat(LocalizationHelper.getShortTimeFormat(this));
		binding.scheduleWithMonthPicker.setMode(ScheduleMode.MONTH, false);
		binding.scheduleWithMonthPicker.setScheduleListener(mScheduleListener);

		// The confirming button finishes with result code 2 and no data. The go-back button only
		// closes the dialog.
		binding.remove.setOnClickListener(v -> navigateTo(new ConfirmDialogViewModel.EntryDataObject(
				new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.misc_trash), CircleModalIconParams.Type.Negative),
				getString(R.string.recurring_delete_header),
				null,
				getString(R.string.recurring_delete_paragraph),
				null,
				QuameraColor.ContentPrimary,
				new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
				new ConfirmDialogViewModel.ButtonData(getString(R.string.recurring_delete_button), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel), () -> {
					NavigationUtilsOld.finishWithResult(this, 2, null);
					return null;
				}),
				new ConfirmDialogViewModel.ButtonData(getString(R.string.go_back), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), () -> {
					return null;
				})
		)));
		// Sends back the same extra keys that initData reads, so the caller can pass them in
		// again. The end date is first moved to 23:59.
		binding.save.setOnClickListener(view ->
		{
			Intent intent = new Intent();
			intent.putExtra("selected_interval", mRepeatingInterval);
			intent.putExtra("selected_end_type", mRepeatingEndType);
			if(mRepeatingEndDate != null)
			{
				mRepeatingEndDate.set(Calendar.HOUR_OF_DAY, 23);
				mRepeatingEndDate.set(Calendar.MINUTE, 59);
			}
			intent.putExtra("selected_end_of_recurring_date", mRepeatingEndDate);
			intent.putExtra("selected_number_after", mNumberAfter);
			// Only the dates are returned, without the bookings they were paired with.
			intent.putExtra("repeating_booking_dates", mRepeatingBookingDatesAndStatus.getRepeatingBookingDates());
			NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
		});
		
		// The save and remove buttons are shown only when editing is enabled. Remove is also
		// hidden for a series that started empty.
		VisibilityUtils.setVisibility(binding.bottomButtonsLayout, mEditionEnabled);
		VisibilityUtils.setVisibility(binding.remove, !mIsEmptyRepeating);
		
		// An existing series is fetched, an empty one gets a dry run for the default settings, and
		// intent-supplied dates are shown directly.
		if(mRepeatingId != null)
		{
			requestRepeatingBookingDetails(mRepeatingId);
		}
		else if(mIsEmptyRepeating)
		{
			requestAppointmentDryRun();
		}
		else
		{
			assignData();
		}
		
		binding.header.setListener(() -> onBackPressedAction());
		// This runs while any request is still pending; the response handlers call confSchedule
		// again with the final interval.
		confSchedule();
		confLabel();
	}
	
	/**
	 * For a new series the label stays visible, and the tap hint appears only on the calendar tab
	 * with the CUSTOM interval. For an existing series the label shows only on the list tab.
	 */
	private void confLabel()
	{
		if(mRepeatingId == null)
		{
			binding.labelLayout.setVisibility(View.VISIBLE);
			if(binding.tabLayout.getSelectedTabPosition() == 0)
			{
				binding.label.setText(R.string.booking_repeating_following_appointments_will_be_added);
				binding.tapHint.setVisibility(View.GONE);
			}
			else
			{
				if(RepeatingInterval.CUSTOM.equals(mRepeatingInterval))
				{
					binding.label.setText(R.string.booking_repeating_following_appointments_will_be_added_on_tap);
					binding.tapHint.setVisibility(View.VISIBLE);
				}
				else
				{
					binding.label.setText(R.string.booking_repeating_following_appointments_will_be_added);
					binding.tapHint.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			binding.label.setText(R.string.booking_repeating_following_appointments_can_be_changed);
			binding.tapHint.setVisibility(View.GONE);
			if(binding.tabLayout.getSelectedTabPosition() == 0)
			{
				binding.labelLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				binding.labelLayout.setVisibility(View.GONE);
			}
		}
	}
	
	private void confSchedule()
	{
		// Days can be tapped only when editing is enabled and the interval is CUSTOM, because only
		// CUSTOM dates are chosen by hand.
		binding.scheduleWithMonthPicker.setSelectEnabled(mEditionEnabled && RepeatingInterval.CUSTOM.equals(mRepeatingInterval));
	}
	
	private void assignData()
	{
		binding.interval.setText(TextUtils.translateEnum(this, mRepeatingInterval));
		// CUSTOM hides the end-rule rows, since the dates themselves define the series.
		if(RepeatingInterval.CUSTOM.equals(mRepeatingInterval))
		{
			binding.endType.setVisibility(View.GONE);
			binding.endAfter.setVisibility(View.GONE);
			binding.divider2.setVisibility(View.GONE);
		}
		else
		{
			binding.endType.setText(TextUtils.translateEnum(this, mRepeatingEndType));
			binding.endType.setVisibility(View.VISIBLE);
			binding.divider2.setVisibility(View.VISIBLE);
			
			if(RepeatingEndType.NEVER.equals(mRepeatingEndType))
			{
				// INVISIBLE rather than GONE keeps the row's space in the layout for NEVER.
				binding.endAfter.setVisibility(View.INVISIBLE);
			}
			else if(RepeatingEndType.ON_DATE.equals(mRepeatingEndType))
			{
				binding.endAfter.setVisibility(View.VISIBLE);
				binding.endAfter.setLabel(R.string.end_date);
				binding.endAfter.setText(LocalizationHelper.formatMediumDate(mRepeatingEndDate.getTime(), this));
			}
			else
			{
				binding.endAfter.setVisibility(View.VISIBLE);
				binding.endAfter.setLabel(R.string.booking_repeating_appointments);
				binding.endAfter.setText(String.valueOf(mNumberAfter));
			}
		}
		
		// The never-ending hint is shown only when there is no edited appointment.
		VisibilityUtils.setVisibility(binding.repeatingNeverHint, appointmentDetails == null && RepeatingEndType.NEVER.equals(mRepeatingEndType));
		// The series hint appears only when the appointment belongs to more than one series, and
		// it includes an end date when one exists.
		if(appointmentDetails != null &&
				appointmentDetails.getRepeatingSeries() != null &&
				appointmentDetails.getRepeatingSeries().getSeriesCount() > 1)
		{
			binding.seriesHint.setVisibility(View.VISIBLE);
			if(appointmentDetails.getRepeatingSeries().getEndingOnAsDate() != null)
			{
				binding.seriesHintText.setText(StringUtils.formatSafe(
						getString(R.string.booking_repeating_series_hint_with_ending),
						LocalizationHelper.formatMediumDate(appointmentDetails.getRepeatingSeries().getStartingOnAsDate(), this),
						LocalizationHelper.formatMediumDate(appointmentDetails.getRepeatingSeries().getEndingOnAsDate(), this)
				));
			}
			else
			{
				binding.seriesHintText.setText(StringUtils.formatSafe(
						getString(R.string.booking_repeating_series_hint),
						LocalizationHelper.formatMediumDate(appointmentDetails.getRepeatingSeries().getStartingOnAsDate(), this)
				));
			}
		}
		else
		{
			binding.seriesHint.setVisibility(View.GONE);
		}
		
		// A full refresh, since any part of the list may have changed.
		repeatingBookingDatesRecyclerAdapter.notifyDataSetChanged();
		
		assignDataToSchedule();
		validate();
	}
	
	private void assignDataToSchedule()
	{
		// Marks on the calendar each entry from the first editable index onward; earlier entries
		// are not selected.
		if(mRepeatingBookingDatesAndStatus != null && mRepeatingBookingDatesAndStatus.size() > 0)
		{
			ArrayList<Calendar> selectedDates = new ArrayList<>();
			for(int i = mFirstEditableAppointmentIndex != null ? mFirstEditableAppointmentIndex : 0; i < mRepeatingBookingDatesAndStatus.size(); i++)
			{
				RepeatingBookingDates repeatingBookingDates = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i);
				Calendar calendar = CalendarUtils.getCalendarInstance();
				calendar.setTime(repeatingBookingDates.getBookedFromAsDate());
				selectedDates.add(calendar);
			}
			
			// A new series is limited to dates from now on. An existing one is limited by the end
			// of its first editable booking, so days before it cannot be picked.
			Calendar limit = CalendarUtils.getCalendarInstance();
			if(mRepeatingId != null)
			{
				limit.setTime(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(mFirstEditableAppointmentIndex).getBookedTillAsDate());
			}
			binding.scheduleWithMonthPicker.setDownLimitDate(limit);
			
			binding.scheduleWithMonthPicker.setSelectedDates(selectedDates);
			
			if(!selectedDates.isEmpty())
			{
				// Opens the header on the month of the first selected date.
				binding.scheduleWithMonthPicker.setMonthText(LocalizationHelper.formatFullMonthAndYear(selectedDates.get(0).getTime()));
			}
		}
	}
	
	private void validate()
	{
		// Saving needs at least two entries, because a single date is not a series.
		binding.save.setEnabled(mRepeatingBookingDatesAndStatus != null && mRepeatingBookingDatesAndStatus.size() > 1);
	}
	
	/**
	 * Shows progress and queues the request. onRepeatingBookingDetailsRequestResult hides the
	 * progress and applies the result.
	 */
	private void requestRepeatingBookingDetails(int repeatingId)
	{
		showProgressDialog();
		
		RepeatingBookingDetailsRequest request = QuameraApplication.getRetrofit().create(RepeatingBookingDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId(), repeatingId),
				onRepeatingBookingDetailsRequestResult
		);
	}
	
	/**
	 * Both dry runs share one result handler. The builder's repeating info is replaced with the
	 * current fields, so the response reflects the latest picker choices.
	 */
	private void requestAppointmentDryRun()
	{
		showProgressDialog();
		
		mAppointmentParamsBuilder.overbooking(false);
		mAppointmentParamsBuilder.notifyAboutReschedule(true);
		mAppointmentParamsBuilder.newRepeatingInfoParams(
				new AppointmentRepeatingInfoParams(mRepeatingInterval, mRepeatingEndType, mRepeatingEndDate != null ? mRepeatingEndDate.getTime() : null, mNumberAfter));
		
		// An existing appointment is checked with the edit dry run, and a new one with the create
		// dry run.
		if(appointmentDetails != null)
		{
			EditAppointmentRequest request = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(EditAppointmentRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					request.putDryRun(
							QuameraApplication.getBusinessId(),
							appointmentDetails.getAppointmentUid(),
							mAppointmentParamsBuilder.build()
					),
					onCreateAppointmentRequestResult
			);
		}
		else
		{
			CreateAppointmentRequest request = QuameraApplication.getRetrofit(new RequestType.Quamera(true)).create(CreateAppointmentRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					request.postDryRun(
							QuameraApplication.getBusinessId(),
							mAppointmentParamsBuilder.build()
					),
					onCreateAppointmentRequestResult
			);
		}
	}
	
	/**
	 * Keeps each date of the chosen entry and replaces only the hour and minute. For example, a
	 * 10:00–11:00 entry with 12:15–13:00 picked becomes 12:15–13:00 on the same days. Nothing
	 * happens when no row was chosen.
	 */
	private void updateRepeatingBookingDatesIfNeeded(Hour start, Hour end)
	{
		if(repeatingBookingDatesEditedIndex != null)
		{
			RepeatingBookingDates repeatingBookingDates = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates().get(repeatingBookingDatesEditedIndex);
			
			Calendar startCalendar = CalendarUtils.getCalendarInstance();
			startCalendar.setTime(repeatingBookingDates.getBookedFromAsDate());
			startCalendar.set(Calendar.HOUR_OF_DAY, start.getHour());
			startCalendar.set(Calendar.MINUTE, start.getMinute());
			
			Calendar endCalendar = CalendarUtils.getCalendarInstance();
			endCalendar.setTime(repeatingBookingDates.getBookedTillAsDate());
			endCalendar.set(Calendar.HOUR_OF_DAY, end.getHour());
			endCalendar.set(Calendar.MINUTE, end.getMinute());
			
			mRepeatingBookingDatesAndStatus.getRepeatingBookingDates()
					.set(repeatingBookingDatesEditedIndex, new RepeatingBookingDates(startCalendar.getTime(), endCalendar.getTime()));
			repeatingBookingDatesRecyclerAdapter.notifyItemChanged(repeatingBookingDatesEditedIndex);
		}
	}
	
	/**
	 * Binds one RepeatingExtraBookingView per entry. Removal and editing go through the listener
	 * set when each view is created.
	 */
	private class RepeatingBookingDatesRecyclerAdapter extends RecyclerView.Adapter<RepeatingBookingDatesRecyclerAdapter.BookingDateViewHolder>
	{
		
		@Override
		public BookingDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			RepeatingExtraBookingView view = new RepeatingExtraBookingView(AppointmentRepeatingSettingsActivity.this);
			view.setListener(new RepeatingExtraBookingView.Listener()
			{
				@Override
				public void onRemoveClicked(RepeatingBookingDates repeatingBookingDates)
				{
					// Refuses to remove the last remaining entry.
					if(mRepeatingBookingDatesAndStatus.size() <= 1)
					{
						return;
					}

					for(int i = 0; i < mRepeatingBookingDatesAndStatus.size(); i++)
					{
						// Removes only the first entry starting on the same day as the tapped row.
						if(DateUtils.isSameDay(mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(i).getBookedFromAsDate(), repeatingBookingDates.getBookedFromAsDate()))
						{
							mRepeatingBookingDatesAndStatus.remove(i);
							repeatingBookingDatesRecyclerAdapter.notifyItemRemoved(i);
							// When one row remains it is rebound, because onBindViewHolder passes
							// whether the list holds more than one entry.
							if (repeatingBookingDatesRecyclerAdapter.getItemCount() == 1) {
								repeatingBookingDatesRecyclerAdapter.notifyItemChanged(0);
							}
							break;
						}
					}

					// The calendar marks and the save button are refreshed to match the shorter
					// list.
					assignDataToSchedule();
					validate();
				}
				
				@Override
				public void onEditClicked(RepeatingBookingDates repeatingBookingDates)
				{
					// An entry with a server booking id opens that appointment, and its result
					// triggers a reload of the series. Otherwise, for CUSTOM only, the entry's
					// current times open a time picker.
					repeatingBookingDatesEditedIndex = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates().indexOf(repeatingBookingDates);
					Booking booking = mRepeatingBookingDatesAndStatus.getBooking(repeatingBookingDatesEditedIndex);
					if(booking != null && booking.getId() != null)
					{
						navigateTo(new AppointmentDetailsViewModel.EntryDataObject.Normal(booking.getAppointmentUid()));
					}
					else if(RepeatingInterval.CUSTOM.equals(mRepeatingInterval) &&
							repeatingBookingDates.getBookedFromAsDate() != null &&
							repeatingBookingDates.getBookedTillAsDate() != null)
					{
						Calendar calendar = CalendarUtils.getCalendarInstance();
						calendar.setTime(repeatingBookingDates.getBookedFromAsDate());
						Hour start = new Hour(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
						
						calendar.setTime(repeatingBookingDates.getBookedTillAsDate());
						Hour end = new Hour(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

						// A feature flag chooses between the newer and the older time picker. Both
						// results are handled in onActivityResult.
						if (getExternalToolsResolver().featureFlagsGet(FeatureFlags.REFACTOR_SELECT_START_AND_END_TIME)) {
							navigateTo(new SelectStartAndEndTimeViewModel.EntryDataObject(getString(R.string.time_picker_title), start, end, null, null));
						} else {
							NavigationUtilsOld.SelectStartAndEndTime.startActivity(AppointmentRepeatingSettingsActivity.this, getString(R.string.time_picker_title), start, end);
						}
					}
				}
			});
			
			return new BookingDateViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(BookingDateViewHolder holder, int position)
		{
			RepeatingExtraBookingView view = holder.view;
			RepeatingBookingDates repeatingBookingDates = mRepeatingBookingDatesAndStatus.getRepeatingBookingDates(position);
			BookingStatus bookingStatus = mRepeatingBookingDatesAndStatus.getBookingStatus(position);
			view.assignRepeatingBookingDates(repeatingBookingDates,
					bookingStatus,
					RepeatingInterval.CUSTOM.equals(mRepeatingInterval) && mRepeatingBookingDatesAndStatus.size() > 1,
					RepeatingInterval.CUSTOM.equals(mRepeatingInterval));
		}
		
		@Override
		public int getItemCount()
		{
			// Returns 0 when the list is null, because the adapter is attached before a server
			// response may have built the list.
			if(mRepeatingBookingDatesAndStatus == null)
			{
				return 0;
			}
			return mRepeatingBookingDatesAndStatus.size();
		}
		
		/**
		 * Holds the row view so onBindViewHolder can assign data without looking it up.
		 */
		private class BookingDateViewHolder extends RecyclerView.ViewHolder
		{
			private RepeatingExtraBookingView view;
			
			private BookingDateViewHolder(RepeatingExtraBookingView view)
			{
				super(view);
				this.view = view;
			}
		}
	}
}
