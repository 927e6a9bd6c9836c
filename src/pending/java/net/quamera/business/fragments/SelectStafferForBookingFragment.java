/*
 * Shows a list of staff resources to pick for a booking, built from the fragment arguments, and
 * returns the pick to whoever opened it. newInstance packs the staffers, their availability map,
 * the service and two flags into the arguments. onCreateView then runs initData, which builds the
 * filtered list, before confViews hands that list to StaffersAdapter. Tapping a row closes the
 * fragment with RESULT_OK and an Intent holding a ResourceHelper under "staffer". The header's
 * left action closes it without a result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.ResourceHelper;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.Service;
import net.quamera.business.lib.data.business.ResourceAvailability;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.views.StafferListItemView;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Fragment displayed to select one staffer for booking.
 * 
 */
public class SelectStafferForBookingFragment extends BaseFragment {

	private TwoTextHeaderView mHeader;
	private ListView mlistView;

	/**
	 * All staffers as passed in. This may be null, in which case the displayed list stays empty.
	 */
	private ArrayList<Resource> mStaffers;
	/**
	 * Availability keyed by Integer, passed unchanged to every row view on each bind.
	 */
	private HashMap<Integer, ResourceAvailability> mStaffAvailability;
	private Service mService;

	/**
	 * The list the adapter actually shows, possibly with pseudo-entries at the front. It is
	 * created in initData, so it is only valid after onCreateView has run.
	 */
	private ArrayList<Resource> mFilteredStaffers;

	public static SelectStafferForBookingFragment newInstance(ArrayList<Resource> staffers,
			HashMap<Integer, ResourceAvailability> staffAvailability, Service service,
			boolean forBooking, boolean noResources) {
		SelectStafferForBookingFragment fragment = new SelectStafferForBookingFragment();
		fragment.setTargetFragment(null, 154);

		Bundle bundle = new Bundle();
		bundle.putSerializable("staffers", staffers);
		bundle.putSerializable("staff_availability", staffAvailability);
		bundle.putSerializable("service", service);
		bundle.putBoolean("for_booking", forBooking);
		bundle.putBoolean("no_resources", noResources);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");

		View view = inflater.inflate(R.layout.fragment_select_staffer_for_booking, container, false);

		init(view);

		return view;
	}

	private void init(View view) {
		initData();
		findViews(view);
		confViews();
	}

	private void findViews(View view) {
		mHeader = (TwoTextHeaderView) view.findViewById(R.id.hvSelectServicesForBookin);
		mlistView = (ListView) view.findViewById(R.id.listView);
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		mStaffers = (ArrayList<Resource>) getArguments().getSerializable("staffers");
		mStaffAvailability = (HashMap<Integer, ResourceAvailability>) getArguments().getSerializable(
				"staff_availability");
		mService = (Service) getArguments().getSerializable("service");
		boolean forBooking = getArguments().getBoolean("for_booking");
		boolean noResources = getArguments().getBoolean("no_resources");

		mFilteredStaffers = new ArrayList<Resource>();
		Log.d(TAG, "staffer size " + (mStaffers != null ? mStaffers.size() : 0));
		// With a null staffer list nothing is added, so the screen shows no rows at all.
		if (mStaffers != null) {
			// When the service names its resources, only staffers whose id is in that list are
			// kept. An "any staffer" entry with id -1 is prepended only if at least two staffers
			// remain.
			if (mService != null && mService.getResources() != null) {
				for (Resource staffer : mStaffers) {
					if (mService.getResources().contains(staffer.getId())) {
						mFilteredStaffers.add(staffer);
					}
				}
				if (mFilteredStaffers.size() > 1) {
					Resource.Builder builder = new Resource.Builder(QuameraApplication.getBusinessId(),
							getContextString(R.string.booking_any_staffer), ResourceType.STAFF_MEMBER, null);
					builder.id(-1);
					mFilteredStaffers.add(0, builder.build());
				}
			} else {
				// If a service is present but its resource list is null, every staffer is shown
				// and no pseudo-entries are added. The extras below apply only when there is no
				// service.
				mFilteredStaffers.addAll(mStaffers);

				// Index for the "any staffer" entry, which goes after "no staffer" when that entry
				// was inserted. With three staffers, noResources false and forBooking true, the
				// result is [no staffer, any staffer, s1, s2, s3]. With noResources true it is
				// [any staffer, s1, s2, s3].
				int addAnyStaffPosition = 0;
				if (mService == null) {// "no staffer" and "any staffer" options when no service is given
					if (!noResources) {
						Resource.Builder builder = new Resource.Builder(QuameraApplication.getBusinessId(),
								getContextString(R.string.booking_no_staffer), ResourceType.STAFF_MEMBER, null);
						// A null id marks the "no staffer" choice, distinct from the -1 used for
						// "any staffer".
						builder.id(null);
						mFilteredStaffers.add(0, builder.build());
						addAnyStaffPosition++;
					}
					if (mStaffers.size() > 1 && forBooking) {
						Resource.Builder builder = new Resource.Builder(QuameraApplication.getBusinessId(),
								getContextString(R.string.booking_any_staffer), ResourceType.STAFF_MEMBER, null);
						builder.id(-1);
						mFilteredStaffers.add(addAnyStaffPosition, builder.build());
					}
				}
			}
		}
	}

	private void confViews() {
		// The subtitle is set only when a service exists. The adapter reads mFilteredStaffers, so
		// initData must already have run.
		if (mService != null) {
			mHeader.setSmallText(String.format(getContextString(R.string.booking_performing), mService.getName()));
		}

		mHeader.setOnHeaderStatusListener(onHeaderStatusChanged);

		mlistView.setAdapter(new StaffersAdapter());
	}

	private TwoTextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TwoTextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
			// nothing to do
		}

	};

	@Override
	public boolean onBackRequested() {
		return true;
	}

	/**
	 * Adapter over mFilteredStaffers, where each item id is simply its position.
	 */
	private class StaffersAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mFilteredStaffers == null ? 0 : mFilteredStaffers.size();
		}

		@Override
		public Resource getItem(int position) {
			return mFilteredStaffers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StafferListItemView stafferItemView = null;
			// Recycled rows are reused as StafferListItemView. Both the resource and a fresh
			// selection listener are assigned on every bind.
			if (convertView == null) {
				stafferItemView = new StafferListItemView(getContextActivity());
			} else {
				stafferItemView = (StafferListItemView) convertView;
			}

			stafferItemView.assignResource(getItem(position), mStaffAvailability, null);
			stafferItemView.setStafferListItemListener(new StafferListItemView.StafferListItemListener() {

				@Override
				public void onStafferSelected(Resource staffer) {
					// Only id, name and photo URL are passed back. Pseudo-entries go through this
					// same path with their -1 or null id.
					ResourceHelper resourceHelper = new ResourceHelper(staffer.getId(), staffer.getName(),
							staffer.getPhotoUrl());

					Intent intent = new Intent();
					intent.putExtra("staffer", resourceHelper);

					getViewManager().onCloseWithResult(SelectStafferForBookingFragment.this, Activity.RESULT_OK,
							intent);
				}
			});
			return stafferItemView;
		}
	}

}
