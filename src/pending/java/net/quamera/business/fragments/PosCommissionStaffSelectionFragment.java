/*
 * Shows staff members so the user can pick whose POS commissions to view. On creation the fragment
 * binds the header and list views. It then either builds a one-item list from the current staffer
 * or requests staff-member resources asynchronously, and both paths end in handleResourcesObtain,
 * which fills the list. Tapping a staffer that has an id passes that id to the view manager, and
 * the header's left control closes the screen. The network result arrives through a listener that
 * moves its work to the UI thread before touching any views.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ResourcesListView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosCommissionStaffSelectionFragment extends BaseFragment {

	private TwoTextHeaderView mHeaderView;
	private ResourcesListView mResourcesListView;

	private RequestResultListener mGetStaffMembersRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// The result callback can arrive off the UI thread, so the dialog and list updates are
			// posted to it.
			getContextActivity().runOnUiThread(new Runnable() {
				public void run() {
					hideProgressDialog();
					// A null response only dismisses the progress dialog, and the list stays
					// unfilled.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(),
									response);
						} else {
							// The cast relies on the staff-member request returning a
							// ResourceResponse whenever no exception is set.
							ResourceResponse resourceResponse = (ResourceResponse) response;
							handleResourcesObtain(resourceResponse.getResources());
						}
					}
				}
			});
		}
	};

	private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onRightObjClicked() {
		}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}
	};

	private ResourcesListView.ResourcesListListener mResourcesListListener = new ResourcesListView.ResourcesListListener() {
		@Override
		public void onResourceClicked(Resource resource) {
		}

		@Override
		public void onStafferClicked(Resource resource) {
			// Staffers without an id are ignored, so no commission request is made for them.
			if (resource.getId() != null) {
				getViewManager()
						.onPosCommissionsForStaffRequested(resource.getId());
			}
		}

		@Override
		public void onNoResultsLinkClicked(String stringWithAction, boolean existingEntity) {
		}

		@Override
		public void onResourceReorder(int fromPosition, int toPosition) {
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_pos_commission_staff_selection, container, false);
		// Views must be found before confViews and getStaffMembers use mHeaderView and
		// mResourcesListView.
		findViews(view);
		confViews();
		getStaffMembers();

		return view;
	}

	private void findViews(View view) {
		mHeaderView = (TwoTextHeaderView) view.findViewById(R.id.posCommissionStaffSelectionHeader);
		mResourcesListView = (ResourcesListView) view.findViewById(R.id.posCommissionstaffSelectionResourceListView);
	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mResourcesListView.setResourcesListListener(mResourcesListListener);
	}

	private void getStaffMembers() {
		// When the current staffer is the only one, the list is built locally, with no progress
		// dialog and no network call.
		if (StaffersAndAppliancesUtils.hasOnlyOneStaffer() &&
				StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne()) {
			List<Resource> resources = new ArrayList<>();
			resources.add(QuameraApplication.getCurrentStaffer());
			handleResourcesObtain(resources);
		} else {
			// The dialog shown here is hidden in the result listener, whatever the response.
			showProgressDialog();

			ResourceListRequest resourceListRequest = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					resourceListRequest.get(QuameraApplication.getBusinessId(), ResourceType.STAFF_MEMBER, 1, 1000),
					mGetStaffMembersRequestResultListener);
		}
	}

	private void handleResourcesObtain(List<Resource> resources) {
		// Dragging is turned off so that the list is used for selection, not reordering.
		mResourcesListView.disableDragging();
		mResourcesListView.setResources(ResourceType.STAFF_MEMBER, resources);
	}

}
