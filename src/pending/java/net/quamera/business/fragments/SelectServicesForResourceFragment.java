/*
 * Lets the user choose which services a resource is linked to. The view is preset from the
 * arguments, and once the activity is created the business's service categories are requested. On
 * arrival they are cached in QuameraApplication and passed to SelectServicesForResourceView.
 * Saving from the header's right button or the save button follows one rule. With an existing
 * resource, an updated copy is sent to the server and the screen closes only after that succeeds.
 * Without a resource, the selection is returned at once as selected and not-selected service ids.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ServiceCategoryListRequest;
import net.quamera.business.lib.connection.request.business.UpdateResourceRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ServiceCategoryResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.SelectServicesForResourceView;
import net.quamera.business.views.header.TextHeaderView;

public class SelectServicesForResourceFragment
		extends BaseFragment {

	private static final String TAG = SelectServicesForResourceFragment.class.getSimpleName();

	private SelectServicesForResourceView mSelectServicesForResourceView;

	// Data
	private List<Integer> mSelectedServicesId;
	private TextHeaderView mHeader;
	private View mSaveButton;
	private ResourceType mResourceType;
	private Resource mResource;

	// Listeners
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
			// Same choice as the save button in confViews: an existing resource is updated on the
			// server first, a new one only returns its selection.
			if (mResource != null) {
				updateResource();
			} else {
				saveSelectedServices();
			}
		}
	};

	// Result Listeners
	private RequestResultListener mServicesListResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			Log.d(TAG, "onRequestResultReady()");
			// Hands the result to the UI thread before hiding the dialog and touching views.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							ServiceCategoryResponse serviceCategoryResponse = (ServiceCategoryResponse) response;
							List<ServiceCategory> serviceCategories = serviceCategoryResponse.getServiceCategories();
							// Replaces the app-wide cached list; SelectServicesForBookingFragment
							// reads the same list through getServiceCategoriesList.
							QuameraApplication.setServiceCategoriesList(getContextActivity(), serviceCategories);
						}
					}
					// Runs even on failure or a null response, so the view falls back to the list
					// already held by QuameraApplication.
					mSelectServicesForResourceView.setServices(QuameraApplication.getServiceCategoriesList(getContextActivity()));

				}
			});
		}
	};

	private RequestResultListener mResourceResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					// On a null response or an error the fragment stays open; only a successful
					// update goes on to close it with a result.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							// Returns the selection only after the server has accepted the update.
							saveSelectedServices();
						}
					}
				}
			});
		}
	};

	/**
	 * Instance
	 *
	 * @param resourceType       - type of resource
	 * @param resource           - resource, can be null
	 * @param selectedServicesId - list of selected
	 * @return instance
	 */
	public static SelectServicesForResourceFragment newInstance(ResourceType resourceType,
	                                                            Resource resource,
	                                                            ArrayList<Integer> selectedServicesId) {

		SelectServicesForResourceFragment fragment = new SelectServicesForResourceFragment();
		fragment.setTargetFragment(null, 32);

		Bundle bundle = new Bundle();
		bundle.putSerializable("resource_type", resourceType);
		// May be null; mResource decides between a server update and returning the selection
		// directly.
		bundle.putSerializable("resource", resource);

		bundle.putSerializable("services_id", selectedServicesId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		View v = inflater.inflate(R.layout.fragment_select_services_for_resource, container, false);
		init(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Requested here rather than in onCreateView, so the views the result listener uses
		// already exist when the response arrives.
		requestServices();
	}

	/**
	 * Init
	 *
	 * @param view - root view
	 */
	private void init(View view) {
		initData();
		findViews(view);
		confViews();
	}

	/**
	 * Init data
	 */
	private void initData() {
		// Unchecked cast of the ArrayList stored by newInstance.
		mSelectedServicesId = (List<Integer>) getArguments().getSerializable("services_id");
		mResourceType = (ResourceType) getArguments().getSerializable("resource_type");
		mResource = (Resource) getArguments().getSerializable("resource");
	}

	/**
	 * Find views
	 *
	 * @param view - root view
	 */
	private void findViews(View view) {
		mHeader = (TextHeaderView) view.findViewById(R.id.selectServicesForResourceHeader);
		mSelectServicesForResourceView = (SelectServicesForResourceView) view.findViewById(R.id.selectServices);
		mSaveButton = view.findViewById(R.id.save);
	}

	/**
	 * Conf views
	 */
	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mSelectServicesForResourceView.assignResource(mResourceType, mResource);
		// The selected ids are given to the view before the service list arrives from
		// requestServices.
		mSelectServicesForResourceView.setSelectedServicesId(mSelectedServicesId);
		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mResource != null) {
					updateResource();
				} else {
					saveSelectedServices();
				}
			}
		});

		// Only STAFF_MEMBER gets the first title; every other type, null included, gets the
		// service title.
		if (mResourceType == ResourceType.STAFF_MEMBER) {
			mHeader.setTitle(R.string.resource_required);
		} else {
			mHeader.setTitle(R.string.resource_required_for_service_title);
		}
	}


	/*
	 **************************************
	 ************ API Requests
	 **************************************
	 */

	/**
	 * Request service list for current business
	 */
	private void requestServices() {
		Log.d(TAG, "requestServices()");
		// Hidden again in mServicesListResultListener whenever a response arrives.
		showProgressDialog();

		ServiceCategoryListRequest request = QuameraApplication.getRetrofit().create(ServiceCategoryListRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId()), mServicesListResultListener);
	}

	/**
	 * Makes request that saves all changes made for resource
	 */
	private void updateResource() {
		showProgressDialog();


		// Builds the Resource to send from mResource, replacing its service ids with the view's
		// current selection.
		Resource.Builder builder = new Resource.Builder(mResource);

		// Selected services need to be set before making request
		builder.serviceIds(mSelectServicesForResourceView.getSelectedServicesId());

		Resource resourceToUpdate = builder.build();

		UpdateResourceRequest updateResourceRequest =
				QuameraApplication.getRetrofit().create(UpdateResourceRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(
				updateResourceRequest.put(resourceToUpdate.getId(), resourceToUpdate), mResourceResultListener);
	}

	/**
	 * Save selected services
	 */
	private void saveSelectedServices() {
		Intent intent = new Intent();
		intent.putExtra("services_id", mSelectServicesForResourceView.getSelectedServicesId());
		// The cast selects the Serializable putExtra overload; a list that is not Serializable
		// would throw ClassCastException here.
		intent.putExtra("unhandled_services_id", (Serializable) mSelectServicesForResourceView.getNotSelectedServicesId());
		getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
	}

}
