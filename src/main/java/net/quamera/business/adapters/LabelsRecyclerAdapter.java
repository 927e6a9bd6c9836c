package net.quamera.business.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.views.ListBottomLoaderView;

/**
 * Mixed list of label objects (R, drawn by T) and items (S, drawn by U). A loader row is appended
 * when fewer items are loaded than the expected total.
 */
public abstract class LabelsRecyclerAdapter<R, S, T extends View, U extends View> extends RecyclerView.Adapter implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    // Label item
    public static final int TYPE_LABEL = 0;

    // Item
    public static final int TYPE_ITEM = 1;

    //Loader
    private static final int TYPE_LOADER = 2;

    /**
     * Set only by setAddingLoaderToBottom. The loader view is built with it, so that method must
     * run before a loader can appear.
     */
    private Context mContext;

    /**
     * Hold items, which can be item or label item object.
     */
    protected List<Object> mItems = new ArrayList<>();

    // Class of label items
    private Class<R> mClassR;

    private ItemTouchHelper mTouchHelper;

    // If is not null and is higher than mItems.size() then add loader to recycler
    private Integer mItemsCount;

    public LabelsRecyclerAdapter(Class<R> classR) {
        this.mClassR = classR;
    }

    public void setAddingLoaderToBottom(Context context, int itemsCount) {
        mContext = context;
        mItemsCount = itemsCount;
        notifyDataSetChanged();
    }

    /**
     * Does not notify. The new count takes effect on the next refresh.
     */
    public void setItemsCountForLoader(int itemsCount) {
        mItemsCount = itemsCount;
    }

    /**
     * A null list clears the adapter and triggers a full reset.
     */
    public void setItemsWithAnimation(List<Object> items) {
        // Notify range changed when has same list size
        if ((items != null && items.size() == mItems.size())) {
            setItemsWithoutNotify(items);
            notifyItemRangeChanged(0, mItems.size());
        } else {
            setItemsWithoutNotify(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<Object> items) {
        setItemsWithoutNotify(items);
        notifyDataSetChanged();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen. Null
     * clears it.
     */
    public void setItemsWithoutNotify(List<Object> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setSwipeable(RecyclerView recyclerView, boolean enableSwipeLeft, boolean enableSwipeRight) {
        if (recyclerView != null) {
            ItemTouchHelperCallback touchHelperCallback = new ItemTouchHelperCallback(this, false, enableSwipeLeft, enableSwipeRight);
            // Options for swipe left and right
            touchHelperCallback.addSwipeableLeftViewType(TYPE_ITEM);
            touchHelperCallback.addSwipeableRightViewType(TYPE_ITEM);

            // Detach previous one touch helper
            if (mTouchHelper != null) {
                mTouchHelper.attachToRecyclerView(null);
            }

            mTouchHelper = new ItemTouchHelper(touchHelperCallback);
            mTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loader check comes first because the loader position has no backing element in
        // mItems.
        if (position == getItemCount() - 1 && mItemsCount != null && mItems.size() < mItemsCount) {
            return TYPE_LOADER;

        } else if (mClassR.isInstance(mItems.get(position))) {
            return TYPE_LABEL;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Create item
            U itemView = createItem();
            return new ItemViewHolder<>(itemView);
        } else if (viewType == TYPE_LOADER) {
            // Create loader
            return new LoaderViewHolder<>(new ListBottomLoaderView(mContext));
        } else {
            // Create label item
            T labelItemView = createLabelItem();
            return new LabelItemViewHolder<>(labelItemView);
        }
    }

    /**
     * Binds the data at the given position through the matching bind method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind data in specific binding method
        if (holder instanceof LabelItemViewHolder) {
            // Unchecked casts: the element at this position must match the holder type chosen in
            // getItemViewType.
            onBindLabelItem(((LabelItemViewHolder<T>) holder).getView(), position, (R) mItems.get(position));
        } else if (holder instanceof ItemViewHolder) {
            onBindItem(((ItemViewHolder<U>) holder).getView(), position, (S) mItems.get(position));
        } else if (holder instanceof LoaderViewHolder) {
            LoaderViewHolder view = (LoaderViewHolder) holder;
            // The animation starts on bind and is restarted in onViewAttachedToWindow.
            view.getView().createAnimationAndRun();
        }
    }

    @Override
    public int getItemCount() {
        if (mItems != null) {
            int size = mItems.size();
            // Example: 20 loaded with 50 expected gives 21 rows, and position 20 is the loader. An
            // empty list shows no loader.
            if (mItemsCount != null && mItems.size() > 0 && mItems.size() < mItemsCount) {
                // Add +1 for loader
                size++;
            }
            return size;
        } else {
            return 0;
        }
    }

    /**
     * Counts only the data elements, excluding the loader row.
     */
    public int getItemsCountWithoutLoader() {
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions, including the loader row, return null.
        return (position >= 0 && position <= mItems.size() - 1) ? mItems.get(position) : null;
    }

    /**
     * Use onViewAttachedToWindow for refresh loader animation and make sure that it animation loop leaves on the screen
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof LoaderViewHolder) {
            ListBottomLoaderView loaderView = ((LoaderViewHolder) holder).getView();
            loaderView.refreshAnimation();
        }
    }


    /**
     * Called when RecyclerView needs a new item and does not have any existing views that can be reused.
     * @return View that represent label item
     */
    public abstract T createLabelItem();

    /**
     * Called when RecyclerView needs a new item and does not have any existing views that can be reused.
     * @return View that represent item
     */
    public abstract U createItem();


    /**
     * Called by RecyclerView to display data at the specified position. This method should update the contents of the itemView to reflect the item at the given position.
     * @param labelItemView Representation of label item.
     * @param position
     * @param labelItem Data for filling given view.
     */
    public abstract void onBindLabelItem(T labelItemView, int position, R labelItem);

    /**
     * Called by RecyclerView to display data at the specified position. This method should update the contents of the itemView to reflect the item at the given position.
     * @param itemView Representation of item.
     * @param position
     * @param item Data for filling given view.
     */
    public abstract void onBindItem(U itemView, int position, S item);

    // ItemTouchHelperAdapter methods
    @Override
    public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder viewHolder, int from, int to) {

    }

    @Override
    public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onItemMoveStart(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemMoveEnd() {

    }
    // END Touch Helper

    private class LabelItemViewHolder<T extends View> extends RecyclerView.ViewHolder {
        private T mItemView;

        public LabelItemViewHolder(T itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public T getView() {
            return mItemView;
        }
    }

    private class ItemViewHolder<U extends View> extends RecyclerView.ViewHolder {
        private U mItemView;

        public ItemViewHolder(U itemView) {
            super(itemView);
            mItemView = itemView;
        }

        public U getView() {
            return mItemView;
        }
    }

    private class LoaderViewHolder<T extends View> extends RecyclerView.ViewHolder {
        private ListBottomLoaderView mView;

        public LoaderViewHolder(ListBottomLoaderView itemView) {
            super(itemView);
            mView = itemView;
        }

        public ListBottomLoaderView getView() {
            return mView;
        }
    }

    private class HeaderViewHolder<T extends View> extends RecyclerView.ViewHolder {
        private View mView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getView() {
            return mView;
        }
    }

    private class FooterViewHolder<T extends View> extends RecyclerView.ViewHolder {
        private View mView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public View getView() {
            return mView;
        }
    }
}
