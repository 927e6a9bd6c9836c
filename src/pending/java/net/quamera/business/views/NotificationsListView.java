/*
 * A notifications screen made of a swipe-to-refresh booking list, an empty-state view, a business
 * status banner and a timer banner, with each user action passed to one optional
 * NotificationsListListener. The caller delivers bookings page by page through setNotifications,
 * which adds to the loaded count, ends the pending page load and switches between active and
 * archived behaviour. The scroll listener reads that same shared state to call onNewPageRequest
 * when the user nears the end of the list. The caller is expected to call clearData before
 * reloading from the start. The no-results callbacks read the filter, which only setNotifications
 * assigns, so they depend on it having run first.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.NotificationsRecyclerAdapter;
import net.quamera.business.lib.data.BookingAvailableActions;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.utils.ItemTouchHelperCallback;

public class NotificationsListView extends RelativeLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mArchiveHint;
    private BusinessStatusView mBusinessStatusView;
    private RecyclerView mNotificationsRecyclerView;
    private NoResultsView mNoResultsView;
    private Push2PayTimerView mPush2PayTimerView;

    private ItemTouchHelperCallback mCallback;

    private NotificationsRecyclerAdapter mNotificationsAdapter;

    private NotificationsFilter mNotificationsFilter;

    private NotificationsListListener mNotificationsListListener;

    /**
     * Paging starts once the last visible item is within this many items of the end of the
     * adapter.
     */
    private final int NEW_PAGE_ITEMS_OFFSET = 10;
    /**
     * Set by the scroll listener when it requests a page and cleared in setNotifications, so only
     * one page request can be pending at a time.
     */
    private boolean mLoadingInProgress;
    /**
     * Stops paging until the first batch has arrived; clearData does not reset it.
     */
    private boolean mFirstLoadComplete;
    /**
     * A running total across pages, while mNotificationsCount holds the full total the caller
     * reports. Paging stops once the running total reaches it.
     */
    private int mNotificationsLoaded;
    private int mNotificationsCount;

    public NotificationsListView(Context context) {
        super(context);
        init(null);
    }

    public NotificationsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NotificationsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    //region INITIALIZATION
    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void findViews() {
        // Attaching to this view lets the findViewById calls below resolve the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_notifications_list, this, true);

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mArchiveHint = findViewById(R.id.archiveHint);

        mBusinessStatusView = findViewById(R.id.businessStatusView);
        mNotificationsRecyclerView = findViewById(R.id.notificationsRecyclerView);
        mNoResultsView = findViewById(R.id.noResultsView);
        mPush2PayTimerView = findViewById(R.id.push2PayTimerView);
    }

    private void confViews() {
        // The listener fields declared further down are already set here, because Java runs
        // instance field initializers right after super() and before init().
        mNoResultsView.setNoResultsListener(mNoResultsListener);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (mNotificationsListListener != null) {
                            mNotificationsListListener.onRefresh();
                        }
                    }
                }
        );

        mNotificationsAdapter = new NotificationsRecyclerAdapter(getContext(), mNotificationListener);
        // Placeholder rows show until the first setNotifications turns them off.
        mNotificationsAdapter.setShowPlaceholders(true);
        mNotificationsRecyclerView.setAdapter(mNotificationsAdapter);
        mNotificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNotificationsRecyclerView.addOnScrollListener(mOnScrollListener);

        // The callback is kept in a field so setNotifications can switch left swipes on or off for
        // the current filter.
        mCallback = new ItemTouchHelperCallback(mNotificationsAdapter, false, true, false);
        ItemTouchHelper touchHelper = new ItemTouchHelper(mCallback);
        touchHelper.attachToRecyclerView(mNotificationsRecyclerView);

        mPush2PayTimerView.setPush2PayTimerListener(new Push2PayTimerView.Push2PayTimerListener() {
            @Override
            public void onViewClicked() {
                if (mNotificationsListListener != null) {
                    mNotificationsListListener.onPush2PayClicked();
                }
            }
        });
        // When the timer banner shows, the business status banner gets no status and no listener.
        final boolean showPush2PayTimer = mPush2PayTimerView.showIfNeeded();

        if (!showPush2PayTimer) {
            mBusinessStatusView.assignStatus(QuameraApplication.getBusinessDetails(getContext()));
            mBusinessStatusView.setBusinessStatusListener(new BusinessStatusView.BusinessStatusListener() {
                @Override
                public void onRenewSubscriptionClicked() {
                    if (mNotificationsListListener != null) {
                        mNotificationsListListener.onRenewSubscriptionClicked();
                    }
                }
            });
        }
    }
    //endregion

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Resets the page counters so the next setNotifications starts counting from zero. The loading
     * flags are left unchanged.
     */
    public void clearData() {
        mNotificationsAdapter.clear();
        mNotificationsLoaded = 0;
        mNotificationsCount = 0;
    }

    public void changeElement(int index, Booking item) {
        mNotificationsAdapter.changeElement(index, item);
    }

    public void changeElement(int index, long visitId, BookingStatus status, BookingAvailableActions availableActions) {
        mNotificationsAdapter.changeElement(index, visitId, status, availableActions);
    }

    public void removeElement(int index) {
        mNotificationsAdapter.removeElement(index);
    }

    public boolean isAdapterEmpty() {
        return mNotificationsAdapter.isEmpty();
    }

    public void setNotifications(List<? extends Booking> visits, int notificationsCount, NotificationsFilter notificationsFilter) {
        mNotificationsFilter = notificationsFilter;
        mNotificationsCount = notificationsCount;
        // Counts add up across pages. For example, two pages of 20 give 40, and the scroll
        // listener compares that sum with notificationsCount.
        mNotificationsLoaded += visits.size();
        // Clearing the flag lets the scroll listener ask for the next page.
        mLoadingInProgress = false;
        mFirstLoadComplete = true;

        mNotificationsAdapter.setShowPlaceholders(false);

        // Active bookings allow left swipes and show the archive hint once anything has loaded.
        // Other filters hide the hint and turn left swipes off.
        if (mNotificationsFilter.getArchivedType() == NotificationsFilter.ArchivedType.ACTIVE) {
            // The hint view is checked for null because the inflated layout may not contain it.
            if (mArchiveHint != null) {
                mArchiveHint.setVisibility(mNotificationsLoaded == 0 ? View.GONE : View.VISIBLE);
            }
            mCallback.setSwipeableLeft(true);
            mNotificationsAdapter.setArchivedFilter(false);
        } else {
            if (mArchiveHint != null) {
                mArchiveHint.setVisibility(View.GONE);
            }
            mCallback.setSwipeableLeft(false);
            mNotificationsAdapter.setArchivedFilter(true);
        }

        mNotificationsAdapter.setBookings(visits, mNotificationsCount);

        // The empty state replaces the list only when nothing has loaded and either onboarding is
        // unfinished or the welcome notification has already been shown. In any other case, even
        // with zero bookings, the list stays visible.
        if ((mNotificationsLoaded == 0)
                && (!QuameraApplication.isOnBoardingFinished(QuameraApplication.getBusinessId())
                    || QuameraApplication.isWelcomeNotificationShown(QuameraApplication.getBusinessId()))) {
            mNotificationsRecyclerView.setVisibility(View.GONE);
            mNoResultsView.show();
        } else {
            mNotificationsRecyclerView.setVisibility(View.VISIBLE);
            mNoResultsView.hide();
        }
    }

    private NoResultsView.NoResultsListener mNoResultsListener =
            new NoResultsView.NoResultsListener() {
                @Override
                public void onLinkClicked(String linkText, boolean isSpecial) {
                    if (mNotificationsListListener != null) {
                        mNotificationsListListener.onNoResultsLinkClicked(linkText, isSpecial);
                    }
                }

                @Override
                public boolean isFilter() {
                    // Uses the filter from the last setNotifications, so a non-default filter
                    // marks the empty state as filtered.
                    return !mNotificationsFilter.isDefault();
                }

                @Override
                public Integer getIconIfSpecial(boolean isSpecial) {
                    return null;
                }

                @Override
                public String getTextIfSpecial(boolean isSpecial) {
                    return null;
                }

            };

    private RecyclerView.OnScrollListener mOnScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (dy > 0) can start a page request. Upward scrolls and
                    // layout passes with dy 0 are ignored.
                    if (dy > 0) {
                        // getChildCount is the number of rows currently laid out, which is roughly
                        // the visible window, not the adapter size.
                        int visibleItemCount = mNotificationsRecyclerView.getLayoutManager().getChildCount();
                        int totalItemCount = mNotificationsRecyclerView.getLayoutManager().getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) mNotificationsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        // Example: first visible position 25, 8 rows laid out, offset 10 gives 43,
                        // which is at least the 40 items in the adapter. So if 40 of 55 are
                        // loaded, no page is pending and a listener is set, a page is requested.
                        if (mFirstLoadComplete && !mLoadingInProgress && (pastVisibleItems + visibleItemCount + NEW_PAGE_ITEMS_OFFSET) >= totalItemCount
                                && mNotificationsLoaded < mNotificationsCount
                                && mNotificationsListListener != null) {
                            {
                                // The flag is set before the callback so that further scroll
                                // events arriving before the page is delivered do not send the
                                // request again.
                                mLoadingInProgress = true;
                                mNotificationsListListener.onNewPageRequest();
                            }
                        }
                    }
                }

            };

    /**
     * Forwards each row action from the adapter to the screen listener, when one is set. Nothing
     * happens when it is null.
     */
    private NotificationView.NotificationListener mNotificationListener =
            new NotificationView.NotificationListener() {
                @Override
                public void onNotificationClicked(Booking item) {
                    if (mNotificationsListListener != null) {
                        mNotificationsListListener.onItemClicked(item);
                    }
                }

                @Override
                public void onNotificationDismissClicked(Booking item, int position) {
                    if (mNotificationsListListener != null) {
                        mNotificationsListListener.onItemDismissClicked(item, position);
                    }
                }

                @Override
                public void onConfirmClicked(Booking item, int position) {
                    if (mNotificationsListListener != null) {
                        mNotificationsListListener.onItemAcceptClicked(item, position);
                    }
                }

                @Override
                public void onDeclineClicked(Booking item, int position) {
                    if (mNotificationsListListener != null) {
                        mNotificationsListListener.onItemRejectClicked(item, position);
                    }
                }

            };

    /**
     * Can be called at any time, or never. Every forwarder above checks for null first, so events
     * before this call are dropped.
     */
    public void setNotificationsListListener(NotificationsListListener notificationsListListener) {
        mNotificationsListListener = notificationsListListener;
    }

    /**
     * The host implements this to load data, handle paging and react to row and banner actions.
     */
    public interface NotificationsListListener {

        //region NOTIFICATIONS LISTENER METHODS
        void onRefresh();
        void onNewPageRequest();
        void onNoResultsLinkClicked(String linkText, boolean isSpecial);

        void onItemClicked(Booking item);
        void onItemAcceptClicked(Booking item, int position);
        void onItemRejectClicked(Booking item, int position);
        void onItemDismissClicked(Booking item, int position);

        void onItemNoShowClicked(Booking item, int position);
        void onItemCancelNoShowClicked(Booking item, int position);
        //endregion

        void onPush2PayClicked();
        void onRenewSubscriptionClicked();
    }

}
