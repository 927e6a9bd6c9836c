/*
 * Shows the resources passed to newInstance as a list and returns the one the user taps.
 * onCreateView reads the arguments, looks up the header and list, then sets them up, and the
 * header title depends on whether the screen is for staff. Tapping a row closes the fragment with
 * RESULT_OK and an Intent holding that Resource under "selected_resource". The header's left
 * button closes the fragment without a result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.StafferListItemView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class SelectResourceTimeOffFragment
		extends BaseFragment {

	private RecyclerView mResourcesList;
	private TwoTextHeaderView mHeader;
	private ResourcesAdapter mResourcesAdapter;

	// Data
	private ArrayList<Resource> resources;
	private boolean mIsForStaffer;
	
	// Listeners
	private TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
		}

	};

	/**
	 * Instance
	 * 
	 */
	public static SelectResourceTimeOffFragment newInstance(boolean isForStaffer, ArrayList<Resource> resources) {
		SelectResourceTimeOffFragment fragment = new SelectResourceTimeOffFragment();
		fragment.setTargetFragment(null, 284);

		Bundle bundle = new Bundle();
		bundle.putBoolean("is_for_staffer", isForStaffer);
		// Stored under "res" as a Serializable; initData casts it back to ArrayList<Resource>, so
		// both keys here must match the ones read there.
		bundle.putSerializable("res", resources);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_add_time_off_staffer, null);

		// initData must run before confViews, which hands resources to the adapter and reads
		// mIsForStaffer; findViews must run before confViews, which uses mHeader and
		// mResourcesList.
		initData();
		findViews(v);
		confViews();

		return v;
	}

	/**
	 * Init data
	 * 
	 */
	private void initData() {
		// Assumes the fragment came from newInstance; without setArguments, getArguments() returns
		// null and this line throws.
		resources = (ArrayList<Resource>) getArguments().getSerializable("res");
		mIsForStaffer = getArguments().getBoolean("is_for_staffer");
	}

	/**
	 * Find views
	 * 
	 * @param v
	 *            - root view
	 */
	private void findViews(View v) {
		mHeader = (TwoTextHeaderView) v.findViewById(R.id.headerView);
		mResourcesList = (RecyclerView) v.findViewById(R.id.resources);
	}

	/**
	 * Conf views
	 * 
	 */
	private void confViews() {
		mHeader.setSmallText(R.string.work_schedule_title);
		// The small text is always the work schedule title; only the main title switches between
		// the staff and resource wording.
		mHeader.setTitle(mIsForStaffer ? R.string.booking_staff_required : R.string.booking_resource_required);
		mHeader.setOnHeaderStatusListener(mHeaderListener);

		mResourcesAdapter = new ResourcesAdapter();
		mResourcesAdapter.setItems(resources);
		mResourcesList.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
		mResourcesList.setAdapter(mResourcesAdapter);
	}

	/**
	 * Resources adapter
	 * 
	 */
	private class ResourcesAdapter
			extends SimpleRecyclerAdapter<Resource, StafferListItemView, StafferListItemView> {

		/**
		 * Built inside confViews, after the fragment has an activity, because the constructor and
		 * createItem both call getContextActivity().
		 */
		public ResourcesAdapter() {
			super(getContextActivity(), false, false);
		}

		@Override
		public StafferListItemView createItem() {
			return new StafferListItemView(getContextActivity());
		}

		@Override
		public void onBindItem(StafferListItemView holder, final int position, final Resource item) {
			// Fills the row from the Resource alone; the other two arguments are passed as null.
			holder.assignResource(item, null, null);

			// The description line is requested only for resources whose description is neither
			// null nor empty.
			if (!StringUtils.isNullOrEmpty(item.getDescription())) {
				holder.showResourceDescription();
			}

			holder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// item is the final parameter captured by this listener, so each row returns
					// the Resource it was bound to.
					intent.putExtra("selected_resource", item);
					getViewManager().onCloseWithResult(SelectResourceTimeOffFragment.this, Activity.RESULT_OK, intent);
				}

			});
		}

	};

}
