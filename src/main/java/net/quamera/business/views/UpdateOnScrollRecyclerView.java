/*
 * A RecyclerView that asks for more pages of data as the user scrolls near the end of its items. A
 * scroll listener added by every constructor checks, on each scroll event, that updates are
 * started, no load is pending, the last visible position plus an offset reaches the adapter's item
 * count and fewer items are loaded than the total. It then raises the page number, marks a load as
 * pending and calls the UpdateOnScrollListener. Callers set the counts and listener with
 * configureOnScrollUpdates, then report each finished load through notifyItemsLoaded, which clears
 * the pending flag.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@kotlin.Deprecated(message = "In Quamera MVVM use SimpleUpdateOnScrollRecyclerView")
public class UpdateOnScrollRecyclerView extends RecyclerView {

    private boolean mStarted;
    private int mItemsLoadedCount;
    private int mItemsCount;
    private int mCurrentPage;
    /**
     * Positions before the end at which a request fires; added to the last visible position.
     */
    private int mOffset;
    private boolean mCanAdd;
    private UpdateOnScrollListener mUpdateOnScrollListener;
    /**
     * Set when a request is issued and cleared by notifyItemsLoaded, configureOnScrollUpdates or
     * resetState, so scrolling cannot send a second request for the same page.
     */
    private boolean mLoadingInProgress;


    public UpdateOnScrollRecyclerView(final Context context) {
        super(context);
        init();
    }

    public UpdateOnScrollRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdateOnScrollRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(mOnScrollListener);
    }

    /**
     * Drops the listener, so nothing is requested until it is configured again; page goes back to
     * 1, so the next request asks for page 2.
     */
    public void resetState() {
        mStarted = false;
        mCanAdd = false;
        mOffset = 0;
        mItemsCount = 0;
        mItemsLoadedCount = 0;
        mUpdateOnScrollListener = null;
        mCurrentPage = 1;
        mLoadingInProgress = false;
    }

    public void configureOnScrollUpdates(boolean started, int offset, int itemsCount, int itemsLoadedCount, UpdateOnScrollListener updateOnScrollListener) {
        // Starts at page 1, so the first request asks for page 2.
        configureOnScrollUpdates(started, offset, itemsCount, itemsLoadedCount, 1, updateOnScrollListener);
    }

    public void configureOnScrollUpdates(boolean started, int offset, int itemsCount, int itemsLoadedCount, int currentPage, UpdateOnScrollListener updateOnScrollListener) {
        mStarted = started;
        mOffset = offset;
        mItemsCount = itemsCount;
        mItemsLoadedCount = itemsLoadedCount;
        mUpdateOnScrollListener = updateOnScrollListener;
        mCurrentPage = currentPage;
        mLoadingInProgress = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void startUpdates() {
        mStarted = true;
    }

    /**
     * True after the first request is issued; only resetState sets it back to false.
     */
    public boolean canAddMoreElements() {
        return mCanAdd;
    }

    /**
     * Stores the new total before the loaded count and clears the pending flag through the other
     * overload.
     */
    public void notifyItemsLoaded(int itemsCount, int itemsLoadedCount) {
        mItemsCount = itemsCount;
        notifyItemsLoaded(itemsLoadedCount);
    }

    public void notifyItemsLoaded(int itemsLoadedCount) {
        mLoadingInProgress = false;
        mItemsLoadedCount = itemsLoadedCount;
    }

    private OnScrollListener mOnScrollListener = new OnScrollListener() {

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();

            // Example: offset 3, adapter with 20 items, last visible position 17 gives 17 + 3 = 20
            // >= 20, so with 20 loaded of 50 a request fires. The cast requires a
            // LinearLayoutManager and an adapter must be set.
            if (mStarted && !mLoadingInProgress && (linearLayoutManager.findLastVisibleItemPosition() + mOffset) >= getAdapter().getItemCount() && mItemsLoadedCount < mItemsCount) {
                // With no listener, neither the page nor the pending flag changes.
                if (mUpdateOnScrollListener != null) {
                    mCurrentPage++;
                    mLoadingInProgress = true;
                    mUpdateOnScrollListener.updateRequest(mCurrentPage);
                    mCanAdd = true;
                }
            }
        }
    };

    public interface UpdateOnScrollListener {

        /**
         * Receives the already incremented page number.
         */
        void updateRequest(int currentPage);
    }
}
