/*
 * Lets the user pick which resources of one type are required for a service and returns the chosen
 * ids. The resources and the starting selection arrive as arguments. The selection list is then
 * edited in place by the per-row checkboxes and by the select-all button, and updateViewState
 * recomputes the select-all state and rebinds the rows after each change. Saving, from either the
 * save button or the header's right button, closes with RESULT_OK and the id list under
 * "selected_resources"; the header's left button closes without a result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.views.CheckableImageButtonView;
import net.quamera.business.views.FilterByResourceItemView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class ServiceResourcesSelectionFragment extends BaseFragment {

    private TwoTextHeaderView mTwoTextHeaderView;
    private CheckableImageButtonView mSelectAllButton;
    private RecyclerView mRecyclerView;
    private View mSaveButton;

    private String mServiceName;
    /**
     * Shared selection state: row binds read it, and the row listener and the select-all listener
     * write it. This same list is what the save path returns.
     */
    private List<Integer> mSelectedResourcesIds;
    private ResourceType mResourceType;
    /**
     * Must hold at least one resource, because initData reads the type from the first one.
     */
    private List<Resource> mResources;

    private ResourcesAdapter mResourcesAdapter;

    /**
     * Click on save button
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Delegates to the header listener so the save button and the header's right button
            // share one result path.
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };
    /**
     * Check or uncheck all resources
     */
    private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
        @Override
        public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean checked) {

            // check all resources
            if (checked) {
                // The contains check keeps ids unique when some were already selected.
                for (Resource resource : mResources) {
                    if (!mSelectedResourcesIds.contains(resource.getId())) {
                        mSelectedResourcesIds.add(resource.getId());
                    }
                }
            // uncheck all resources
            } else {
                for (Resource resource : mResources) {
                    mSelectedResourcesIds.remove(resource.getId());
                }
            }

            updateViewState();
        }
    };
    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("selected_resources", (Serializable) mSelectedResourcesIds);
            getViewManager().onCloseWithResult(ServiceResourcesSelectionFragment.this, Activity.RESULT_OK, resultIntent);

        }
    };
    private FilterByResourceItemView.OnResourceSelectedListener mOnResourcesSelectedListener = new FilterByResourceItemView.OnResourceSelectedListener() {
        @Override
        public void resourceSelected(CheckableImageButtonView checkableImageButtonView, int id, boolean selected) {
            if (selected) {
                mSelectedResourcesIds.add(id);
            } else {
                // The Integer cast selects List.remove(Object), which deletes the id value;
                // remove(int) would treat id as an index.
                mSelectedResourcesIds.remove((Integer) id);
            }

            updateViewState();
        }

        @Override
        public void viewDrawnWithHeight(int height) {
            //do nothing
        }
    };

    public static ServiceResourcesSelectionFragment newInstance(String serviceName, List<Resource> resources,
                                                                List<Integer> selectedResourcesIds) {
        ServiceResourcesSelectionFragment fragment = new ServiceResourcesSelectionFragment();
        fragment.setTargetFragment(null, 188);

        Bundle arguments = new Bundle();
        arguments.putString("service_name", serviceName);
        arguments.putSerializable("resources", (Serializable) resources);
        arguments.putSerializable("selected_resources", (Serializable) selectedResourcesIds);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_service_resources_selection, container, false);

        initData();
        findViews(view);
        confViews();

        return view;
    }

    /**
     * Init data, local class fields
     */
    private void initData() {
        mServiceName = getArguments().getString("service_name");
        // Unchecked casts, matching the Serializable lists stored by newInstance.
        mResources = (List<Resource>) getArguments().getSerializable("resources");
        mSelectedResourcesIds = (List<Integer>) getArguments().getSerializable("selected_resources");

        // The first resource's type decides the title and the staff flag for every row. An empty
        // list throws IndexOutOfBoundsException here.
        mResourceType = mResources.get(0).getType();
    }

    /**
     * Find and assign views to local fields
     *
     * @param view - parent of all views from view tree
     */
    private void findViews(View view) {
        mTwoTextHeaderView = view.findViewById(R.id.serviceResourcesSelectionHeader);
        mSelectAllButton = view.findViewById(R.id.serviceResourcesSelectionAllButton);
        mRecyclerView = view.findViewById(R.id.serviceResourcesSelectionRecyclerView);
        mSaveButton = view.findViewById(R.id.serviceResourcesSelectionSaveButton);
    }


    /**
     * Initialise views, set listeners etc.
     */
    private void confViews() {
        mTwoTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mSaveButton.setOnClickListener(mOnClickListener);

        // With no service name the subtitle is hidden rather than shown empty.
        if (StringUtils.isNullOrEmpty(mServiceName)) {
            mTwoTextHeaderView.setSmallTextVisible(false);
        } else {
            mTwoTextHeaderView.setSmallTextVisible(true);
            mTwoTextHeaderView.setSmallText(mServiceName);
        }

        // Only ResourceType.RESOURCE gets the resources title; any other type, including null,
        // gets the staff title.
        mTwoTextHeaderView.setTitle(ResourceType.RESOURCE.equals(mResourceType) ? R.string.service_resources_required : R.string.service_staff_required);

        mResourcesAdapter = new ResourcesAdapter(null, null, mResourceType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity()));
        mResourcesAdapter.setItems(mResources);
        mRecyclerView.setAdapter(mResourcesAdapter);

        mSelectAllButton.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);

        // Initial sync, which checks select-all when every passed resource is already selected.
        updateViewState();
    }

    /**
     * Check select all checkbox, refresh the list
     */
    private void updateViewState() {
        // check select all checkbox
        boolean allResourcesSelected = true;

        // Example: resource ids 1, 2 and 3 with selection [1, 3] stop at id 2 and leave the box
        // unchecked. An empty resource list would leave the flag true, but initData already
        // requires at least one resource.
        for (Resource resource : mResources) {
            if (!mSelectedResourcesIds.contains(resource.getId())) {
                allResourcesSelected = false;
                break;
            }
        }

        // Uses the no-notify setter so this sync is not handled as a user toggle of select-all,
        // which would add or remove every id.
        mSelectAllButton.setCheckedWithoutNotify(allResourcesSelected);
        // Rebinds every row so each checkbox matches mSelectedResourcesIds after both bulk and
        // single changes.
        mResourcesAdapter.notifyDataSetChanged();
    }

    /**
     * Using to fill the list according to the resource type
     */
    private class ResourcesAdapter extends SimpleRecyclerAdapter<Resource, FilterByResourceItemView, FilterByResourceItemView> {

        /**
         * Copy of the fragment's type, set in the constructor and read at each bind.
         */
        private ResourceType mResourceType;

        public ResourcesAdapter(View headerView, View footerView, ResourceType resourceType) {
            super(headerView, footerView);
            mResourceType = resourceType;
        }

        @Override
        public FilterByResourceItemView createItem() {
            FilterByResourceItemView filterByResourceItemView = new FilterByResourceItemView(getContextActivity());
            // Only the start padding is changed; top, right and bottom keep the view's own values.
            filterByResourceItemView.setPadding(getContextResources().getDimensionPixelOffset(R.dimen.offset_large),
                    filterByResourceItemView.getPaddingTop(), filterByResourceItemView.getPaddingRight(),
                    filterByResourceItemView.getPaddingBottom());
            // The listener is attached once when the row view is created, not at each bind,
            // because one listener serves every row and receives the resource id.
            filterByResourceItemView.setOnResourceSelectedListener(mOnResourcesSelectedListener);

            return filterByResourceItemView;
        }

        @Override
        public void onBindItem(FilterByResourceItemView item, int position, Resource resource) {
            // Selection is read at bind time, so notifyDataSetChanged in updateViewState is what
            // refreshes the check marks. A STAFF_MEMBER type turns on the staff flag.
            item.assign(resource.getId(), resource.getName(), ResourceType.STAFF_MEMBER.equals(mResourceType),
                    resource.getPhotoUrl(), mSelectedResourcesIds.contains(resource.getId()), null);
        }
    }
}
