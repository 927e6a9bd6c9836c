/*
 * Shows a list of resources or staff members in a RecyclerView, plus a drag hint and a no-results
 * view. `setResources` stores the type and list, decides whether the hint, the list or the
 * no-results view is visible, and refreshes the adapter. The adapter picks one item view kind for
 * the whole list from the stored type. It forwards item clicks to a single ResourcesListListener.
 * An ItemTouchHelper feeds drag events to the adapter, which buffers the first source and the
 * latest target position. It reports one reorder when the drag ends. `disableDragging` sets a flag
 * that later `setResources` calls and row bindings read.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.utils.WideLinearLayoutManager;

public class ResourcesListView extends RelativeLayout {
    // Listener
    public interface ResourcesListListener {
        void onResourceClicked(Resource resource);
        void onStafferClicked(Resource staffer);
        void onNoResultsLinkClicked(String url, boolean isCalendar);
        /**
         * Called once per finished drag with the buffered start and end positions, and only when
         * they differ.
         */
        void onResourceReorder(int fromPosition, int toPosition);
    }

    // Adapter for ResourcesRecyclerView
    private class ResourcesRecyclerAdapter extends RecyclerView.Adapter<ResourceViewHolder> implements ItemTouchHelperCallback.ItemTouchHelperAdapter {
        private static final int TYPE_RESOURCE_VIEW = 0;
        private static final int TYPE_STAFFER_VIEW = 1;
        /**
         * Both positions stay null between drags; `onItemMove` fills them and `onItemMoveEnd`
         * reads and clears them.
         */
        private Integer mFromPosition;
        private Integer mToPosition;

        @Override
        public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row in one list gets the same kind of view, because `getItemViewType` depends
            // only on the list-wide resource type. Each new item view gets a listener that
            // forwards its clicks to `mResourcesListListener`, read at click time, so a listener
            // set later still receives them.
            ResourceViewHolder viewHolder = null;

            // Determine what kind of view holder should be created (resource or staffer)
            if (viewType == TYPE_RESOURCE_VIEW) {
                ResourceListItemView view = new ResourceListItemView(getContext());
                view.setResourceListItemListener(new ResourceListItemView.ResourceListItemListener() {
                    @Override
                    public void onResourceClicked(Resource resource) {
                        if (mResourcesListListener != null) {
                            mResourcesListListener.onResourceClicked(resource);
                        }
                    }
                });
                viewHolder = new ResourceViewHolder(view);
            } else {
                StaffersListItemView view = new StaffersListItemView(getContext());
                view.setStaffersListItemListener(new StaffersListItemView.StaffersListItemListener() {
                    @Override
                    public void onStafferClicked(Resource staffer) {
                        if (mResourcesListListener != null) {
                            mResourcesListListener.onStafferClicked(staffer);
                        }
                    }
                });
                viewHolder = new ResourceViewHolder(view);
            }

            return viewHolder;
        }

        /**
         * The view class chosen in `onCreateViewHolder` decides how the row is filled. Staffer
         * rows are told whether dragging is enabled, so rows bound after `disableDragging` get the
         * disabled state.
         */
        @Override
        public void onBindViewHolder(ResourceViewHolder holder, int position) {
            // Assign resource or staffer with given position to the holder view
            if (holder.getView() instanceof ResourceListItemView) {
                ((ResourceListItemView) holder.getView()).assignResource(mResources.get(position));
            } else if (holder.getView() instanceof StaffersListItemView) {
                ((StaffersListItemView) holder.getView()).assignStaffer(mResources.get(position), false, !mDraggingDisabled);
            }
        }

        @Override
        public void onItemMoveStart(RecyclerView.ViewHolder viewHolder) {
        }

        @Override
        public void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {

            // A move onto the same slot returns before touching the buffer, so it can never start
            // a drag record.
            if (fromPosition == toPosition) {
                return;
            }

            // Assign initial position once
            if (mFromPosition == null) {
                // Only the first move of a drag sets the source. For example, dragging a row
                // through moves 0→1 and then 1→2 keeps 0 as the source, while the target becomes
                // 2.
                mFromPosition = fromPosition;
            }

            // And always update to position
            mToPosition = toPosition;

            // Swap items
            // Note: this method tells adapter that item has moved just for right display, not really changes order of objects in dataset
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Turns the buffered moves into one report. For the moves 0→1 and 1→2 the listener gets
         * (0, 2). For 0→1 followed by 1→0 the start and end are both 0, so nothing is reported.
         * `mResources` is not reordered here, so keeping the data in step with the new order is
         * left to the listener.
         */
        @Override
        public void onItemMoveEnd() {

            // Check if all necessary informations are prepared
            if ((mFromPosition == null) || (mToPosition == null)) {
                // If no real move happened during this drag, there is nothing to report and
                // nothing to clear.
                return;
            }

            // If resource moved to the same position, there is nothing to report
            if (!mFromPosition.equals(mToPosition)) {
                // Call listener
                if (mResourcesListListener != null) {
                    mResourcesListListener.onResourceReorder(mFromPosition, mToPosition);
                }
            }

            // Clear variables after operation buffering
            mFromPosition = null;
            // Clearing both values lets the next drag start a fresh record; otherwise a new drag
            // would keep reusing the old source position.
            mToPosition = null;
        }

        @Override
        public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {

        }

        @Override
        public void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position) {

        }

        @Override
        public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        }

        /**
         * The type returned here ignores the position, and `setResources` calls
         * `notifyDataSetChanged` after changing the type. Switching between resources and staffers
         * therefore rebinds every row with the matching view class.
         */
        @Override
        public int getItemViewType(int position) {
            // Assign correct view type depending on resource type
            // (resources and staffers have similar but not the same list item views)
            if (mResourceType == ResourceType.RESOURCE) {
                return TYPE_RESOURCE_VIEW;
            } else {
                return TYPE_STAFFER_VIEW;
            }
        }

        @Override
        public int getItemCount() {
            // Before `setResources` is first called, or after it is given null, the adapter
            // reports no rows.
            if (mResources == null) {
                return 0;
            } else {
                return mResources.size();
            }
        }
    }

    // Custom view holder for resource list
    private class ResourceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the item view itself so that `onBindViewHolder` can test its class and cast it.
         */
        private View mView;

        public ResourceViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
        }

        public View getView() {
            return mView;
        }
    }

    // Listener of no results view events
    private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {
        @Override
        public void onLinkClicked(String link, boolean isCalendarLink) {
            if (mResourcesListListener != null) {
                // Forwards link clicks from the no-results view unchanged. The link and its
                // calendar flag go to the same listener used for item clicks.
                mResourcesListListener.onNoResultsLinkClicked(link, isCalendarLink);
            }
        }

        @Override
        public String getTextIfSpecial(boolean isCalendarLink) {
            return null;
        }

        @Override
        public Integer getIconIfSpecial(boolean isCalendarLink) {
            return null;
        }

        @Override
        public boolean isFilter() {
            return false;
        }
    };

    // Helper callback
    private ItemTouchHelperCallback mItemTouchHelperCallback;

    // Views
    private View mHintRootView;
    private ProximaView mHintView;
    private RecyclerView mRecyclerView;
    private View mRecyclerLayout;
    private NoResultsView mNoResultsView;

    // Data
    private ResourceType mResourceType;
    /**
     * Read directly by the adapter for both count and binding, so it must be replaced only through
     * `setResources`, which notifies the adapter.
     */
    private List<Resource> mResources;
    private ResourcesRecyclerAdapter mResourcesRecyclerAdapter;

    // Listener
    private ResourcesListListener mResourcesListListener;

    // Variables
    private boolean mDraggingDisabled;

    // Constructors
    public ResourcesListView(Context context) {
        super(context);
        init(null);
    }

    public ResourcesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ResourcesListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Initialize data
        initData();

        // Find and cache views
        findViews();

        // Configure views
        confViews();
    }

    private void initData() {
        // Gives the adapter a valid resource type before any call to `setResources`.
        mResourceType = ResourceType.RESOURCE;
    }

    private void findViews() {
        // The layout must be inflated into this view before any `findViewById` call below, or
        // every lookup would return null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_resources_list, this, true);

        mHintRootView = findViewById(R.id.dragHintRootLayout);
        mHintView = findViewById(R.id.dragHint);
        mRecyclerView = findViewById(R.id.resourcesRecyclerView);
        mRecyclerLayout = findViewById(R.id.resourcesRecyclerLayout);
        mNoResultsView = findViewById(R.id.resourcesNoResultsView);
    }

    private void confViews() {
        // Set listener for no results view
        mNoResultsView.setNoResultsListener(mNoResultsListener);

        // Create adapter
        mResourcesRecyclerAdapter = new ResourcesRecyclerAdapter();

        // Create custom linear layout manager and set it for recyclerview
        WideLinearLayoutManager layoutManager = new WideLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Create ItemTouchHelperCallback and attach its touch helper to recyclerview
        mItemTouchHelperCallback = new ItemTouchHelperCallback(mResourcesRecyclerAdapter, true, false, false);
        // Attaching the helper routes drag gestures on the RecyclerView through the callback to
        // the adapter's move methods. The callback is kept in a field so that `disableDragging`
        // can switch dragging off later.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Set adapter for recyclerview
        mRecyclerView.setAdapter(mResourcesRecyclerAdapter);
    }

    // Public helper methods
    // Method to assign resource list to this view
    public void setResources(ResourceType resourceType, List<Resource> resources) {

        // Remember cached resource type
        mResourceType = resourceType;

        // Configure and set drag hint
        if (resourceType == ResourceType.STAFF_MEMBER) {
            mHintView.setText(R.string.resource_staffers_drag_hint);
        } else {
            mHintView.setText(R.string.resource_resources_drag_hint);
        }
        // The hint shows only when there are at least two items and dragging is enabled. For
        // example, one resource hides it, since there is nothing to reorder. A list set after
        // `disableDragging` keeps the hint hidden.
        if ((resources != null) && (resources.size() > 1) && !mDraggingDisabled) {
            mHintRootView.setVisibility(VISIBLE);
        } else {
            mHintRootView.setVisibility(GONE);
        }

        // Cache list of resources or staffers which will be assigned to this view
        mResources = resources;

        // Update data adapter
        mResourcesRecyclerAdapter.notifyDataSetChanged();

        // Update views
        if (ResourceType.STAFF_MEMBER.equals(mResourceType) || ((mResources != null) && !mResources.isEmpty())) {
            // A staff-member list always shows the RecyclerView, even when it is empty or null. A
            // resource list shows it only when it has at least one item.
            mRecyclerLayout.setVisibility(VISIBLE);
            mNoResultsView.hide();
        } else {
            // A null or empty resource list hides the list area and shows the no-results view
            // instead.
            mRecyclerLayout.setVisibility(GONE);
            mNoResultsView.show();
        }
    }

    /**
     * Needs the views created by the constructor. It hides the hint at once and stops drag
     * gestures through the callback. The stored flag is read by later `setResources` calls and by
     * rows bound after this call.
     */
    public void disableDragging() {
        mDraggingDisabled = true;
        mHintRootView.setVisibility(GONE);
        mItemTouchHelperCallback.setDraggable(false);
    }

    // Setters and getters
    public void setResourcesListListener(ResourcesListListener resourcesListListener) {
        // Used by item clicks, reorder reports and no-results links; null stops all three from
        // being reported.
        this.mResourcesListListener = resourcesListListener;
    }
}
