/*
 * Shows a panel of checkable booking-status buttons, an "all" toggle and a "none" button, all kept
 * in step with the HashSet mStatuses. assignNotificationsFilter or assignCalendarFilter must be
 * called before any interaction. The call sets mStatusType, which gives the full count (6 or 8)
 * and decides which statuses "all" fills in. It also creates mStatuses, which the listeners and
 * getSelectedStatuses read. Each status button carries its BookingStatus as its view tag, so one
 * shared listener can add or remove statuses by tag. FilterByStatusListener hears filterSelected
 * or noFilterSelected, and getSelectedStatuses reports "none" as null and "all" as an empty set.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashSet;

import net.quamera.business.R;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.utils.TextUtils;

public class FilterByStatusView extends LinearLayout {

	//views -----------------------------------------------------------------------------------------------------------

	private LinearLayout mStatusesContainer;
	private CheckableImageButtonView mAllButtonView;
	private View mSelectNoneButton;
	private CheckableImageButtonView mFilterConfirmed;
	private CheckableImageButtonView mFilterFinished;
	private CheckableImageButtonView mFilterModified;
	private CheckableImageButtonView mFilterProposed;
	private CheckableImageButtonView mFilterNoShow;
	private CheckableImageButtonView mFilterToBeConfirmed;
	private CheckableImageButtonView mFilterDeclined;
	private CheckableImageButtonView mFilterCanceled;

	//fields ----------------------------------------------------------------------------------------------------------

	private NotificationsFilter mNotificationsFilter;
	/**
	 * Created in assign. The listeners and getSelectedStatuses all dereference it, so assign must
	 * run first.
	 */
	private HashSet<BookingStatus> mStatuses;
	private FilterByStatusListener mFilterByStatusListener;
	/**
	 * Chooses the full-count threshold and which status list fillBookingStatuses uses. It is null
	 * until an assign method runs.
	 */
	private StatusType mStatusType;

	//listeners -------------------------------------------------------------------------------------------------------

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnAllButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
		@Override
		public void onCheckedChanged(CheckableImageButtonView view, boolean isChecked) {
			if (!isChecked) {
				// Turning "all" off reuses the "none" handler, which clears the set and every
				// button.
				mOnNoneButtonClickedListener.onClick(mSelectNoneButton);
			} else {
				// Fills the set with the mode's full list. Each CheckableImageButtonView that is a
				// direct child of the container is then checked silently, so their own listeners
				// do not fire.
				fillBookingStatuses();
				for (int i = 0; i < mStatusesContainer.getChildCount(); i++) {
					if (mStatusesContainer.getChildAt(i) instanceof CheckableImageButtonView) {
						((CheckableImageButtonView)mStatusesContainer.getChildAt(i)).setCheckedWithoutNotify(true);
					}
				}
				if (mFilterByStatusListener != null) {
					mFilterByStatusListener.filterSelected();
				}
			}
		}
	};

	private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnStatusButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
		@Override
		public void onCheckedChanged(CheckableImageButtonView view, boolean isChecked) {
			if (isChecked) {
				// The tag was set to the button's BookingStatus in assignBookingStatus. In
				// calendar mode the count is 6: with 5 statuses chosen, checking a sixth distinct
				// one makes the size 6, so "all" gets checked silently. Adding a status already in
				// the set leaves the size unchanged.
				mStatuses.add((BookingStatus)view.getTag());
				if (mStatuses.size() == mStatusType.getAllStatusesCount()) {
					mAllButtonView.setCheckedWithoutNotify(true);
				}
				if (mFilterByStatusListener != null) {
					mFilterByStatusListener.filterSelected();
				}
			} else {
				mStatuses.remove(view.getTag());
				// Any uncheck turns "all" off. The listener is told only when the last status is
				// removed, and removing one of several tells it nothing.
				mAllButtonView.setCheckedWithoutNotify(false);
				if (mStatuses.size() == 0 && mFilterByStatusListener != null) {
					mFilterByStatusListener.noFilterSelected();
				}
			}
		}
	};

	private OnClickListener mOnNoneButtonClickedListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Everything is reset silently, so the listener gets exactly one noFilterSelected
			// call.
			mAllButtonView.setCheckedWithoutNotify(false);
			mStatuses.clear();
			for (int i = 0; i < mStatusesContainer.getChildCount(); i++) {
				if (mStatusesContainer.getChildAt(i) instanceof CheckableImageButtonView) {
					((CheckableImageButtonView)mStatusesContainer.getChildAt(i)).setCheckedWithoutNotify(false);
				}
			}
			if (mFilterByStatusListener != null) {
				mFilterByStatusListener.noFilterSelected();
			}
		}
	};
	//constructors ----------------------------------------------------------------------------------------------------

	public FilterByStatusView(Context context) {
		super(context);
		init();
	}

	public FilterByStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FilterByStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	//inner classes ---------------------------------------------------------------------------------------------------

	public static interface FilterByStatusListener {
		/**
		 * filterSelected fires when "all" is turned on or when any status is checked.
		 * noFilterSelected fires for "none", for turning "all" off, or when the last status is
		 * unchecked.
		 */
		void filterSelected();

		void noFilterSelected();
	}

	private static enum StatusType {
		/**
		 * These counts are compared with mStatuses.size() in the status listener and in
		 * getSelectedStatuses to decide that every status is selected.
		 */
		CALENDAR_FILTERS(6),
		NOTIFICATION_FILTERS(8);

		int mAllStatusesCount;

		StatusType(int allStatusesCount) {
			mAllStatusesCount = allStatusesCount;
		}

		int getAllStatusesCount() {
			return mAllStatusesCount;
		}
	}

	//methods ---------------------------------------------------------------------------------------------------------

	//init

	private void init() {
		findViews();
		confViews();
	}

	private void findViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_filter_by_status, this, true);
		mAllButtonView = (CheckableImageButtonView)findViewById(R.id.filterByStatusAllView);
		mSelectNoneButton = findViewById(R.id.filterByStatusSelectNoneButton);
		mStatusesContainer = (LinearLayout)findViewById(R.id.filterByStatusLayout);
		mFilterConfirmed = (CheckableImageButtonView)findViewById(R.id.filterConfirmed);
		mFilterFinished = (CheckableImageButtonView)findViewById(R.id.filterFinished);
		mFilterModified = (CheckableImageButtonView)findViewById(R.id.filterModified);
		mFilterProposed = (CheckableImageButtonView)findViewById(R.id.filterProposed);
		mFilterToBeConfirmed = (CheckableImageButtonView)findViewById(R.id.filterToBeConfirmed);
		mFilterNoShow = (CheckableImageButtonView)findViewById(R.id.filterNoShow);
		mFilterDeclined = (CheckableImageButtonView)findViewById(R.id.filterDeclined);
		mFilterCanceled = (CheckableImageButtonView)findViewById(R.id.filterCanceled);
	}

	private void confViews() {
		// The "all" button and the "none" button each get their own handler. The eight status
		// buttons share one handler through assignBookingStatus.
		mAllButtonView.setOnCheckableImageButtonChangeListener(mOnAllButtonChangeListener);
		mSelectNoneButton.setOnClickListener(mOnNoneButtonClickedListener);
		assignBookingStatus(mFilterConfirmed, BookingStatus.ACCEPTED);
		assignBookingStatus(mFilterFinished, BookingStatus.FINISHED);
		assignBookingStatus(mFilterModified, BookingStatus.MODIFIED);
		assignBookingStatus(mFilterProposed, BookingStatus.PROPOSED);
		assignBookingStatus(mFilterNoShow, BookingStatus.NO_SHOW);
		assignBookingStatus(mFilterToBeConfirmed, BookingStatus.WAITING_CONFIRMATION);
		assignBookingStatus(mFilterDeclined, BookingStatus.DECLINED);
		assignBookingStatus(mFilterCanceled, BookingStatus.CANCELED);
	}

	private void assignBookingStatus(CheckableImageButtonView view, BookingStatus status) {
		// The label comes from TextUtils.translateEnum. The tag holds the status that the shared
		// listener adds to or removes from mStatuses.
		view.setText(TextUtils.translateEnum(getContext(), status));
		view.setTag(status);
		view.setOnCheckableImageButtonChangeListener(mOnStatusButtonChangeListener);
	}

	//public

	public void assignNotificationsFilter(NotificationsFilter notificationsFilter) {
		mNotificationsFilter = notificationsFilter;
		mStatusType = StatusType.NOTIFICATION_FILTERS;
		// The filter's status set must not be null, because it is copied in assign.
		assign(notificationsFilter.getStatuses());
	}

	public void assignCalendarFilter(CalendarFilter calendarFilter) {
		mStatusType = StatusType.CALENDAR_FILTERS;
		assign(calendarFilter.getBookingStatusList());
	}

	private void assign(HashSet<BookingStatus> statuses) {

		// A fresh copy, so toggling buttons does not change the set held by the filter passed in.
		mStatuses = new HashSet<BookingStatus>();
		mStatuses.addAll(statuses);
		// An empty incoming set means "all". For example, an empty calendar filter checks "all"
		// and fills mStatuses with getCalendarStatuses, and each button below is then checked if
		// its status is in the set.
		if (mStatuses.size() == 0) {
			mAllButtonView.setCheckedWithoutNotify(true);
			fillBookingStatuses();
		} else {
			mAllButtonView.setCheckedWithoutNotify(false);
		}
		mFilterConfirmed.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.ACCEPTED));
		mFilterFinished.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.FINISHED));
		mFilterModified.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.MODIFIED));
		mFilterProposed.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.PROPOSED));
		mFilterNoShow.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.NO_SHOW));
		mFilterToBeConfirmed.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.WAITING_CONFIRMATION));
		// Only notification mode makes the declined and canceled buttons visible and sets their
		// state. It also gives the proposed button an offset_medium bottom padding.
		if (StatusType.NOTIFICATION_FILTERS.equals(mStatusType)) {
			mFilterDeclined.setVisibility(View.VISIBLE);
			mFilterCanceled.setVisibility(View.VISIBLE);
			mFilterDeclined.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.DECLINED));
			mFilterCanceled.setCheckedWithoutNotify(mStatuses.contains(BookingStatus.CANCELED));
			mFilterProposed.setPadding(mFilterProposed.getPaddingLeft(), mFilterProposed.getPaddingTop(), mFilterProposed.getPaddingRight(), getContext().getResources().getDimensionPixelOffset(R.dimen.offset_medium));
		}
	}

	private void fillBookingStatuses() {
		mStatuses.clear();
		// Any type other than CALENDAR_FILTERS, including null, falls back to the notification
		// statuses.
		if (StatusType.CALENDAR_FILTERS.equals(mStatusType)) {
			mStatuses.addAll(BookingStatus.getCalendarStatuses());
		} else {
			mStatuses.addAll(BookingStatus.getNotificationsStatuses());
		}
		
	}

	// Returns null if no filter is set up
	// Returns empty HashSet if all filters are set
	// Returns HashSet of BookingStatus if some filters are set
	public HashSet<BookingStatus> getSelectedStatuses() {
		if (mStatuses.size() == 0) {
			return null;
		} else if (mStatuses.size() == mStatusType.getAllStatusesCount()) {
			return new HashSet<BookingStatus>();
		} else {
			// Returns the view's own set rather than a copy, so later button changes show up in
			// it.
			return mStatuses;
		}
	}

	public void setFilterByStatusListener(FilterByStatusListener filterByStatusListener) {
		mFilterByStatusListener = filterByStatusListener;
	}
}
