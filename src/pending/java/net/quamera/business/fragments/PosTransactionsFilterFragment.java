/*
 * Shows a from/to date range for filtering point-of-sale transactions and returns the chosen range
 * to whoever opened it. The starting calendars arrive as arguments and are handed to a
 * DateRangeSelectorView. When the view asks for a date, mChangeFromDate records which end is being
 * edited before the picker opens, and onActivityResult later uses that flag to route the picked
 * date. Apply returns the view's calendars with RESULT_OK, the default button returns RESULT_OK
 * with no calendars, and the header's left action cancels.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import net.quamera.business.R;
import net.quamera.business.views.DateRangeSelectorView;
import net.quamera.business.views.header.TextHeaderView;

public class PosTransactionsFilterFragment extends BaseFragment {

	private TextHeaderView mHeaderView;
	private DateRangeSelectorView mDateRangeSelectorView;
	private View mApplyButton;
	private View mApplyDefaultButton;

	private Calendar mCalendarFrom;
	private Calendar mCalendarTo;

	// flag informing which date is being changed
	private boolean mChangeFromDate;

	/**
	 * The calendars are stored as Serializable arguments under "calendar_from" and "calendar_to",
	 * the keys that initData reads back and that onRightObjClicked uses for the result.
	 */
	public static PosTransactionsFilterFragment newInstance(Calendar calendarFrom, Calendar calendarTo) {
		PosTransactionsFilterFragment fragment = new PosTransactionsFilterFragment();
		fragment.setTargetFragment(null, 166);

		Bundle args = new Bundle();
		args.putSerializable("calendar_from", calendarFrom);
		args.putSerializable("calendar_to", calendarTo);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pos_transactions_filter, container, false);

		// The order matters: initData must fill the calendar fields and findViews must bind the
		// views before confViews passes those calendars to the selector view.
		initData();
		findViews(view);
		confViews();

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// date was picked
		if (requestCode == 32) {
			// A picker result is routed only for request code 32; other codes reach just the
			// superclass.
			if (resultCode == Activity.RESULT_OK) {

				// The flag was set by onDateFromRequested or onDateTillRequested before the picker
				// opened, so it decides which end receives the picked date.
				if (mChangeFromDate) {
					mCalendarFrom = (Calendar) data.getSerializableExtra("selected_calendar");
				} else {
					mCalendarTo = (Calendar) data.getSerializableExtra("selected_calendar");
				}

				// Only the "to" date is ever adjusted: if "from" becomes the 10th while "to" is
				// the 5th, "to" becomes a clone of the 10th. The clone keeps the two fields from
				// sharing one Calendar object.
				if (mCalendarTo.before(mCalendarFrom)) {
					mCalendarTo = (Calendar) mCalendarFrom.clone();
				}

				mDateRangeSelectorView.assign(mCalendarFrom, mCalendarTo);

			} else {
				// On a cancelled pick both calendars stay as they were and the view only refreshes
				// its own state.
				mDateRangeSelectorView.updateViewState();
			}
		}
	}

	private void initData() {
		mCalendarFrom = (Calendar) getArguments().getSerializable("calendar_from");
		mCalendarTo = (Calendar) getArguments().getSerializable("calendar_to");
	}

	private void findViews(View view) {
		mHeaderView = view.findViewById(R.id.posTransactionsFilterHeader);
		mDateRangeSelectorView = view.findViewById(R.id.posTransactionsFilterDateRangeSelectorView);
		mApplyButton = view.findViewById(R.id.posTransactionsFilterApplyButton);
		mApplyDefaultButton = view.findViewById(R.id.posTransactionsFilterApplyDefaultButton);
	}

	private void confViews() {
		mHeaderView.setRightObjectEnabled(true);
		mApplyButton.setEnabled(true);

		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mApplyButton.setOnClickListener(mOnClickListener);
		mApplyDefaultButton.setOnClickListener(mOnClickListener);
		mDateRangeSelectorView.setDateRangeSelectorListener(mDateRangeSelectorListener);

		// This is the initial push of the argument calendars into the selector. Later changes are
		// pushed again from onActivityResult.
		mDateRangeSelectorView.assign(mCalendarFrom, mCalendarTo);
	}

	/**
	 * listener for date range selector
	 */
	private DateRangeSelectorView.DateRangeSelectorListener mDateRangeSelectorListener = new DateRangeSelectorView.DateRangeSelectorListener() {

		@Override
		public void onDateFromRequested(Calendar initialCalendar) {
			mChangeFromDate = true;
			onDateSelectionDialogRequested(getContextString(R.string.from), initialCalendar, null);
		}

		@Override
		public void onDateTillRequested(Calendar initialCalendar) {
			mChangeFromDate = false;
			onDateSelectionDialogRequested(getContextString(R.string.to), initialCalendar, null);
		}

		// Defaults reported by the view replace the fields, so a later clamp in onActivityResult
		// compares against those defaults.
		@Override
		public void onDefaultCalendarFromSet(Calendar defaultCalendar) {
			mCalendarFrom = defaultCalendar;
		}

		@Override
		public void onDefaultCalendarToSet(Calendar defaultCalendar) {
			mCalendarTo = defaultCalendar;
		}

	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Apply reuses the header's right action, so both controls return the same result. The
			// only other view using this listener is the default button.
			if (v.getId() == mApplyButton.getId()) {
				mOnHeaderStatusListener.onRightObjClicked();
			} else {
				// Unlike apply, this result carries an Intent with no calendar extras.
				Intent data = new Intent();
				getViewManager().onCloseWithResult(PosTransactionsFilterFragment.this, Activity.RESULT_OK, data);
			}
		}

	};

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			// Cancelling returns RESULT_CANCELED with no data.
			getViewManager().onCloseWithResult(PosTransactionsFilterFragment.this, Activity.RESULT_CANCELED, null);
		}

		@Override
		public void onRightObjClicked() {
			Intent data = new Intent();
			// The result is read from the selector view, not from mCalendarFrom or mCalendarTo.
			data.putExtra("calendar_from", mDateRangeSelectorView.getFromCalendar());
			data.putExtra("calendar_to", mDateRangeSelectorView.getToCalendar());

			getViewManager().onCloseWithResult(PosTransactionsFilterFragment.this, Activity.RESULT_OK, data);
		}

	};

}
