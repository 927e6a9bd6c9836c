/*
 * Lets the user edit a calendar filter and returns the edited filter to the fragment that opened
 * it. initData reads the arguments set by newInstance, and confViews wires the header, type
 * selector, resource, customer and status views. Every child-view callback ends in
 * updateViewState, which syncs the type selector, the list title and the enabled state of the
 * apply controls. Apply or apply-default closes with RESULT_OK and the filter under
 * "calendar_filter"; back or the header's left button closes with RESULT_CANCELED.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.CustomerCompacted;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.FilterByCustomerView;
import net.quamera.business.views.FilterByResourceView;
import net.quamera.business.views.FilterByStatusView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.TextHeaderView;

import pl.melraro.calendar.agenda.data.AgendaMode;

public class CalendarFilterFragment extends BaseFragment {

	private final static String TAG = CalendarFilterFragment.class.getSimpleName();

	private TextHeaderView mHeader;
	private OptionSelectorView mTypeOptionsTypeView;
	private ProximaView mResourcesTitleView;
	private FilterByResourceView mFilterByResourceView;
	private ProximaView mFilterByCustomerTitleView;
	private FilterByCustomerView mFilterByCustomerView;
	private FilterByStatusView mFilterByStatusView;
	private ProximaView mApplyButton;
	private ProximaView mApplyDefaultButton;
	private View mFilterTypeTitle;

	/**
	 * Built in initData and handed by reference to the resource, customer and status views in
	 * confViews, so all of them and this fragment hold the same instance; apply-default replaces
	 * it with a fresh default.
	 */
	private CalendarFilter mCalendarFilter;
	private ArrayList<Resource> mResources;
	private CalendarData mCalendarData;
	private Date mSelectedDate;
	private AgendaMode mAgendaMode;

	/**
	 * Any resource selection change only re-runs updateViewState, which re-checks whether apply
	 * may be enabled.
	 */
	private FilterByResourceView.FilterByResourceListener mFilterByResourceListener = new FilterByResourceView.FilterByResourceListener() {

		@Override
		public void filterChanged() {
			updateViewState();
		}

	};

	private FilterByStatusView.FilterByStatusListener mFilterByStatusListener = new FilterByStatusView.FilterByStatusListener() {

		@Override
		public void noFilterSelected() {
			updateViewState();
		}

		@Override
		public void filterSelected() {
			updateViewState();
		}

	};

	private OptionSelectorView.OptionSelectorListener mOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {

		@Override
		public void onOptionSelected(int option) {
			// Index 0 means staff and any other index means resources; the resource view is then
			// re-assigned with the updated filter before the state refresh.
			if (option == 0) {
				mCalendarFilter.setResourceType(ResourceType.STAFF_MEMBER);
			} else {
				mCalendarFilter.setResourceType(ResourceType.RESOURCE);
			}
			mFilterByResourceView.assign(mResources, mCalendarFilter, mCalendarData, mSelectedDate, mAgendaMode);
			updateViewState();
		}
	};

	private View.OnClickListener mOnApllyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both apply buttons share this listener and are told apart by view id. The default
			// button discards every edit; the normal button overwrites the status list only when
			// the status view has a selection, so a null selection keeps the statuses already in
			// the filter.
			if (v.getId() == mApplyDefaultButton.getId()) {
				mCalendarFilter = CalendarFilter.getDefault();
			} else {
				// Replace STATUS filter with selected statuses
				if (mFilterByStatusView.getSelectedStatuses() != null) {
					mCalendarFilter.getBookingStatusList().clear();
					mCalendarFilter.getBookingStatusList().addAll(mFilterByStatusView.getSelectedStatuses());
				}
			}

			// Return data to fragment which open this fragment
			Intent returnIntent = new Intent();
			returnIntent.putExtra("calendar_filter", mCalendarFilter);
			getViewManager().onCloseWithResult(CalendarFilterFragment.this, Activity.RESULT_OK, returnIntent);
		}
	};

	/**
	 * Create new instance of CalendarFilterFragment
	 * 
	 * @param filter
	 *            - filter which should be initialized in view
	 * @param resources
	 *            - reosurces/staff members which are allowed to chose from
	 *            (depends on current mode/other filter conditions)
	 * @param calendarData
	 *            - calendar data
	 * @return fragment with arguments
	 */
	public static CalendarFilterFragment newInstance(CalendarFilter filter, ArrayList<Resource> resources,
			CalendarData calendarData, Date selectedDate, AgendaMode agendaMode) {
		// Sets request code 127 with no target fragment; the argument keys below must match those
		// read back in initData.
		CalendarFilterFragment fragment = new CalendarFilterFragment();
		fragment.setTargetFragment(null, 127);
		Bundle extras = new Bundle();
		extras.putSerializable("calendar_filter", filter);
		extras.putSerializable("resources", resources);
		extras.putSerializable("calendar_data", calendarData);
		extras.putSerializable("selected_date", selectedDate);
		extras.putSerializable("agenda_mode", agendaMode);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		// Only request code 48 is handled. The customer is replaced only on RESULT_OK, but the
		// customer view is re-assigned either way so it shows the filter's current customer.
		if (requestCode == 48) {
			if (resultCode == Activity.RESULT_OK) {
				CustomerCompacted selectedCustomer = (CustomerCompacted) returnedIntent
						.getSerializableExtra("selected_customer");
				mCalendarFilter.setCustomer(selectedCustomer);
			}
			mFilterByCustomerView.assign(mCalendarFilter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// findViews must run before confViews so the view fields are non-null, and initData before
		// it because confViews reads the filter, resources and calendar data.
		View view = inflater.inflate(R.layout.fragment_calendar_filter, parent, false);
		initData();
		findViews(view);
		confViews();
		return view;
	}

	@Override
	public boolean onBackRequested() {
		// Closes with RESULT_CANCELED and a null intent, so no filter is handed back.
		getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
		return false;
	}

	// ------------------------------------------------
	// Private methods
	// ------------------------------------------------

	private void initData() {
		Bundle extras = getArguments();
		// Requires the arguments from newInstance; without them extras is null and this throws a
		// NullPointerException. The passed filter goes through the CalendarFilter constructor, and
		// the resulting instance is the one edited here.
		mCalendarFilter = new CalendarFilter((CalendarFilter) extras
				.getSerializable("calendar_filter"));
		mResources = (ArrayList<Resource>) extras.getSerializable("resources");
		mCalendarData = (CalendarData) extras.getSerializable("calendar_data");
		mSelectedDate = (Date) extras.getSerializable("selected_date");
		mAgendaMode = (AgendaMode) extras.getSerializable("agenda_mode");
	}

	private void findViews(View view) {
		mHeader = (TextHeaderView) view.findViewById(R.id.calendarFilterHeader);
		mTypeOptionsTypeView = (OptionSelectorView) view.findViewById(R.id.calendarFilterOptions);
		mResourcesTitleView = (ProximaView) view.findViewById(R.id.calendarFilterResourceTitle);
		mFilterByResourceView = (FilterByResourceView) view.findViewById(R.id.calendarFilterResource);
		mFilterByCustomerTitleView = (ProximaView) view.findViewById(R.id.calendarFilterCustomerTitle);
		mFilterByCustomerView = (FilterByCustomerView) view.findViewById(R.id.calendarFilterCustomer);
		mFilterByStatusView = (FilterByStatusView) view.findViewById(R.id.calendarFilterStatus);
		mApplyButton = (ProximaView) view.findViewById(R.id.calendarFilterApply);
		mApplyDefaultButton = (ProximaView) view.findViewById(R.id.calendarFilterApplyDefault);
		mFilterTypeTitle = view.findViewById(R.id.filterTypeTitle);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mTypeOptionsTypeView.setOptionSelectorListener(mOptionSelectorListener);

		mFilterByResourceView.assign(mResources, mCalendarFilter, mCalendarData, mSelectedDate, mAgendaMode);
		// Offline, the customer section is hidden but is still assigned the filter and given its
		// listener.
		if (QuameraApplication.isInOfflineMode()) {
			mFilterByCustomerTitleView.setVisibility(View.GONE);
			mFilterByCustomerView.setVisibility(View.GONE);
		}
		mFilterByCustomerView.assign(mCalendarFilter);
		mFilterByCustomerView.setFilterByCustomerListener(mFilterByCustomerListener);
		mFilterByStatusView.assignCalendarFilter(mCalendarFilter);
		mApplyButton.setOnClickListener(mOnApllyClickListener);
		mApplyDefaultButton.setOnClickListener(mOnApllyClickListener);
		mFilterByResourceView.setFilterByResourceListener(mFilterByResourceListener);
		mFilterByStatusView.setFilterByStatusListener(mFilterByStatusListener);

		// If there is no resources, hide RESOURCE tab
		boolean hasResources = false;
		boolean hasMultipleStaffMemebers = false;
		if (mCalendarData != null) {
			int staffCount = 0;
			for (CalendarResource res : mCalendarData.getResources()) {
				if (res.getType() == ResourceType.RESOURCE) {
					hasResources = true;
				} else {
					staffCount++;
				}
			}
			if (staffCount > 1) {
				hasMultipleStaffMemebers = true;
			}
		}
		if (!hasResources) {
			mTypeOptionsTypeView.setVisibility(View.GONE);
			mFilterTypeTitle.setVisibility(View.GONE);

			// If there is no resources and single staff member, hide Staff label
			if (hasMultipleStaffMemebers == false) {
				mResourcesTitleView.setVisibility(View.GONE);
				mFilterByResourceView.setVisibility(View.GONE);
			}
		}

		// Runs once at the end so the selector, title and apply state match the initial filter.
		updateViewState();
	}

	private void updateViewState() {
		// Type
		if (ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType())) {
			mTypeOptionsTypeView.selectOptionWithoutNotify(0);
			mResourcesTitleView.setText(R.string.calendar_filter_staff);
		} else {
			mTypeOptionsTypeView.selectOptionWithoutNotify(1);
			mResourcesTitleView.setText(R.string.calendar_filter_resources);
		}
		// Apply enable
		if (FilterByResourceType.NONE.equals(mCalendarFilter.getFilterByResourceType())
				|| null == mFilterByStatusView.getSelectedStatuses()) {
			mApplyButton.setEnabled(false);
			mHeader.setRightObjectEnabled(false);
		} else {
			mApplyButton.setEnabled(true);
			mHeader.setRightObjectEnabled(true);
		}
		mFilterByResourceView.refreshState();
	}

	// ------------------------------------------------
	// Private listeners
	// ------------------------------------------------

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {
			// do nothing
		}

		@Override
		public void onLeftObjClicked() {
			// The header's left button behaves like back and closes with RESULT_CANCELED.
			onBackRequested();
		}
	};

	private FilterByCustomerView.FilterByCustomerListener mFilterByCustomerListener = new FilterByCustomerView.FilterByCustomerListener() {

		@Override
		public void selectCustomerFromSeparatedView() {
			getViewManager().onCustomersRequested(null, true);
		}

		@Override
		public void searchContainerShown() {
			// do nothing
		}

		@Override
		public void filterChanged() {
			// do nothing
		}
	};

}
