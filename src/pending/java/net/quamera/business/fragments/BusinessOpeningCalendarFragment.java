/*
 * Shows a month calendar of a business's opening hours and lets the user pick a day and edit that
 * day's shifts. init reads the requested date, derives the start of its week, configures the views
 * and fetches that week's schedule. The response fills mWorkSchedule, which is indexed by days
 * counted from mCurrentWeekStartDate, marks customized and closed dates, and refreshSelectedDay
 * loads the pressed day into the adapter. Each edit posts an update for the pressed day only. A
 * failed update opens a confirmation dialog whose answer returns through onActivityResult with
 * request code 63.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.HoursAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.schedule.GetWorkScheduleRequest;
import net.quamera.business.lib.connection.request.business.schedule.UpdateWorkScheduleRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.lib.data.business.schedule.BusinessTimeSchedule;
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.listener.ScheduleListener;
import pl.melraro.calendar.schedule.view.ScheduleView;
import pl.melraro.calendar.util.DateHelper;

public class BusinessOpeningCalendarFragment extends BaseFragment {

   private TwoTextHeaderView mHeader;
   private ScheduleView mScheduleView;
   private Day mDay;
   /**
    * Hours sent with the next update; replaced by default hours or rebuilt in place from the
    * adapter's rows.
    */
   private ArrayList<HoursWithoutDay> mCurrentWorkingHours;
   private RecyclerView mHoursView;
   /**
    * Last accepted schedule for the loaded week; position i is read as the day i days after
    * mCurrentWeekStartDate.
    */
   private ArrayList<BusinessTimeSchedule> mWorkSchedule;
   private HoursAdapter mShiftHoursAdapter;
   /**
    * First day of the week currently loaded; together with the pressed date it gives the index
    * into mWorkSchedule.
    */
   private Calendar mCurrentWeekStartDate;
   private Boolean mIsCurrentDayTimeOff;
   private TextView mMonthView;
   private View mPrevMonthView;
   private View mNextMonthView;
   private LinearLayout mOpenHoursFooter;
   private ProximaView mLoadDefaultHoursView;
   private ArrayList<HoursWithoutDay> mDefaultHours;
   /**
    * Date of the conflict reported by the last failed update; used when the dialog answers with
    * result code 1.
    */
   private Calendar mConflictDate;
   private Calendar mRequestedDate;
   /**
    * Schedule returned by an update that reported a failure, held until the dialog is answered;
    * null otherwise.
    */
   private ArrayList<BusinessTimeSchedule> mWorkScheduleAfterUpdate;

   public static BusinessOpeningCalendarFragment newInstance(Calendar date) {
      BusinessOpeningCalendarFragment fragment = new BusinessOpeningCalendarFragment();
      fragment.setTargetFragment(null, 288);
      Bundle bundle = new Bundle();
      // Read back in initData under the same key to choose the selected day and the week to load.
      bundle.putSerializable("requested_date", date);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
         // edited hours returned from the hours dialog
         case 4:
            if (resultCode == Activity.RESULT_OK) {
               handleDefaultHoursButton();
               // Defaults to -1 when the dialog returned no index.
               int index = data.getIntExtra("index", -1);
               Hour hourFrom = (Hour) data.getSerializableExtra("hour_from");
               Hour hourTo = (Hour) data.getSerializableExtra("hour_to");
               mShiftHoursAdapter.changeHour(mDay, index, hourFrom, hourTo);
            }
            break;
         // answer to the schedule conflict confirmation dialog
         case 63:
            if (resultCode == Activity.RESULT_OK) {
               // The user confirmed, so the same pressed-day hours are sent again with force set.
               requestChangingShiftTime(true, false);
            } else if (resultCode == 1) {
               // Result code 1 comes from the clickable information in the conflict dialog and
               // opens the bookings that clash on mConflictDate.
               getViewManager().setMenuItemChecked(MenuView.MenuItem.APPOINTMENTS);
               getViewManager().onBookingsWithTimeOffConflictRequested(QuameraApplication.getBusinessId(), mConflictDate, false);
            } else {
               // Any other answer drops the local edit and shows the schedule the server returned
               // with the failure. This only happens when such a schedule is pending.
               if (mWorkScheduleAfterUpdate != null) {
                  mWorkSchedule = new ArrayList<>(mWorkScheduleAfterUpdate);
                  mWorkScheduleAfterUpdate = null;
                  refreshSelectedDay();
               }
            }
            break;
         case 16:
            // Restores portrait mode and the bottom menu, then reloads the week so that changes
            // made on that screen are shown.
            QuameraApplication.setOrientation(1);
            getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            getViewManager().setMenuItemChecked(MenuView.MenuItem.MORE);
            requestWorkSchedule();
            break;
      }
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_business_opening_hours_calendar, container, false);
      init(view);
      return view;
   }

   @Override
   public boolean onBackRequested() {
      // Closes with RESULT_OK and returns false.
      getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
      return false;
   }

   private void init(View view) {
      // Order matters: confViews needs mRequestedDate, and requestWorkSchedule needs
      // mCurrentWeekStartDate, and both are set in initData.
      initData();
      findViews(view);
      confViews();
      requestWorkSchedule();
   }

   private void initData() {
      if (getArguments() != null) {
         mRequestedDate = (Calendar) getArguments().getSerializable("requested_date");
         mCurrentWeekStartDate = (Calendar) mRequestedDate.clone();
         // Setting DAY_OF_WEEK moves back within the same week and keeps the time fields. For
         // example, a Thursday in a Monday-first locale becomes the Monday of that week.
         mCurrentWeekStartDate.set(Calendar.DAY_OF_WEEK, mCurrentWeekStartDate.getFirstDayOfWeek());
      }
   }

   private void findViews(View v) {
      mHeader = (TwoTextHeaderView) v.findViewById(R.id.calendarHeader);
      mMonthView = (TextView) v.findViewById(R.id.month);
      mPrevMonthView = v.findViewById(R.id.prevMonth);
      mNextMonthView = v.findViewById(R.id.nextMonth);
      mScheduleView = (ScheduleView) v.findViewById(R.id.openingCalendar);
      mHoursView = (RecyclerView) v.findViewById(R.id.hours);
      // Inflated with no parent because the adapter attaches it as the list footer.
      mOpenHoursFooter = (LinearLayout) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_opening_hours_list_footer, null, false);
      mLoadDefaultHoursView = (ProximaView) mOpenHoursFooter.findViewById(R.id.defaultHours);
   }

   private void confViews() {
      mHeader.setOnHeaderStatusListener(mHeaderListener);
      mHeader.setTitle(R.string.opening_hours_calendar);
      mHeader.setSmallText(R.string.work_schedule_title);

      if (mRequestedDate != null) {
         mScheduleView.setSelectedDate(mRequestedDate.getTime());
      }

      mScheduleView.hideShadow();
      mScheduleView.setDaysListBackground(R.drawable.bottom_line_background);
      mScheduleView.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
      mScheduleView.setLocale(Locale.getDefault());
      mScheduleView.setDateFormat(LocalizationHelper.getShortTimeFormat(getContextActivity()));
      // Month mode with week selection off, so onDaySelected is the only selection callback that
      // does work here.
      mScheduleView.setMode(ScheduleMode.MONTH, false);
      mScheduleView.setShouldAllowWeekSelection(false);
      mScheduleView.setScheduleListener(mScheduleListener);
      // Initial month title; later pages update it through onDateChanged.
      mMonthView.setText(LocalizationHelper.formatMonthWithYear(mScheduleView.getViewDate()));
      mPrevMonthView.setOnClickListener(mPreviousMonthListener);
      mNextMonthView.setOnClickListener(mNextMonthListener);
      mLoadDefaultHoursView.setOnClickListener(mDefaultHoursListener);

      mShiftHoursAdapter = new HoursAdapter(getContextActivity(), mOpeningHoursAdapterListener);
      mShiftHoursAdapter.setFooter(mOpenHoursFooter);
      mShiftHoursAdapter.setShowDayName(false);
      mHoursView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
      mHoursView.setAdapter(mShiftHoursAdapter);
   }

   private void refreshSelectedDay() {
      // Returns early until the first schedule response arrives.
      if (mWorkSchedule == null) {
         return;
      }

      // Assumes the pressed date lies in the loaded week; onDaySelected refetches otherwise.
      // Example: a week start of Monday the 3rd and a pressed Wednesday the 5th give index 2.
      int currentIndex = DateUtils.daysBetween(mCurrentWeekStartDate.getTime(), mScheduleView.getPressedDate().getTime());

      mIsCurrentDayTimeOff = mWorkSchedule.get(currentIndex).getTimeOff();
      // The weekday comes from the entry's own date string, not from the pressed calendar.
      mDay = Day.fromCalendarDay(DateUtils.formatDateApiStringForCalendar(mWorkSchedule.get(currentIndex).getDate()).get(Calendar.DAY_OF_WEEK));
      mCurrentWorkingHours = mWorkSchedule.get(currentIndex).getHours();
      mDefaultHours = mWorkSchedule.get(currentIndex).getDefaultHours();

      if (mShiftHoursAdapter != null) {
         mShiftHoursAdapter.setDate(mScheduleView.getPressedDate().getTime());
         mShiftHoursAdapter.setIsTimeOff(mIsCurrentDayTimeOff);
         mShiftHoursAdapter.setHoursForOneDayOnly(mCurrentWorkingHours, mDay);
      }
      // Runs after the adapter has the new day's hours, so the comparison sees the current rows.
      handleDefaultHoursButton();
   }

   private void refreshMonthDetails(ArrayList<String> customizedDates, ArrayList<String> closedDates) {
      ArrayList<Calendar> customizedDatesInCalendar = new ArrayList<>();
      for (String dateStr : customizedDates) {
         customizedDatesInCalendar.add(net.quamera.business.lib.utils.CalendarUtils.formatApiStringToCalendar(dateStr));
      }
      mScheduleView.setCustomizedDates(customizedDatesInCalendar);

      ArrayList<Calendar> closedDatesInCalendar = new ArrayList<>();
      // A null closed-dates list is treated as no closed days; customized dates are iterated
      // without that check.
      if (closedDates != null) {
         for (String dateStr : closedDates) {
            closedDatesInCalendar.add(net.quamera.business.lib.utils.CalendarUtils.formatApiStringToCalendar(dateStr));
         }
      }
      mScheduleView.setClosedDates(closedDatesInCalendar);

      // Redraws once after both date sets are replaced.
      mScheduleView.refreshContents();
   }

   private ScheduleListener mScheduleListener = new ScheduleListener() {
      @Override
      public void onPageStateIdle() {

      }

      @Override
      public void onDateChanged(Calendar date) {
         mMonthView.setText(LocalizationHelper.formatMonthWithYear(date.getTime()));
      }

      @Override
      public void onModeChanged(ScheduleMode mode) {

      }

      @Override
      public void onDaySelected(Calendar calendar, boolean b) {
         Log.d(TAG, "onDaySelected: selected: " + calendar.getTime().toString());

         // Moving to another week moves the week start and fetches that week; the response then
         // selects the day. Within the same week the cached schedule is enough.
         if (!DateHelper.isSameWeek(calendar, mCurrentWeekStartDate)) {
            mCurrentWeekStartDate = (Calendar) calendar.clone();
            mCurrentWeekStartDate.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            requestWorkSchedule();
         } else {
            refreshSelectedDay();
         }
      }

      @Override
      public void onDayUnselected(Calendar calendar) {

      }

      @Override
      public void onPageScrolled(int i) {

      }

      @Override
      public void onWeekSelected(Calendar calendar, boolean isSelected) {

      }
   };
   private TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
      @Override
      public void onRightObjClicked() {

      }

      @Override
      public void onLeftObjClicked() {
         getViewManager().onClose();
      }
   };

   private View.OnClickListener mPreviousMonthListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         mScheduleView.goToPrevPage();
      }
   };
   private View.OnClickListener mNextMonthListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         mScheduleView.goToNextPage();
      }
   };

   private View.OnClickListener mDefaultHoursListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         loadDefaultHours();
      }
   };

   private void handleDefaultHoursButton() {
      // When the shown rows already match the defaults, the button is grey and disabled. Otherwise
      // it offers a reset in green.
      if (areDefaultHoursLoaded()) {
         mLoadDefaultHoursView.setText(R.string.opening_hours_calendar_default);
         mLoadDefaultHoursView.setTextColor(getContextResources().getColor(R.color.font_gray));
         mLoadDefaultHoursView.setEnabled(false);
      } else {
         mLoadDefaultHoursView.setText(R.string.opening_hours_calendar_reset);
         mLoadDefaultHoursView.setTextColor(getContextResources().getColor(R.color.font_green_light));
         mLoadDefaultHoursView.setEnabled(true);
      }
   }

   private boolean areDefaultHoursLoaded() {
      // Different row counts mean the rows differ. Two empty lists count as matching.
      if (mShiftHoursAdapter.getHours().size() != mDefaultHours.size()) {
         return false;
      }
      // Rows are compared pair by pair in order, by start and end hour, so the same shifts in
      // another order do not match.
      for (int i = 0; i < mShiftHoursAdapter.getHours().size(); ++i) {
         if (!mShiftHoursAdapter.getHours().get(i).getFromHourAsHour().equals(mDefaultHours.get(i).getFromHourAsHour())) {
            return false;
         }

         if (!mShiftHoursAdapter.getHours().get(i).getEndHour().equals(mDefaultHours.get(i).getEndHour())) {
            return false;
         }
      }
      return true;
   }

   private void loadDefaultHours() {
      // A copy, so clearing mCurrentWorkingHours in onHoursChanged does not empty mDefaultHours.
      mCurrentWorkingHours = new ArrayList<>(mDefaultHours);
      mShiftHoursAdapter.setHoursForOneDayOnly(mDefaultHours, mDay);
      requestChangingShiftTime(false, false);
   }

   private HoursAdapter.OpeningHoursAdapterListener mOpeningHoursAdapterListener = new HoursAdapter.OpeningHoursAdapterListener() {
      @Override
      public void onHoursChangeClicked(final Day day, final int hourId, final Hour fromHour, final Hour toHour) {
         onOpenHoursDialogRequested(getContextString(R.string.opening_hours), hourId, fromHour, toHour, day);
      }

      @Override
      public void onHoursChanged() {
         handleDefaultHoursButton();
         // Rebuilt in place from the adapter, so the request carries exactly the rows on screen.
         mCurrentWorkingHours.clear();
         for (Hours hour : mShiftHoursAdapter.getHours()) {
            mCurrentWorkingHours.add(new HoursWithoutDay(hour.getFromHour(), hour.getTillHour()));
         }
         requestChangingShiftTime(false, false);
      }

      @Override
      public void onWorkingStatusChanged(boolean status, boolean byUser) {
         handleDefaultHoursButton();
         // A user-made change with status false reloads the day's default hours into the list and
         // sends the update with disableWorking. Every other change is handled like an edit of the
         // hours.
         if (byUser && !status) {
            mCurrentWorkingHours = mWorkSchedule.get(DateUtils.daysBetween(mCurrentWeekStartDate.getTime(), mScheduleView.getPressedDate().getTime()))
                  .getDefaultHours();
            mShiftHoursAdapter.setHoursForOneDayOnly(mCurrentWorkingHours, mDay);
            requestChangingShiftTime(false, true);
         } else {
            onHoursChanged();
         }
      }
   };

   private void requestWorkSchedule() {
      // The progress dialog stays until mGetWorkScheduleResultListener hides it.
      showProgressDialog();
      GetWorkScheduleRequest request = QuameraApplication.getRetrofit().create(GetWorkScheduleRequest.class);
      QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId(), net.quamera.business.lib.utils.CalendarUtils.formatCalendarForApiString(mCurrentWeekStartDate)),
            mGetWorkScheduleResultListener);
   }

   /**
    * Results are handled on the UI thread because they update views. A null response only hides
    * the progress dialog.
    */
   private RequestResultListener mGetWorkScheduleResultListener = new RequestResultListener() {
      @Override
      public void onRequestResultReady(final BaseResponse response) {
         getContextActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
               hideProgressDialog();
               if (response != null) {
                  if (response.hasException()) {
                     UiUtils.showToastFromException(getContextActivity(), response);
                  } else {
                     WorkScheduleResponse workScheduleResponse = (WorkScheduleResponse) response;
                     // Replaces the whole cached week, so any earlier index into mWorkSchedule
                     // refers to the new data.
                     mWorkSchedule = workScheduleResponse.getWorkSchedule().getBusiness().getSchedule();
                     refreshMonthDetails(workScheduleResponse.getWorkSchedule().getBusiness().getCustomizedDates(),
                           workScheduleResponse.getWorkSchedule().getBusiness().getClosedDates());
                     refreshSelectedDay();
                  }
               }
            }
         });
      }
   };

   private void requestChangingShiftTime(boolean force, boolean disableWorking) {
      showProgressDialog();

      // The pressed date is passed as both the first and the second date, so one update covers
      // only that day. The week start is sent with it.
      UpdateWorkScheduleParams.Builder paramsBuilder = new UpdateWorkScheduleParams.Builder(mScheduleView.getPressedDate(),
            mScheduleView.getPressedDate(), mCurrentWeekStartDate).force(force).businessId(QuameraApplication.getBusinessId());

      // disableWorking sends no hours and timeOff false. Otherwise the current hours are sent and
      // timeOff is left to the builder.
      if (disableWorking) {
         paramsBuilder.hours(null);
         paramsBuilder.timeOff(false);
      } else {
         paramsBuilder.hours(mCurrentWorkingHours);
      }

      UpdateWorkScheduleRequest request = QuameraApplication.getRetrofit().create(UpdateWorkScheduleRequest.class);
      QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), paramsBuilder.build()), mChangeShiftResultListener);
   }

   private RequestResultListener mChangeShiftResultListener = new RequestResultListener() {
      @Override
      public void onRequestResultReady(final BaseResponse response) {
         getContextActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
               hideProgressDialog();
               if (response != null) {
                  if (response.hasException()) {
                     UiUtils.showToastFromException(getContextActivity(), response);
                  } else {
                     WorkScheduleResponse workScheduleResponse = (WorkScheduleResponse) response;
                     // Stored before the failure check, so a cancelled dialog can fall back to
                     // what the server returned.
                     mWorkScheduleAfterUpdate = workScheduleResponse.getWorkSchedule().getBusiness().getSchedule();
                     if (workScheduleResponse.getFailed() != null) {
                        StringBuilder errorLines = new StringBuilder();
                        ArrayList<String> liens = workScheduleResponse.getFailed().getError().getLiens();
                        // The lines are joined with spaces, with a blank-line break after every
                        // second line except the last. Five lines give "a b <br><br>c d <br><br>e
                        // "; two lines give no break.
                        for (int i = 0; i < liens.size(); i++) {
                           errorLines.append(liens.get(i));
                           errorLines.append(" ");
                           if (i > 0 && i < liens.size() - 1 && (i + 1) % 2 == 0) {
                              errorLines.append("<br><br>");
                           }
                        }

                        // Without a conflict a plain yes/no dialog is shown. With one, its date is
                        // kept and a dialog with clickable information is shown, whose extra
                        // answer returns as result code 1.
                        if (workScheduleResponse.getFailed().getError().getConflict() == null) {
                           onConfirmDialogRequested(true, workScheduleResponse.getFailed().getError().getTitle(), errorLines.toString(),
                                 getContextString(R.string.yes), getContextString(R.string.oops_no), true);
                        } else {
                           mConflictDate = DateUtils.formatDateApiStringForCalendar(workScheduleResponse.getFailed().getError().getConflict().getDate());
                           onConfirmDialogWithClickableInformationRequested(true, workScheduleResponse.getFailed().getError().getTitle(), errorLines.toString(),
                                 getContextString(R.string.yes), getContextString(R.string.oops_no), true);
                        }
                     } else {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                        // On success the returned week becomes the accepted schedule and the
                        // pending copy is cleared before the calendar marks and the day are
                        // redrawn.
                        mWorkSchedule = new ArrayList<>(mWorkScheduleAfterUpdate);
                        mWorkScheduleAfterUpdate = null;
                        refreshMonthDetails(workScheduleResponse.getWorkSchedule().getBusiness().getCustomizedDates(),
                              workScheduleResponse.getWorkSchedule().getBusiness().getClosedDates());
                        refreshSelectedDay();
                     }
                  }
               }
            }
         });
      }
   };
}
