/*
 * Shows which staff were present or absent on a chosen day, and lets the user check staff in or
 * out and reorder the present staff. Every date change from the schedule view or the calendar
 * header goes through updateViewsAndLoadData. That method fetches the day's attendance for the
 * current business and passes the result to handleAttendanceListResponse on the UI thread. The
 * handler posts display values to the binding model and fills two adapters, created on first use:
 * one for present staff and one for absent staff. A check-in or check-out reloads the day after it
 * succeeds, while a reorder uses the server's reply directly.
 */
package net.quamera.business.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.StaffAttendanceAdapter;
import net.quamera.business.databinding.FragmentStaffAttendanceListBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.StaffAttendanceRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.StaffAttendanceResponse;
import net.quamera.business.lib.data.business.StaffAttendance;
import net.quamera.business.lib.data.business.StaffOrder;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.listeners.CalendarHeaderListener;

import pl.melraro.calendar.agenda.data.AgendaDisplayMode;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.schedule.data.ScheduleMode;
import pl.melraro.calendar.schedule.listener.ScheduleListener;

import retrofit2.Call;

public class StaffAttendanceListFragment extends BaseFragment implements StaffAttendanceAdapter.StaffAttendanceListener {

	/**
	 * Binding model of this fragment.
	 */
	private StaffAttendanceBindingModel mBindingModel = new StaffAttendanceBindingModel();

	/**
	 * Listener of schedule view.
	 */
	private ScheduleListener mScheduleListener = new ScheduleListener() {
		@Override
		public void onDaySelected(Calendar calendar, boolean userChanged) {
			// Any day selection reloads, whether the user made it or not. The calendar argument is
			// ignored because updateViewsAndLoadData reads the pressed date from the schedule view
			// itself.
			updateViewsAndLoadData();
		}

		@Override
		public void onWeekSelected(Calendar calendar, boolean userChanged) {

		}

		@Override
		public void onDayUnselected(Calendar calendar) {
		}

		@Override
		public void onModeChanged(ScheduleMode newScheduleMode) {
			// The header is told the calendar is expanded only in MONTH mode; every other schedule
			// mode counts as collapsed.
			if (newScheduleMode == ScheduleMode.MONTH) {
				mDataBinding.headerView.notifyCalendarExpand(true);
			} else {
				mDataBinding.headerView.notifyCalendarExpand(false);
			}
		}

		@Override
		public void onDateChanged(Calendar oldCalendar) {

		}

		@Override
		public void onPageScrolled(int month) {

		}

		@Override
		public void onPageStateIdle() {

		}
	};

	/**
	 * Listener of calendar header.
	 */
	private CalendarHeaderListener mCalendarHeaderListener = new CalendarHeaderListener() {

		@Override
		public void onPrevClicked() {
			// Previous and next both reload through updateViewsAndLoadData, which takes the day
			// from the schedule view and then writes it back into the header.
			updateViewsAndLoadData();
		}

		@Override
		public void onNextClicked() {
			updateViewsAndLoadData();
		}

		@Override
		public void onExpandCollapseCalendarClicked() {
			// Only the schedule view's mode is switched here; the header's expanded flag is
			// updated in onModeChanged.
			mDataBinding.scheduleView.switchMode();
		}

		@Override
		public void onHamburgerClicked() {

		}

		@Override
		public void onAddClicked() {

		}

		@Override
		public void onRefreshClicked() {

		}

		@Override
		public void onShowHideCalendarClicked() {

		}

		@Override
		public void onNotificationsClicked() {

		}

		@Override
		public void onShowFiltersClicked() {
			// The filters button closes this screen through the view manager instead of opening
			// any filter UI.
			getViewManager().onClose();
		}

		@Override
		public void onFiltersDayClicked() {

		}

		@Override
		public void onFiltersWeekClicked() {

		}

		@Override
		public void onFiltersStaffClicked() {

		}

		@Override
		public void onFiltersResourcesClicked() {

		}

		@Override
		public void onFiltersResourcesDetailsClicked(View tabAnchorView) {

		}

		@Override
		public void onFiltersCustomerClicked(View tabAnchorView) {

		}

		@Override
		public void onFiltersStatusClicked(View tabAnchorView) {

		}

		@Override
		public void onAgendaDisplayModeClicked() {
			updateViewsAndLoadData();
		}

	};

	/**
	 * Null until the first successful load, then reused for every later day so the RecyclerView
	 * keeps one adapter.
	 */
	private StaffAttendanceAdapter presentStaffersAdapter;

	/**
	 * Same rule as presentStaffersAdapter: built on the first response and refilled afterwards.
	 */
	private StaffAttendanceAdapter absentStaffersAdapter;

	/**
	 * Item touch helper for presentStaffersAdapter drag and drop listeners
	 */
	private ItemTouchHelperCallback mPresentStaffersItemTouchHelperCallback;

	/**
	 * Set in onCreateView. The listeners and loaders all reach views through it, so none of them
	 * may run before the view exists.
	 */
	private FragmentStaffAttendanceListBinding mDataBinding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_staff_attendance_list, container, false);
		// The activity is the lifecycle owner, so the layout's LiveData observers follow the
		// activity rather than the fragment's view.
		mDataBinding.setLifecycleOwner(getActivity());
		mDataBinding.setModel(mBindingModel);
		// Views must be configured first, because updateViewsAndLoadData reads the schedule view's
		// pressed date and writes to the header.
		confViews();
		updateViewsAndLoadData();
		FirebaseUtils.reportStaffAttendanceEnter();
		return mDataBinding.getRoot();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 288 reloads the current day; every other result goes to the superclass
		// alone.
		if (requestCode == 288) {
			updateViewsAndLoadData();
		}
	}

	private void confViews() {
		mDataBinding.attendanceRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
		mDataBinding.notPresentRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
		// The flag is true only for the present list, which is where the decoration skips a lone
		// item's divider.
		mDataBinding.attendanceRecyclerView.addItemDecoration(new StaffersItemDecoration(getContextActivity(), true));
		mDataBinding.notPresentRecyclerView.addItemDecoration(new StaffersItemDecoration(getContextActivity(), false));
		mDataBinding.scheduleView.hideShadow();
		mDataBinding.scheduleView.setAgendaMode(AgendaMode.DAY);
		mDataBinding.scheduleView.setFirstDayOfWeek(CalendarUtils.getCalendarInstance().getFirstDayOfWeek());
		mDataBinding.scheduleView.setLocale(Locale.getDefault());
		mDataBinding.scheduleView.setScheduleListener(mScheduleListener);
		// Future days cannot be picked, so attendance is only ever requested for today or earlier.
		mDataBinding.scheduleView.setDisableFutureDays(true);
		mDataBinding.scheduleView.refreshContents();
		mDataBinding.headerView.setSmallTitleText(getString(R.string.staff_attendance_list));
		mDataBinding.headerView.hideAllIcons();
		mDataBinding.headerView.setLeftObjectVisibility(View.VISIBLE);
		mDataBinding.headerView.setAgendaDisplayModeIcon(AgendaDisplayMode.DAY_SCHEDULE);
		mDataBinding.headerView.setCalendarHeaderListener(mCalendarHeaderListener);
		// The header starts on today; the first updateViewsAndLoadData call then overwrites it
		// with the schedule view's pressed date.
		mDataBinding.headerView.setDate(CalendarUtils.getCalendarInstance(), true);
		mDataBinding.businessClosedTodayTextView.setOnSpanClickedListener(new ClickableSpanTextView.OnSpanClickedListener() {
			@Override
			public void onSpanClicked(View widget, String text) {
				// The span always opens opening hours for today, not for the day selected in the
				// schedule view.
				getViewManager().onBusinessOpeningHoursCalendarRequested(CalendarUtils.getCalendarInstance());
			}
		});
		mDataBinding.attendancePresentSectionView.setSectionHintListener(new SectionView.SectionHintListener() {
			@Override
			public void hintClickedOfSection(View sectionHintView) {
				onStaffAttendanceHelpDialogRequested();
			}
		});

	}

	private void updateViewsAndLoadData() {
		// The progress dialog stays up until the callback hides it, including when the response is
		// null.
		showProgressDialog();
		Calendar calendar = mDataBinding.scheduleView.getPressedDate();
		mDataBinding.headerView.setDate(calendar, true);

		StaffAttendanceRequest staffAttendanceRequest;
		staffAttendanceRequest = QuameraApplication.getRetrofit().create(StaffAttendanceRequest.class);

		// Locale.US keeps the digits in the yyyy-MM-dd request parameter ASCII whatever the device
		// locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		QuameraApplication.getConnectionHandlerAsync().addRequest(staffAttendanceRequest.get(QuameraApplication.getBusinessId(), simpleDateFormat.format(new Date(calendar.getTimeInMillis()))), new RequestResultListener() {
			@Override
			public void onRequestResultReady(final BaseResponse baseResponse) {
				// The result listener is not assumed to run on the main thread, so all view and
				// adapter work is posted to the UI thread.
				getContextActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						// A null response only hides the dialog; nothing is shown and the lists
						// keep their previous contents.
						if (baseResponse != null) {
							if (baseResponse.hasException()) {
								UiUtils.showToastFromException(getContextActivity(), baseResponse);
							} else {
								final StaffAttendanceResponse staffAttendanceResponse = (StaffAttendanceResponse) baseResponse;
								handleAttendanceListResponse(staffAttendanceResponse);
							}
						}
					}
				});
			}
		});
	}

	private void handleAttendanceListResponse(StaffAttendanceResponse response) {
		// The date is read again when the response arrives, so the flags below reflect whatever
		// day is pressed at that moment.
		Calendar calendar = mDataBinding.scheduleView.getPressedDate();
		boolean isDateToday = DateUtils.isToday(calendar);
		// postValue applies values later on the main thread, so bound views update after this
		// method returns, not line by line.
		mBindingModel.isToday.postValue(isDateToday);
		mBindingModel.selectedDate.postValue(DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(calendar.getTimeInMillis())));
		mBindingModel.isBusinessClosed.postValue(response.getStaffAttendanceList().isBusinessClosed());

		List<StaffAttendance> presentStaffersList = response.getStaffAttendanceList().getPresentStaffers();
		mBindingModel.presentStaffers.postValue(presentStaffersList);

		List<StaffAttendance> absentStaffersList = response.getStaffAttendanceList().getAbsentStaffers();
		mBindingModel.absentStaffers.postValue(absentStaffersList);

		// On the first response the adapter is created with the list; on later ones the list and
		// today flag are swapped in and the whole list is redrawn.
		if (absentStaffersAdapter == null) {
			absentStaffersAdapter = new StaffAttendanceAdapter(absentStaffersList, false, isDateToday, this);
			mDataBinding.notPresentRecyclerView.setAdapter(absentStaffersAdapter);
		} else {
			absentStaffersAdapter.setStaffersList(absentStaffersList);
			absentStaffersAdapter.setIsToday(isDateToday);
			absentStaffersAdapter.notifyDataSetChanged();
		}

		if (presentStaffersAdapter == null) {
			presentStaffersAdapter = new StaffAttendanceAdapter(presentStaffersList, true, isDateToday, this);
			mDataBinding.attendanceRecyclerView.setAdapter(presentStaffersAdapter);
			// The touch helper is built only in this first branch, so it is attached to the
			// RecyclerView once and never stacked on later loads.
			mPresentStaffersItemTouchHelperCallback = new ItemTouchHelperCallback(presentStaffersAdapter, true, false, false);
			ItemTouchHelper presentItemTouchHelper = new ItemTouchHelper(mPresentStaffersItemTouchHelperCallback);
			presentItemTouchHelper.attachToRecyclerView(mDataBinding.attendanceRecyclerView);
		} else {
			presentStaffersAdapter.setStaffersList(presentStaffersList);
			presentStaffersAdapter.setIsToday(isDateToday);
			presentStaffersAdapter.notifyDataSetChanged();
		}

		// The callback is non-null here because it is created alongside the present adapter.
		// Dragging needs at least two items: a list of size 1 disables it, a list of size 2
		// enables it.
		if (presentStaffersList.size() <= 1) {
			mPresentStaffersItemTouchHelperCallback.setDraggable(false);
		} else {
			mPresentStaffersItemTouchHelperCallback.setDraggable(true);
		}
	}

	@Override
	public void onCheckInClicked(long staffId) {
		changeStafferAttendance(staffId, true);
	}

	@Override
	public void onCheckOutClicked(long staffId) {
		changeStafferAttendance(staffId, false);
	}

	@Override
	public void onStaffReorder(List<StaffAttendance> staffers) {
		// Ids are collected in the order the adapter passes them, and that order is what the
		// server is given as the new staff order.
		List<Long> staffersIdsWithAttendance = new ArrayList<>();
		for (StaffAttendance staffAttendance : staffers) {
			staffersIdsWithAttendance.add(staffAttendance.getId());
		}

		showProgressDialog();

		StaffAttendanceRequest staffAttendanceRequest;
		staffAttendanceRequest = QuameraApplication.getRetrofit().create(StaffAttendanceRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(staffAttendanceRequest.put(QuameraApplication.getBusinessId(), new StaffOrder(staffersIdsWithAttendance)), new RequestResultListener() {
			@Override
			public void onRequestResultReady(BaseResponse baseResponse) {
				getContextActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						if (baseResponse != null) {
							if (baseResponse.hasException()) {
								UiUtils.showToastFromException(getContextActivity(), baseResponse);
							} else {
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
								final StaffAttendanceResponse staffAttendanceResponse = (StaffAttendanceResponse) baseResponse;
								// The reply to a reorder carries the attendance list, so it
								// refreshes both adapters without a second request.
								handleAttendanceListResponse(staffAttendanceResponse);
							}
						}
					}
				});
			}
		});
	}

	private void changeStafferAttendance(long staffId, boolean attending) {
		showProgressDialog();
		Call<StaffAttendanceResponse> call;
		// Check-in sends a POST and check-out a DELETE, both keyed by business id and staff id.
		if (attending) {
			call = QuameraApplication.getRetrofit().create(StaffAttendanceRequest.class).post(QuameraApplication.getBusinessId(), staffId);
		} else {
			call = QuameraApplication.getRetrofit().create(StaffAttendanceRequest.class).delete(QuameraApplication.getBusinessId(), staffId);
		}
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, new RequestResultListener() {
			@Override
			public void onRequestResultReady(BaseResponse baseResponse) {
				getContextActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						if (baseResponse != null) {
							if (baseResponse.hasException()) {
								UiUtils.showToastFromException(getContextActivity(), baseResponse);
							} else {
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
								// After a successful change the whole day is fetched again rather
								// than reading the reply.
								updateViewsAndLoadData();
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Binding model of this fragment.
	 */
	public class StaffAttendanceBindingModel {
		public MutableLiveData<String> selectedDate = new MutableLiveData<>();
		public MutableLiveData<Boolean> isToday = new MutableLiveData<>();
		public MutableLiveData<Boolean> isBusinessClosed = new MutableLiveData<>();
		public MutableLiveData<List<StaffAttendance>> presentStaffers = new MutableLiveData<>();
		public MutableLiveData<List<StaffAttendance>> absentStaffers = new MutableLiveData<>();

		/**
		 * setValue fills every field synchronously, so the bound layout has non-null booleans and
		 * an empty date before the first response posts real values.
		 */
		StaffAttendanceBindingModel() {
			isToday.setValue(false);
			isBusinessClosed.setValue(false);
			presentStaffers.setValue(null);
			absentStaffers.setValue(null);
			selectedDate.setValue("");
		}
	}

	public class StaffersItemDecoration extends RecyclerView.ItemDecoration {

		private Drawable mDivider;
		private boolean mPresentStaffers;

		/**
		 * The divider drawable sets both the gap height and the drawn line for each row.
		 */
		private StaffersItemDecoration(Context context, boolean presentStaffers) {
			mDivider = ContextCompat.getDrawable(context, R.drawable.recycle_line_divider);
			mPresentStaffers = presentStaffers;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Space for a divider is reserved under every item, including a lone present staffer
			// whose divider onDraw skips.
			outRect.bottom = mDivider.getIntrinsicHeight();
		}

		@Override
		public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
			int paddingLeft = parent.getPaddingLeft();
			int paddingRight = parent.getWidth() - parent.getPaddingRight();

			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// In the present list a single visible child gets no divider line; the absent list
				// draws one under every child.
				if (mPresentStaffers && childCount == 1) {
					break;
				}
				View child = parent.getChildAt(i);

				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				// The names say padding, but these are the divider's bounds: it starts at the
				// child's bottom plus its bottom margin and spans the parent's width inside its
				// horizontal padding. For example, a child bottom of 100 with margin 4 and a
				// divider height of 2 gives top 104 and bottom 106.
				int paddingTop = child.getBottom() + params.bottomMargin;
				int paddingBottom = paddingTop + mDivider.getIntrinsicHeight();
				mDivider.setBounds(paddingLeft, paddingTop, paddingRight, paddingBottom);
				mDivider.draw(canvas);
			}
		}
	}
}
