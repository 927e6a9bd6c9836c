/*
 * Shows a picker of staff resources for an appointment and returns the chosen one to the caller.
 * newInstance packs the resources, availability map, service and a flag into arguments;
 * onCreateView runs init, where initData builds mFilteredResources, restricted to the service's
 * resources when it has a list and optionally with a synthetic "any" entry (id -1) or "no
 * resource" entry (null id). Then findViews and confViews set the header text and attach the
 * adapter. Tapping a row wraps its id, name and photo URL in a ResourceHelper and closes through
 * the view manager with RESULT_OK.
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

public class SelectResourceForBookingFragment extends BaseFragment {

	private TwoTextHeaderView	mHeader;
	private ListView			mListView;

	private ArrayList<Resource>							mResources; // Resources (staff)
	private HashMap<Integer, ResourceAvailability>		mStaffAvailability;
	private Service										mService;

	private ArrayList<Resource>	mFilteredResources; // Resources shown in the picker

	public static SelectResourceForBookingFragment newInstance(ArrayList<Resource> resources, HashMap<Integer, ResourceAvailability> staffAvailability, Service service, boolean showAnyOption) {
		SelectResourceForBookingFragment fragment = new SelectResourceForBookingFragment();
		fragment.setTargetFragment(null, 155);
		Bundle args = new Bundle();
		args.putSerializable("resources", resources);
		args.putSerializable("staff_availability", staffAvailability);
		args.putSerializable("service", service);
		// The flag is stored under "for_booking" and decides whether the "any" entry may be added.
		args.putBoolean("for_booking", showAnyOption);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		View view = inflater.inflate(R.layout.fragment_select_resource_for_booking, container, false);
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
		mListView = (ListView) view.findViewById(R.id.listView);
	}

	private void initData() {
		mResources = (ArrayList<Resource>) getArguments().getSerializable("resources");
		mStaffAvailability = (HashMap<Integer, ResourceAvailability>) getArguments().getSerializable("staff_availability");
		mService = (Service) getArguments().getSerializable("service");
		boolean forBooking = getArguments().getBoolean("for_booking");

		// The list is created before the early return, so the adapter never sees null; with no
		// resources the picker is empty.
		mFilteredResources = new ArrayList<Resource>();
		if (mResources == null) {
			return;
		}

		// The service lists allowed resource ids: kept resources follow mResources order, and
		// "any" is prepended only when more than one remains. E.g. ids [1, 2, 3], service [1, 3],
		// flag true gives [any, 1, 3]; service [3] gives just [3].
		if (mService != null && mService.getResources() != null) {
			// Choose resources to shown in the picker
			for (Resource resource : mResources) {
				if (mService.getResources().contains(resource.getId())) {
					// Add this resource
					mFilteredResources.add(resource);
				}
			}
			if (mFilteredResources.size() > 1 && forBooking) {
				Resource.Builder resourceBuilder = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_any_resource), ResourceType.RESOURCE, null);
				// This is "special" any-staffer Resource (ID=-1)
				resourceBuilder.id(-1);
				mFilteredResources.add(0, resourceBuilder.build());
			}
		} else {
			mFilteredResources.addAll(mResources);
			if (mService == null) { // Appointment has no service

				Resource.Builder resourceNoResource = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_no_resource), ResourceType.RESOURCE, null);
				// There should be no id for no resource (ID=null)
				resourceNoResource.id(null);
				mFilteredResources.add(0, resourceNoResource.build());

				// Counts real resources only. E.g. ids [1, 2] with the flag set gives [none, any,
				// 1, 2]; with one resource it gives [none, 1].
				if (mResources.size() > 1 && forBooking) {
					Resource.Builder resourceAny = new Resource.Builder(QuameraApplication.getBusinessId(), getContextString(R.string.booking_any_resource), ResourceType.RESOURCE, null);
					// This is "special" any-staffer Resource (ID=-1)
					resourceAny.id(-1);
					mFilteredResources.add(1, resourceAny.build());
				}
			}
		}

		
	}

	private void confViews() {
		if (mService != null) {
			// The "performing" subtitle is set only when a service exists.
			mHeader.setSmallText(String.format(getContextString(R.string.booking_performing), mService.getName()));
		}
		mHeader.setOnHeaderStatusListener(onHeaderStatusChanged);

		ResourcesAdapter adapter = new ResourcesAdapter();
		mListView.setAdapter(adapter);

	}

	@Override
	public boolean onBackRequested() {
		return true;
	}

	private TwoTextHeaderView.OnHeaderStatusListener onHeaderStatusChanged = new TwoTextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}
	};

	private class ResourcesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (mFilteredResources == null) ? 0 : mFilteredResources.size();
		}

		@Override
		public Resource getItem(int i) {
			return mFilteredResources.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StafferListItemView item;
			if (convertView == null) {
				item = new StafferListItemView(getContextActivity());
			} else {
				item = (StafferListItemView) convertView;
			}

			final Resource resource = getItem(position);

			// The availability map may be null when none was passed in.
			item.assignResource(resource, mStaffAvailability, null);

			// The listener is replaced on every bind, so a recycled row reports the resource it
			// currently shows.
			item.setStafferListItemListener(new StafferListItemView.StafferListItemListener() {

				@Override
				public void onStafferSelected(Resource resource) {
					// Synthetic entries pass their id of -1 or null unchanged, which lets the
					// receiver tell "any" and "no resource" apart from real staff.
					ResourceHelper resourceHelper = new ResourceHelper(resource.getId(), resource.getName(), resource.getPhotoUrl());
					Intent data = new Intent();
					data.putExtra("resource", resourceHelper);
					getViewManager().onCloseWithResult(SelectResourceForBookingFragment.this, Activity.RESULT_OK, data);
				}
			});

			return item;
		}

	}

}
