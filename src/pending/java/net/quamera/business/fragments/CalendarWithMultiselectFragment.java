/*
 * Shows a month schedule where the user picks any number of days, from today on, and returns them
 * sorted to the fragment that opened it. Days passed to newInstance are pre-selected in the
 * schedule view, and mSelectedDates is then updated by the listener's select and unselect
 * callbacks. The header's right button sorts and returns the list with RESULT_OK under "dates";
 * its left button closes with no result, and back does nothing.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.header.TextHeaderView;
import net.quamera.business.views.menus.MenuView;

import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.listener.ScheduleListener;
import pl.melraro.calendar.schedule.view.ScheduleView;

public class CalendarWithMultiselectFragment extends BaseFragment implements MenuView.UnstableMenuFragment {

	private final static String TAG = CalendarWithMultiselectFragment.class.getSimpleName();

	private TextHeaderView mHeader;
	private ScheduleView mScheduleView;
	/**
	 * Not null after initData; kept in step with the schedule view's selection by the listener and
	 * returned to the opener.
	 */
	private ArrayList<Calendar> mSelectedDates;

	/**
	 * Create new instance of CalendarWithMultiselectFragment
	 * 
	 * @param selectedDays
	 *            - days which are selected by default, in past selected dates
	 *            from calendar
	 * @return fragment with arguments
	 */
	public static CalendarWithMultiselectFragment newInstance(ArrayList<Calendar> selectedDays) {
		CalendarWithMultiselectFragment fragment = new CalendarWithMultiselectFragment();
		// Sets request code 202 with no target fragment; "dates" is read back in initData and
		// reused as the result key.
		fragment.setTargetFragment(null, 202);
		Bundle extras = new Bundle();
		extras.putSerializable("dates", selectedDays);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		View view = inflater.inflate(R.layout.fragment_calendar_with_muliselect, parent, false);
		init(view);
		return view;
	}

	@Override
	public boolean onBackRequested() {
		// do nothing
		return true;
	}

	// ------------------------------------------------
	// Private methods
	// ------------------------------------------------

	private void init(View view) {
		initData();
		findViews(view);
		confViews();
	}

	private void findViews(View view) {
		mHeader = (TextHeaderView) view.findViewById(R.id.calendarWithMultiselectHeader);
		mScheduleView = (ScheduleView) view.findViewById(R.id.calendarWithMultiselectSchedule);
	}

	/**
	 * Init passed date if there was any.
	 */
	private void initData() {
		Bundle extras = getArguments();
		mSelectedDates = (ArrayList<Calendar>) extras.getSerializable("dates");
		// A missing argument gives an empty list, so the add and remove calls in the schedule
		// listener never hit null.
		if (mSelectedDates == null) {
			mSelectedDates = new ArrayList<Calendar>();
		}
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusChanged);
		mScheduleView.hideShadow();
		mScheduleView.setDaysListBackground(R.drawable.bottom_line_background);
		mScheduleView.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
		mScheduleView.setLocale(Locale.getDefault());
		mScheduleView.setDateFormat(LocalizationHelper.getShortTimeFormat(getContextActivity()));
		mScheduleView.setMode(ScheduleMode.MONTH, false);
		// Downlimit is today date
		mScheduleView.setDownLimitDate(CalendarUtils.getCalendarInstance());
		mScheduleView.setSelectedDates(mSelectedDates);
		mScheduleView.setScheduleListener(mScheduleListener);
	}

	private ScheduleListener mScheduleListener = new ScheduleListener() {

		@Override
		public void onWeekSelected(Calendar weekStartDate, boolean firstDisplayedWeek) {}

		@Override
		public void onPageStateIdle() {}

		@Override
		public void onPageScrolled(int scrollState) {}

		@Override
		public void onModeChanged(ScheduleMode mode) {}

		@Override
		public void onDateChanged(Calendar date) {}

		@Override
		public void onDayUnselected(Calendar unselectedDate) {
			// remove drops the first element equal under Calendar.equals, which compares the
			// instant and the calendar's settings; if none matches the list is unchanged.
			mSelectedDates.remove(unselectedDate);
		}

		@Override
		public void onDaySelected(Calendar selectedDate, boolean isCurrentDate) {
			// Days are appended in tap order, which is why the list is sorted before it is
			// returned.
			mSelectedDates.add(selectedDate);
		}

	};

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusChanged = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {
			// Sort dates
			Collections.sort(mSelectedDates, new Comparator<Calendar>() {

				@Override
				public int compare(Calendar lhs, Calendar rhs) {
					return lhs.getTime().compareTo(rhs.getTime());
				}
			});

			// Return data to fragment which opened this fragment
			Intent returnIntent = new Intent();
			returnIntent.putExtra("dates", mSelectedDates);
			getViewManager().onCloseWithResult(CalendarWithMultiselectFragment.this, Activity.RESULT_OK, returnIntent);
		}

		@Override
		public void onLeftObjClicked() {
			// Closes without a result, so selections made here are not returned.
			getViewManager().onClose();
		}
	};
}
