/*
 * Lists bookings as notification rows in one of three states decided by getItemCount and
 * getItemViewType. While mShowPlaceholders is set it shows three placeholder rows. Otherwise it
 * shows the booking rows, plus one trailing loader row when fewer bookings are loaded than the
 * total in mItemsCount. setBookings appends each page, and when placeholders were just switched
 * off it animates the change from three placeholders to the real rows instead of refreshing
 * everything; calling setShowPlaceholders(false) before setBookings gives that animation. Each row
 * gets the NotificationListener when it is created, a left swipe sends the booking and its
 * position to the listener's dismiss call, and moves and right swipes do nothing.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.BookingAvailableActions;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.utils.ItemTouchHelperCallback;
import net.quamera.business.views.ListBottomLoaderView;
import net.quamera.business.views.NotificationView;
import net.quamera.business.views.NotificationsPlaceholderView;

public class NotificationsRecyclerAdapter extends RecyclerView.Adapter implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    public static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADER = 1;
    private static final int TYPE_PLACEHOLDER = 2;

    private Context mContext;
    /**
     * Null until clear or setBookings; getItemCount and isEmpty treat null as having no rows.
     */
    private List<Booking> mBookings;
    private NotificationView.NotificationListener mNotificationListener;
    /**
     * Total number of bookings available; null means unknown, which suppresses the loader row.
     */
    private Integer mItemsCount;
    /**
     * Last position passed to changeElement, reset to -1 by clear and setBookings.
     */
    private int mPosition;
    private boolean mShowPlaceholders;
    /**
     * Set when placeholders switch from shown to hidden, and consumed by the next setBookings.
     */
    private boolean mAnimateClearPlaceholders;
    /**
     * Passed to every row's confWithBooking.
     */
    private boolean mArchivedFilter;


    public NotificationsRecyclerAdapter(Context context, NotificationView.NotificationListener notificationListener) {
        mContext = context;
        mNotificationListener = notificationListener;
        mPosition = -1;
    }

    /**
     * Nulling the total also removes the loader row until new data arrives.
     */
    public void clear() {
        mBookings = new ArrayList<>();
        mPosition = -1;
        mItemsCount = null;
        notifyDataSetChanged();
    }

    /**
     * Position must index an existing booking, because List.set does not append.
     */
    public void changeElement(int position, Booking booking) {
        mPosition = position;
        mBookings.set(position, booking);
        notifyItemChanged(position);
    }

    /**
     * Updates the existing booking object in place; the set call stores that same object back.
     */
    public void changeElement(int position, long version, BookingStatus newStatus, BookingAvailableActions availableActions) {
        mPosition = position;
        Booking item = mBookings.get(position);
        item.setVersion(version);
        item.setAvailableActions(availableActions);
        item.setStatus(newStatus);

        mBookings.set(position, item);
        notifyItemChanged(position);
    }

    public void removeElement(int position) {
        if (position >= mBookings.size()) {
            return;
        }
        mBookings.remove(position);
        notifyItemRemoved(position);
        // Keeps the total in step with the loaded count so the loader-row test stays right;
        // mItemsCount must be non-null here, because unboxing null throws.
        mItemsCount--;
        // A full refresh follows so the rows after the removed one, and the loader row, are
        // rebound.
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mBookings == null || mBookings.size() == 0;
    }

    public void setBookings(List<? extends Booking> bookingsList, Integer itemsCount) {
        // Appends rather than replaces, so paging adds to the list; use clear to start over.
        if (mBookings == null) {
            mBookings = new ArrayList<>();
        }
        mBookings.addAll(bookingsList);

        mPosition = -1;
        mItemsCount = itemsCount;
        // Example: with 10 of 25 bookings loaded, newCount is 11, so rows 0–2 change and 8 rows
        // are inserted at 3. With 2 of 2 loaded, rows 0–1 change and 1 row is removed at 2.
        if (mAnimateClearPlaceholders) {
            mAnimateClearPlaceholders = false;
            int newCount = getItemCount();

            // 3 placeholder rows were shown before the data arrived
            if (newCount > 3) {
                notifyItemRangeChanged(0, 3);
                notifyItemRangeInserted(3, newCount - 3);
            } else {
                notifyItemRangeChanged(0, newCount);
                notifyItemRangeRemoved(newCount, 3 - newCount);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    public void setArchivedFilter(boolean archivedFilter) {
        mArchivedFilter = archivedFilter;
    }

    public void setShowPlaceholders(boolean showPlaceholders) {
        // Only a switch from true to false arms the animated swap.
        if (mShowPlaceholders && !showPlaceholders) {
            mAnimateClearPlaceholders = true;
        }
        mShowPlaceholders = showPlaceholders;
    }

    @Override
    public int getItemViewType(int position) {
        // While placeholders show, every position uses the placeholder type whatever data is
        // loaded.
        if (mShowPlaceholders) {
            return TYPE_PLACEHOLDER;
        }

        // The slot just past the last booking can only be the loader, since getItemCount adds at
        // most one extra row.
        if (position == mBookings.size()) {
            return TYPE_LOADER;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_LOADER) {
            viewHolder = new LoaderViewHolder(new ListBottomLoaderView(mContext));
        } else if (viewType == TYPE_PLACEHOLDER) {
            viewHolder = new PlaceholderViewHolder(new NotificationsPlaceholderView(mContext));
        } else { // TYPE_ITEM
            NotificationView notificationView = new NotificationView(mContext);
            notificationView.setNotificationListener(mNotificationListener);
            viewHolder = new NotificationViewHolder(notificationView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholders need no binding; a loader restarts its animation each time it is bound.
        if (holder instanceof NotificationViewHolder) {
            ((NotificationViewHolder) holder).getView().confWithBooking(mBookings.get(position), position, mArchivedFilter);
        } else if (holder instanceof LoaderViewHolder) {
            ((LoaderViewHolder) holder).getView().createAnimationAndRun();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A cached loader can be reattached without a new bind, so its animation is also refreshed
        // on attach.
        if (holder instanceof LoaderViewHolder) {
            ((LoaderViewHolder) holder).getView().refreshAnimation();
        }
    }

    @Override
    public int getItemCount() {
        if (mShowPlaceholders) {
            return 3;
        } else {
            // Example: 20 of 45 loaded gives 21 rows, 45 of 45 gives 45, and an empty list gives
            // 0, so a loader never shows alone.
            return mBookings == null ? 0 : mBookings.size() + ((mItemsCount != null && mBookings.size() > 0 && mBookings.size() < mItemsCount) ? 1 : 0);
        }
    }

    @Override
    public void onItemMoveStart(RecyclerView.ViewHolder holder) {
        // do nothing
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // do nothing
    }

    @Override
    public void onItemMoveEnd() {
        // do nothing
    }

    @Override
    public void onItemSwipedLeft(RecyclerView.ViewHolder holder, int position) {
        // Swipes on the loader slot, or before any bookings exist, are ignored.
        if (mNotificationListener != null && mBookings != null && position < mBookings.size()) {
            mNotificationListener.onNotificationDismissClicked(mBookings.get(position), position);
        }
    }

    @Override
    public void onItemSwipedRight(RecyclerView.ViewHolder holder, int position) {
        // do nothing
    }

    @Override
    public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // do nothing
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private NotificationView mView;

        public NotificationViewHolder(NotificationView view) {
            super(view);
            mView = view;
        }

        public NotificationView getView() {
            return mView;
        }
    }

    private class LoaderViewHolder extends RecyclerView.ViewHolder {

        private ListBottomLoaderView mView;

        public LoaderViewHolder(ListBottomLoaderView view) {
            super(view);
            mView = view;
        }

        public ListBottomLoaderView getView() {
            return mView;
        }
    }


    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        private NotificationsPlaceholderView mView;

        public PlaceholderViewHolder(NotificationsPlaceholderView view) {
            super(view);
            mView = view;
        }

        public NotificationsPlaceholderView getView() {
            return mView;
        }
    }
}
