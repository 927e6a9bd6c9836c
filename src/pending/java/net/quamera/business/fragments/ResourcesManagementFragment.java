/*
 * Loads the business's staff members or resources in one request and passes the list to
 * ResourcesListView. That view reports clicks, drags and empty-list links back through
 * mResourcesListListener. mResourceType, read once from the arguments, steers every type-dependent
 * choice: title, add target, analytics event and which application cache is written. A drag moves
 * the item in mResources at once, sends the complete new order, and reloads from the server
 * whatever the outcome. Results from the add and edit screens trigger a reload, and for staff also
 * a refresh of the business details.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.ResourcesReorderRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceOrdering;
import net.quamera.business.lib.data.business.ResourceReorder;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ResourcesListView;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Lists either staff members or resources, chosen by the ResourceType argument. Handles add, edit
 * and drag reorder, and mirrors each loaded list into QuameraApplication.
 */
public class ResourcesManagementFragment extends BaseFragment {

    private static final String TAG = ResourcesManagementFragment.class.getSimpleName();

    private TextHeaderView mHeaderView;
    private ResourcesListView mListView;
    /**
     * Read once from the arguments in initData; decides the title, the add target, the analytics
     * event and the cache written after a load.
     */
    private ResourceType mResourceType;
    /**
     * Null until the first successful load; updateGuiContentWithResourceSelection uses that to
     * decide whether a request is still needed.
     */
    private ArrayList<Resource> mResources;
    private View mSweetSpotLayout;
    private View mSweetSpotCloseButton;

    public static ResourcesManagementFragment newInstance(ResourceType objectType) {
        ResourcesManagementFragment fragment = new ResourcesManagementFragment();
        fragment.setTargetFragment(null, 39);
        Bundle args = new Bundle();
        // Stored as a Serializable; initData casts it back to ResourceType.
        args.putSerializable("resource_type", objectType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_resources_management, container, false);
        init(view);

        // Because equals is called on the constant, a null type is reported as resources.
        if (ResourceType.STAFF_MEMBER.equals(mResourceType)) {
            FirebaseUtils.reportStaffMembersEnter();
        } else {
            FirebaseUtils.reportResourcesEnter();
        }

        return view;
    }

    private void init(View view) {
        // Data must be read before the views are configured, since confViews branches on
        // mResourceType.
        initData();
        findViews(view);
        confViews();
    }

    private void initData() {
        mResourceType = (ResourceType) getArguments().getSerializable("resource_type");
    }

    private void findViews(View view) {
        mHeaderView = view.findViewById(R.id.headerView);
        mListView = view.findViewById(R.id.resourcesList);
        mSweetSpotLayout = view.findViewById(R.id.sweetSpotLayout);
        mSweetSpotCloseButton = view.findViewById(R.id.sweetSpotCloseButton);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListner);
        // Any type other than RESOURCE, including null, gets the staff members title.
        if (ResourceType.RESOURCE.equals(mResourceType)) {
            mHeaderView.setTitle(R.string.resources);
        } else {
            mHeaderView.setTitle(R.string.staff_members);
        }
        mListView.setResourcesListListener(mResourcesListListener);

        // On a fresh fragment mResources is null, so this shows the empty state and starts the
        // first load.
        updateGuiContentWithResourceSelection();

        mSweetSpotCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the hint also restores the add button it hid, and the stored flag keeps
                // the panel from showing again.
                mSweetSpotLayout.setVisibility(View.GONE);
                mHeaderView.showRightButton();
                QuameraApplication.setSweetSpotStaffShown(true);
            }
        });

        // The hint appears only for staff lists and only until it has been closed once.
        if ((mResourceType == ResourceType.STAFF_MEMBER) && (!QuameraApplication.hasSweetSpotStaffShown())) {
            mSweetSpotLayout.setVisibility(View.VISIBLE);
            mHeaderView.hideRightButton();
        }
    }

    private TextHeaderView.OnHeaderStatusListener mOnHeaderListner = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
            // A null type falls to the resource branch here, unlike the title, which treats it as
            // staff.
            if (ResourceType.STAFF_MEMBER.equals(mResourceType)) {
                getViewManager().onNewStaffRequested(false);
            } else {
                getViewManager().onNewResourceRequested(false);
            }
        }

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }
    };

    private void updateGuiContentWithResourceSelection() {
        // Shows whatever is cached before deciding whether to fetch.
        mListView.setResources(mResourceType, mResources);
        if (mResources == null) {   //not responded for yet - do it now
            requestResourcesUpdate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // resource edited or added
                case 18:
                case 19:
                    requestResourcesUpdate();
                    break;
                // staffer edited or added
                case 20:
                case 21:
                    requestResourcesUpdate();
                    // Staff changes also refresh the cached business details.
                    requestBusinessDetailsUpdate();
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 63) {
            requestResourcesUpdate();
        }
    }

    private void requestResourcesUpdate() {
        Log.v(TAG, "requestResourcesUpdate()");

        // The progress dialog is hidden by mResourcesRequestResultListener, which covers null,
        // error and success answers.
        showProgressDialog();
        ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mResourceType, 1, 1000), mResourcesRequestResultListener);
    }

    private RequestResultListener mResourcesRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Log.v(TAG, "onRequestResultReady()");
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response == null) return;
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        ResourceResponse rr = (ResourceResponse) response;
                        // STAFF_MEMBER writes the list to the staffers cache in
                        // QuameraApplication; every other type, including null, writes it to the
                        // appliances cache.
                        mResources = rr.getResources();
                        if (ResourceType.STAFF_MEMBER.equals(mResourceType)) {
                            QuameraApplication.setStaffers(mResources);
                        } else {
                            QuameraApplication.setAppliances(mResources);
                        }
                        mListView.setResources(mResourceType, mResources);
                    }
                }
            });
        }
    };

    private void requestBusinessDetailsUpdate() {
        Log.v(TAG, "requestBusinessDetailsUpdate()");

        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        // Runs without a progress dialog and without switching threads, since it only updates the
        // application cache and touches no views.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), new RequestResultListener() {
            @Override
            public void onRequestResultReady(BaseResponse response) {
                // A null or failed response leaves the cached details as they were, with no
                // message.
                if (response != null && !response.hasException()) {
                    QuameraApplication.setBusinessDetails(((GetBusinessDetailsResponse) response).getBusinessDetails());
                }
            }
        });
    }

    private ResourcesListView.ResourcesListListener mResourcesListListener = new ResourcesListView.ResourcesListListener() {

        @Override
        public void onResourceClicked(Resource resource) {
            // The current list size goes along with the id, or 0 when nothing has loaded yet.
            int resourceCount = mResources != null ? mResources.size() : 0;
            getViewManager().onEditResourceRequested(resource.getId(), resourceCount, false);
        }

        @Override
        public void onStafferClicked(Resource resource) {
            int staffCount = mResources != null ? mResources.size() : 0;
            getViewManager().onEditStaffRequested(resource.getId(), staffCount, false);
        }

        @Override
        public void onResourceReorder(int from, int to) {
            // Dropping an item where it started sends nothing.
            if (from == to) return;

            // With [A,B,C,D], moving from 0 to 2 removes A, giving [B,C,D], then inserts it at 2,
            // giving [B,C,A,D].
            mResources.add(to, mResources.remove(from));

            List<ResourceReorder> reordering = new ArrayList<>();
            Resource resource;
            // Every item is sent with its new index, so the server receives the whole order rather
            // than just the moved item; for the example above that is B=0, C=1, A=2, D=3.
            for (int i = 0; i < mResources.size(); i++) {
                resource = mResources.get(i);
                reordering.add(new ResourceReorder(resource.getId(), i));
            }

            ResourceOrdering data = new ResourceOrdering(reordering);
            showProgressDialog();
            ResourcesReorderRequest request = QuameraApplication.getRetrofit().create(ResourcesReorderRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), data), mReorderRequestResultListener);
        }

        @Override
        public void onNoResultsLinkClicked(String action, boolean bottomContent) {
            // Only the add action is handled, and it always opens the new-resource screen whatever
            // the list type; other actions do nothing.
            switch (action) {
                case "add":
                    getViewManager().onNewResourceRequested(false);
                    break;
            }
        }
    };

    private RequestResultListener mReorderRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Log.v(TAG, "onRequestResultReady()");
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden here only for null and error answers; on success
                    // requestResourcesUpdate shows it again and its listener hides it.
                    if (response == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.hasException()) {
                        hideProgressDialog();
                        // mResources already holds the locally moved order, so the list is
                        // reloaded from the server.
                        mListView.setResources(mResourceType, mResources);
                        UiUtils.showToastFromException(getContextActivity(), response);
                        requestResourcesUpdate();
                    } else {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                        // Reloading after success makes the list and both caches reflect the order
                        // the server stored.
                        requestResourcesUpdate();
                    }
                }
            });
        }
    };
}
