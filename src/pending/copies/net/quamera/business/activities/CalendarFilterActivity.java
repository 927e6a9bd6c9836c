/*
 * An Android screen that edits a calendar filter, either by staff members or by other resources,
 * and returns it to the caller. It builds a new CalendarFilter from the "calendar_filter" extra.
 * From the calendar data it derives the ids of every resource of the chosen type, and the ids the
 * filter reports as working. Each user action changes mCalendarFilter and then calls
 * updateViewState, which syncs the type selector and the save button and rebuilds the adapter's
 * rows. Either bottom button finishes the activity with RESULT_OK and the filter under the same
 * extra key.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.calendar.agenda.data.AgendaMode;
import net.quamera.business.databinding.ActivityCalendarFilterBinding;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.views.CalendarFilterHeaderView;
import net.quamera.business.views.FilterByResourceItemView;
import net.quamera.business.views.OptionSelectorView;

public class CalendarFilterActivity extends BaseActivity {

	/**
	 * Option 0 means staff members and any other position means resources. The id lists depend on
	 * the type, so they are regenerated before the view refreshes. The event label is taken from
	 * the newly set type.
	 */
	private OptionSelectorView.OptionSelectorListener mOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {
		@Override
		public void onOptionSelected(int position) {
			if (position == 0)
				mCalendarFilter.setResourceType(ResourceType.STAFF_MEMBER);
			else
				mCalendarFilter.setResourceType(ResourceType.RESOURCE);

			generateResourcesIds();
			updateViewState();

			reportEvent("view_opened");
		}
	};

	private View.OnClickListener onApplyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Save and default share this listener. The default button replaces every edit with
			// CalendarFilter.getDefault() before returning, so only the save button returns the
			// user's changes.
			if (view.getId() == binding.defaultButton.getId()) {
				mCalendarFilter = CalendarFilter.getDefault();
				reportEvent("default_filter");
			}
			else {
				reportEvent("proceed_clicked");
			}

			Intent intent = new Intent();
			intent.putExtra("calendar_filter", mCalendarFilter);
			NavigationUtilsOld.finishWithResult(CalendarFilterActivity.this, RESULT_OK, intent);
		}
	};

	private ActivityCalendarFilterBinding binding;

	private CalendarFilter mCalendarFilter;
	private CalendarData mCalendarData;
	private Date mSelectedDate;
	private AgendaMode mAgendaMode;
	/**
	 * Ids of calendar resources whose type equals the filter's type, in calendar data order. Its
	 * size sets the number of item rows and is used to detect that every row has been selected.
	 */
	private ArrayList<Integer> mAllResourcesIds;
	/**
	 * Ids the filter reports as working for the selected date, used when the working option is
	 * chosen.
	 */
	private ArrayList<Integer> mWorkingResourcesIds;
	/**
	 * Stays null when there is no current staffer. Every only-me branch checks for null before
	 * using it.
	 */
	private Integer currentStafferId;
	private ResourcesAdapter resourceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ActivityCalendarFilterBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_calendar_filter, null, false);
		View v = binding.getRoot();
		setContentView(v);

		// initData must run first, because confViews ends in updateViewState, which reads the
		// filter and the id lists.
		initData();
		confViews();
	}

	private void initData() {
		mCalendarFilter = new CalendarFilter((CalendarFilter) getIntent().getSerializableExtra("calendar_filter"));
		mCalendarData = (CalendarData) getIntent().getSerializableExtra("calendar_data");
		mSelectedDate = (Date) getIntent().getSerializableExtra("selected_date");
		mAgendaMode = (AgendaMode) getIntent().getSerializableExtra("agenda_mode");

		mAllResourcesIds = new ArrayList<>();
		mWorkingResourcesIds = new ArrayList<>();

		// The current staffer's id is what the only-me choices add to the filter.
		Resource me = QuameraApplication.getCurrentStaffer();
		if (me != null)
			currentStafferId = me.getId();

		generateResourcesIds();

		reportEvent("view_opened");
	}

	/**
	 * Clears both lists and refills them, so calling it after a type change leaves no ids of the
	 * old type. Calendar data can be null, which leaves the all-ids list empty.
	 */
	private void generateResourcesIds() {
		mAllResourcesIds.clear();
		mWorkingResourcesIds.clear();

		if (mCalendarData != null) {
			for (CalendarResource resource : mCalendarData.getResources()) {
				if (mCalendarFilter.getResourceType().equals(resource.getType())) {
					mAllResourcesIds.add(resource.getId());
				}
			}
		}

		// The week flag is true only in WEEK agenda mode, and 7 is passed along with it.
		mWorkingResourcesIds.addAll(mCalendarFilter.getWorkingResources(mCalendarData, mSelectedDate, AgendaMode.WEEK.equals(mAgendaMode), 7));
	}

	private void confViews() {

		binding.header.setListener(() -> onBackPressed());

		binding.options.setOptionSelectorListener(mOptionSelectorListener);

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
		resourceAdapter = new ResourcesAdapter();
		binding.recyclerView.setAdapter(resourceAdapter);

		binding.save.setOnClickListener(this.onApplyClickListener);
		binding.defaultButton.setOnClickListener(this.onApplyClickListener);

		// Hides the type selector when no calendar resource has type RESOURCE, so only the staff
		// view can be reached. The loop scans every resource even after a match.
		boolean hasResource = false;
		if (mCalendarData != null) {
			for (CalendarResource resource : mCalendarData.getResources()) {
				if (resource.getType() == ResourceType.RESOURCE) {
					hasResource = true;
				}
			}
		}

		if (!hasResource) {
			binding.options.setVisibility(View.GONE);
		}

		updateViewState();
	}

	/**
	 * Runs after every change. It selects the option matching the type, disables save while the
	 * filter is NONE, and rebuilds the rows with notifyDataSetChanged.
	 */
	private void updateViewState() {

		if (ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType())) {
			binding.options.selectOptionWithoutNotify(0);
		} else {
			binding.options.selectOptionWithoutNotify(1);
		}

		binding.save.setEnabled(!FilterByResourceType.NONE.equals(mCalendarFilter.getFilterByResourceType()));

		resourceAdapter.confAdapter();
	}

	/**
	 * The label stays null for any resource type other than the two handled cases.
	 */
	private void reportEvent(String event) {
		String label = null;
		switch (mCalendarFilter.getResourceType()) {
			case STAFF_MEMBER:
				label = "calendar_staff";
				break;

			case RESOURCE:
				label = "calendar_resources";
				break;
		}

		RealAnalyticsResolver.getInstance().reportCalendarSettingsAction(event, label, null);
	}

	/**
	 * Rows are described by viewTypes, one entry per position, and the shared fields of the
	 * activity supply their data.
	 */
	public class ResourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final int TYPE_HEADER = 0;
		private final int TYPE_SELECT_ALL = 1;
		private final int TYPE_ITEM = 2;

		private ArrayList<Integer> viewTypes;

		public ResourcesAdapter() {
			viewTypes = new ArrayList<>();
		}

		/**
		 * Example: staff type with several staffers and 3 staff ids gives HEADER, SELECT_ALL,
		 * ITEM, ITEM, ITEM. Resource type with several appliances gives SELECT_ALL followed by the
		 * items. With a single staffer or appliance, only item rows appear.
		 */
		public void confAdapter() {
			viewTypes.clear();

			if (ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType()) && !StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
				viewTypes.add(TYPE_HEADER);
				viewTypes.add(TYPE_SELECT_ALL);
			}

			if (ResourceType.RESOURCE.equals(mCalendarFilter.getResourceType()) && !StaffersAndAppliancesUtils.hasOnlyOneAppliance()) {
				viewTypes.add(TYPE_SELECT_ALL);
			}

			for (int i = 0; i < mAllResourcesIds.size(); i++) {
				viewTypes.add(TYPE_ITEM);
			}

			notifyDataSetChanged();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_HEADER) {
				CalendarFilterHeaderView view = new CalendarFilterHeaderView(CalendarFilterActivity.this);
				view.setListener(new CalendarFilterHeaderView.Listener() {
					@Override
					public void onOnlyMeChecked() {
						// Only-me keeps at most the current staffer's id. If that id is unknown,
						// the list stays empty.
						mCalendarFilter.setFilterByResourceType(FilterByResourceType.ONLY_ME);
						mCalendarFilter.getResourceIds().clear();
						if (currentStafferId != null)
							mCalendarFilter.getResourceIds().add(currentStafferId);
						updateViewState();
					}

					@Override
					public void onWorkingChecked() {
						mCalendarFilter.getResourceIds().clear();
						mCalendarFilter.getResourceIds().addAll(mWorkingResourcesIds);
						mCalendarFilter.setFilterByResourceType(FilterByResourceType.WORKING);
						updateViewState();
					}
				});
				return new HeaderViewHolder(view);

			} else if (viewType == TYPE_SELECT_ALL) {
				FilterByResourceItemView view = new FilterByResourceItemView(CalendarFilterActivity.this);
				// The select-all row is bound with id -1, so a negative id identifies it. ALL and
				// NONE both keep an empty id list, and the filter type tells them apart.
				view.setOnResourceSelectedListener((resourceId, selected) -> {
					if (resourceId < 0) {
						if (selected) {
							mCalendarFilter.getResourceIds().clear();
							mCalendarFilter.setFilterByResourceType(FilterByResourceType.ALL);
						} else {
							mCalendarFilter.getResourceIds().clear();
							mCalendarFilter.setFilterByResourceType(FilterByResourceType.NONE);
						}
					}
					updateViewState();
				});
				return new SelectAllViewHolder(view);

			} else {
				FilterByResourceItemView view = new FilterByResourceItemView(CalendarFilterActivity.this);
				view.setOnResourceSelectedListener((resourceId, selected) -> {
					if (selected) {
						// With a single staffer or appliance there is no select-all row, so
						// checking the one item becomes WORKING or ALL.
						if (ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType()) && StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
							mCalendarFilter.getResourceIds().clear();
							mCalendarFilter.getResourceIds().addAll(mWorkingResourcesIds);
							mCalendarFilter.setFilterByResourceType(FilterByResourceType.WORKING);

						} else if (ResourceType.RESOURCE.equals(mCalendarFilter.getResourceType()) && StaffersAndAppliancesUtils.hasOnlyOneAppliance()) {
							mCalendarFilter.getResourceIds().clear();
							mCalendarFilter.setFilterByResourceType(FilterByResourceType.ALL);

						} else {
							// Checking the current staffer first, while the list is empty, becomes
							// ONLY_ME instead of SELECTED.
							if (mCalendarFilter.getResourceIds().size() == 0 && currentStafferId != null && currentStafferId.equals(resourceId)) {
								mCalendarFilter.setFilterByResourceType(FilterByResourceType.ONLY_ME);
								mCalendarFilter.getResourceIds().add(currentStafferId);
							} else {
								mCalendarFilter.getResourceIds().add(resourceId);

								// Example: with ids 4, 7 and 9, two already selected, checking the
								// third makes the size 3, so the list collapses to empty with type
								// ALL.
								if (mCalendarFilter.getResourceIds().size() == mAllResourcesIds.size()) {
									mCalendarFilter.getResourceIds().clear();
									mCalendarFilter.setFilterByResourceType(FilterByResourceType.ALL);
								} else {
									mCalendarFilter.setFilterByResourceType(FilterByResourceType.SELECTED);
								}
							}
						}
					} else {
						mCalendarFilter.getResourceIds().remove(resourceId);

						if (mCalendarFilter.getResourceIds().size() == 0) {

							// Under ALL the list is empty, so unchecking one row rebuilds it from
							// every other id. Example: all of 4, 7 and 9, uncheck 7, which leaves
							// 4 and 9 as SELECTED.
							if (FilterByResourceType.ALL.equals(mCalendarFilter.getFilterByResourceType())) {
								for (Integer resource : mAllResourcesIds) {
									if (!resource.equals(resourceId))
										mCalendarFilter.getResourceIds().add(resource);
								}
							}

							if (mCalendarFilter.getResourceIds().size() == 0) {
								mCalendarFilter.setFilterByResourceType(FilterByResourceType.NONE);
							} else {
								mCalendarFilter.setFilterByResourceType(FilterByResourceType.SELECTED);
							}
						} else if (mCalendarFilter.getResourceIds().size() == 1 && currentStafferId != null && mCalendarFilter.getResourceIds().contains(currentStafferId)) {
							mCalendarFilter.setFilterByResourceType(FilterByResourceType.ONLY_ME);
						}else {
							mCalendarFilter.setFilterByResourceType(FilterByResourceType.SELECTED);
						}
					}

					updateViewState();
				});
				return new ResourceViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof HeaderViewHolder) {
				((HeaderViewHolder) holder).view.assign(mCalendarFilter);

			} else if (holder instanceof SelectAllViewHolder) {
				boolean selectAll = FilterByResourceType.ALL.equals(mCalendarFilter.getFilterByResourceType());
				// The select-all row is checked only for ALL. allToggle is false only when the
				// filter is NONE.
				boolean allToggle = !FilterByResourceType.NONE.equals(mCalendarFilter.getFilterByResourceType());

				((SelectAllViewHolder) holder).view.assign(
					-1,
					getString(R.string.select_all),
					ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType()),
					null,
					selectAll,
					allToggle,
					false,
					null);
			} else if (holder instanceof ResourceViewHolder) {
				// Converts the adapter position into an index among item rows. Example: rows
				// HEADER, SELECT_ALL, ITEM and so on, position 3 gives 1. The loop then counts
				// only resources of the current type, matching the order of mAllResourcesIds. If
				// nothing is found, the row gets id 0, an empty title and a null resource.
				int positionNormalized = position - viewTypes.indexOf(TYPE_ITEM);
				int foundResourceId = 0;
				String foundResourceTitle = "";
				CalendarResource foundCalendarResource = null;
				int i = 0;
				for (CalendarResource resource : mCalendarData.getResources()) {
					if (!mCalendarFilter.getResourceType().equals(resource.getType())) continue;
					if (i == positionNormalized) {
						foundResourceId = resource.getId();
						foundResourceTitle = resource.getName();
						foundCalendarResource = resource;
						break;
					}
					i++;
				}

				// Under ALL every row shows checked even though the id list is empty.
				boolean checked = FilterByResourceType.ALL.equals(mCalendarFilter.getFilterByResourceType()) || mCalendarFilter.getResourceIds().contains(foundResourceId);
				String photo = foundCalendarResource != null ? foundCalendarResource.getPhotoUrl() : null;
				((ResourceViewHolder) holder).view.assign(foundResourceId, foundResourceTitle, ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType()), photo, checked, false, true, 
														  CalendarFilter.getStartAndEndWorkingHours(foundCalendarResource, mSelectedDate));
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Row types come from the list built in confAdapter, so positions are only valid after
			// it runs.
			return viewTypes.get(position);
		}

		@Override
		public int getItemCount() {
			return viewTypes.size();
		}

		/**
		 * Keeps the typed header view so binding can pass the filter to it.
		 */
		private class HeaderViewHolder extends RecyclerView.ViewHolder {
			private CalendarFilterHeaderView view;

			private HeaderViewHolder(CalendarFilterHeaderView itemView) {
				super(itemView);
				this.view = itemView;
			}
		}

		/**
		 * Keeps the select-all row view for binding.
		 */
		private class SelectAllViewHolder extends RecyclerView.ViewHolder {
			private FilterByResourceItemView view;

			private SelectAllViewHolder(FilterByResourceItemView itemView) {
				super(itemView);
				this.view = itemView;
			}
		}

		/**
		 * Keeps a single resource row view for binding.
		 */
		private class ResourceViewHolder extends RecyclerView.ViewHolder {
			private FilterByResourceItemView view;

			private ResourceViewHolder(FilterByResourceItemView itemView) {
				super(itemView);
				this.view = itemView;
			}
		}
	}
}
