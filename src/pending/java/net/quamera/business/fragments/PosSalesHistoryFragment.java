/*
 * Shows a paged list of finished point-of-sale transactions for the current business, grouped
 * under day labels and filtered by search text and an optional date scope. getTransactions builds
 * the request, including a date window derived from mScopeType and mScopeRange once mSendDates is
 * set, cancels any call still pending and queues the new one. The result listener moves to the UI
 * thread and either appends a page or rebuilds mTransactionList through configureTransactionsList.
 * updateViewState then hands that mixed list of Calendar labels and PosTransaction rows to
 * ReceiptsAdapter and switches between the list and the empty view.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.LabelsRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionsResponse;
import net.quamera.business.lib.data.business.StatisticsScopeType;
import net.quamera.business.lib.data.business.pos.PosRegisterOperation;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.PosSalesHistoryItemView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.menus.MenuView;

import retrofit2.Call;

/**
 * Child page that lists past sales; its header's left object returns the pager to the first page
 * and its right object opens the date range dialog.
 */
public class PosSalesHistoryFragment extends BaseChildFragment {

    //--------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------


    // Views
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Fires page requests as the user scrolls near the end; its state is reset whenever page one
     * is fetched.
     */
    private UpdateOnScrollRecyclerView mRecyclerView;
    /**
     * Shown instead of the list whenever mTransactionList is empty.
     */
    private NoResultsView mNoResultsView;

    /**
     * Its text is sent as the search filter and also decides whether the empty view counts as
     * filtered.
     */
    private SearchView mSearchView;

    // Adapters
    private ReceiptsAdapter mReceiptsAdapter;

    // Calls
    private Call<PosTransactionsResponse> call;

    // Data
    private StatisticsScopeType mScopeType;
    /**
     * The day the chosen scope is built around; getTransactions clones it, so the stored value is
     * never shifted.
     */
    private Calendar mScopeRange;
    /**
     * Day labels (Calendar) interleaved with PosTransaction rows in display order; fresh loads
     * replace it with a new list instead of clearing it.
     */
    private List<Object> mTransactionList;
    /**
     * Stays true until the first response without an exception, so a failed first load is retried
     * on the next onFragmentVisible.
     */
    private boolean mInitialUpdate;
    /**
     * False until a range comes back from the dialog, so earlier requests send null date bounds.
     */
    private boolean mSendDates;

    //--------------------------------------------------------------
    // Overridden methods
    //--------------------------------------------------------------


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sales menu item is re-checked for every result, whatever the request code.
        getViewManager().setMenuItemChecked(MenuView.MenuItem.SALES);
        switch (requestCode) {
            case 81:
                getTransactions(null);
                break;
            case 61:
                getViewManager().setMenuItemChecked(MenuView.MenuItem.SALES);
                break;
            case 205:
                // Only this code carries a scope type and range as extras; they replace the
                // current filter and turn on date bounds for all later requests.
                if (resultCode == Activity.RESULT_OK) {
                    mSendDates = true;
                    mScopeType = (StatisticsScopeType) data.getSerializableExtra("selected_type");
                    mScopeRange = (Calendar) data.getSerializableExtra("selected_scope");
                    // The shown rows are emptied before page one is fetched with the new dates.
                    mTransactionList.clear();
                    getTransactions(null);
                }
                break;
        }
    }

    //--------------------------------------------------------------
    // BaseFragment overridden methods
    //--------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_pos_sales_history, container, false);

        // Scope, range and list must exist before confViews attaches listeners and the refresh
        // handler that read them.
        initData();
        findViews(rootView);
        confViews();

        return rootView;
    }

    private void initData() {
        mInitialUpdate = true;

        mScopeType = StatisticsScopeType.MONTH;
        mScopeRange = CalendarUtils.getCalendarInstance();
        mTransactionList = new ArrayList<>();

        mSendDates = false;
    }

    @Override
    protected void onHeaderLeftObjectClicked() {
        if (mChildFragmentListener != null) {
            mChildFragmentListener.setViewPagerCurrentItem(0, false, null, null, null,
                    false, null, false, null, null, null, false);
        }
    }

    @Override
    protected void onHeaderRightObjectClicked() {
        // The dialog is opened on the current scope and range.
        onStatisticsRangeDialogRequested(mScopeType, mScopeRange, getContextString(R.string.pos_navigation_sales_history), false);
    }

    @Override
    protected void onFragmentVisible(boolean pullFromServer, ArrayList<Integer> idsList, Integer currentId,
            String objectType, boolean touchOnly, Integer resultCount, PosSettings posSettings, boolean openQrDialog,
            PosTransaction posTransaction, Integer catPosition, Integer sourceTab, boolean isRefundTransaction) {

        // Data is fetched only on the first show or when the caller asks for a server pull, so
        // switching tabs keeps the loaded pages.
        if (mInitialUpdate || pullFromServer) {
            getTransactions(null);
        }

        getViewManager().onSetDownMenuVisibility(0);

        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderLeftObjectVisible(true);
        }
        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderRightObjectEnabled(true);
            // True when the filter differs from the default set in initData (month scope around
            // today); for example, choosing a week scope makes it true and selects the
            // filters_grey_enabled icon.
            boolean gray = mScopeRange == null
                    || mScopeType == null
                    || !StatisticsScopeType.MONTH.equals(mScopeType)
                    || !DateUtils.isToday(mScopeRange);

            mChildFragmentListener.setHeaderRightImage(gray ? R.drawable.filters_grey_enabled : R.drawable.filters_grey);
        }
    }

    private void findViews(View rootView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (UpdateOnScrollRecyclerView) rootView.findViewById(R.id.posSalesHistoryRecyclerView);
        mNoResultsView = (NoResultsView) rootView.findViewById(R.id.posSalesHistoryNoResultsView);
        mSearchView = (SearchView) rootView.findViewById(R.id.posSalesHistorySearchView);
    }

    private void confViews() {
        mNoResultsView.setNoResultsListener(mNoResultsListener);
        mSearchView.setSearchListener(mSearchListener);

        mReceiptsAdapter = new ReceiptsAdapter();
        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mRecyclerView.setAdapter(mReceiptsAdapter);


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // fromSwipe is true here, so no progress dialog is shown on top of the swipe
                // spinner.
                getTransactions(null, true);
            }
        });
    }

    /**
     * Pushes the current list to the adapter and toggles the list and empty view; the header icon
     * is recomputed because a range change can arrive while the page is visible.
     */
    private void updateViewState() {
        mReceiptsAdapter.setItems(mTransactionList);

        if (!mTransactionList.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoResultsView.hide();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoResultsView.show();
        }
        if (mChildFragmentListener != null) {
            boolean gray = mScopeRange == null
                    || mScopeType == null
                    || !StatisticsScopeType.MONTH.equals(mScopeType)
                    || !DateUtils.isToday(mScopeRange);

            mChildFragmentListener.setHeaderRightImage(gray ? R.drawable.filters_grey_enabled : R.drawable.filters_grey);
        }
    }

    //--------------------------------------------------------------
    // Views logic
    //--------------------------------------------------------------

    private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {

        @Override
        public void onLinkClicked(String link, boolean isSpecialOption) {
            switch (link) {
                case "add":
                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.setViewPagerCurrentItem(0, false, null, null, null,
                                false, null, false, null, null, null, false);
                    }
                    break;
                case "invite":
                    getViewManager().onInviteCustomersRequested();
                    break;
            }
        }

        @Override
        public boolean isFilter() {
            // The empty state counts as filtered when search text is present or the period is not
            // the default month around today.
            boolean isSearch = !StringUtils.isNullOrEmpty(mSearchView.getText());
            boolean isPeriod = mScopeRange == null
                    || mScopeType == null
                    || !StatisticsScopeType.MONTH.equals(mScopeType)
                    || !DateUtils.isToday(mScopeRange);

            return isSearch || isPeriod;
        }

        @Override
        public String getTextIfSpecial(boolean isSpecialOption) {
            return getContextString(R.string.no_results_no_clients);
        }

        @Override
        public Integer getIconIfSpecial(boolean isSpecialOption) {
            return null;
        }
    };

    //--------------------------------------------------------------
    // Calls
    //--------------------------------------------------------------

    private RequestResultListener mGetPosTransactionsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The listener touches views, so all handling is posted to the UI thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosTransactionsResponse posTransactionsResponse = (PosTransactionsResponse) response;

                            // A scroll page request leaves the list in place, so the new
                            // transactions are appended and the scroll view is told the new total
                            // size.
                            if (mRecyclerView.canAddMoreElements()) {
                                Log.d(TAG, "canAddMoreElements");

                                if (posTransactionsResponse.getPosTransactionList() != null) {
                                    configureTransactionsList(posTransactionsResponse.getPosTransactionList());
                                }
                                mRecyclerView.notifyItemsLoaded(mTransactionList.size());
                            } else {
                                // A first-page response rebuilds the list and re-arms scroll
                                // paging with a threshold of 3, the server's total count and the
                                // loaded size.
                                mTransactionList = new ArrayList<>();
                                configureTransactionsList(posTransactionsResponse.getPosTransactionList());

                                mRecyclerView.resetState();
                                mRecyclerView.configureOnScrollUpdates(true, 3,
                                        posTransactionsResponse.getCount(), mTransactionList.size(), mUpdateOnScrollListener);
                            }

                            // The base adapter receives the server total alongside the list.
                            mReceiptsAdapter.setAddingLoaderToBottom(getContextActivity(), posTransactionsResponse.getCount());
                            updateViewState();

                            // Cleared only on success, so an exception or null response leaves the
                            // next visibility free to retry.
                            mInitialUpdate = false;
                        }
                    }

                    // Runs for every outcome, including a null response or an exception, so the
                    // swipe spinner never stays on.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    };

    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int currentPage) {
            // currentPage is passed through as non-null, so getTransactions keeps the loaded list
            // and scroll state.
            getTransactions(currentPage);
        }
    };

    private SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
        @Override
        public void onSearch(String text, boolean byKeystroke) {
            // Traced: a keystroke search gives fromSwipe false and shows the progress dialog; a
            // non-keystroke search gives fromSwipe true and shows none.
            getTransactions(null, !byKeystroke);
        }

        @Override
        public void onHamburgerClicked() {
        }
    };

    private PosSalesHistoryItemView.PosSalesHistoryItemListener mPosSalesHistoryItemListener = new PosSalesHistoryItemView.PosSalesHistoryItemListener() {

        @Override
        public void itemClicked(PosTransaction posTransaction, Integer registerSessionType, int position) {
            // Opens the receipt for the tapped transaction.
            getViewManager().onPosTransactionReceiptWithTransactionRequested(posTransaction, false, false, false);
        }

        @Override
        public void itemClicked(PosRegisterOperation operation, int position) {

        }

        @Override
        public void showCustomerCardClicked(int customerId) {
            getViewManager().onCustomerProfileRequested(customerId, false);
        }

        @Override
        public void showBookingClicked(int bookingId) {
            getViewManager().onBookingRequested(bookingId, false, true, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }
    };

    //--------------------------------------------------------------
    // Request management
    //--------------------------------------------------------------

    private void getTransactions(Integer page, boolean fromSwipe) {

        boolean progressDialog = false;
        // A null page means a fresh load: paging state and list are reset and page 1 is requested;
        // only fresh loads that are not from a swipe show the progress dialog.
        if (page == null) {
            progressDialog = !fromSwipe;
            mRecyclerView.resetState();
            mTransactionList = new ArrayList<>();
            page = 1;
        }
        if (progressDialog) {
            showProgressDialog();
        }

        // Both bounds stay null, and are sent as such, until a range has been picked.
        Calendar dateAfter = null;
        Calendar dateBefore = null;
        if (mSendDates) {
            // A clone is taken so the scope anchor in mScopeRange stays unchanged for the next
            // request and the header check.
            dateAfter = (Calendar) mScopeRange.clone();
            switch (mScopeType) {
                case DAY:
                    dateBefore = (Calendar) dateAfter.clone();
                    break;
                case WEEK:
                    // Steps back to the locale's first day of week; with Monday first and a
                    // Thursday anchor it moves back 3 days, and dateBefore lands 6 days later on
                    // Sunday.
                    while (dateAfter.get(Calendar.DAY_OF_WEEK) != dateAfter.getFirstDayOfWeek()) {
                        dateAfter.add(Calendar.DATE, -1);
                    }
                    dateBefore = (Calendar) dateAfter.clone();
                    dateBefore.add(Calendar.DATE, 6);
                    break;
                case MONTH:
                    // Anchor on day 17 of a 30-day month gives day 1 as the start; adding a month
                    // reaches day 1 of the next month, and one day back gives day 30.
                    dateAfter.set(Calendar.DATE, 1);
                    dateBefore = (Calendar) dateAfter.clone();
                    dateBefore.add(Calendar.MONTH, 1);
                    dateBefore.add(Calendar.DATE, -1);
                    break;
                case YEAR:
                    // Spans January 1 to December 31 of the anchor's year, using the same
                    // add-then-step-back approach as the month case.
                    dateAfter.set(Calendar.MONTH, Calendar.JANUARY);
                    dateAfter.set(Calendar.DATE, 1);
                    dateBefore = (Calendar) dateAfter.clone();
                    dateBefore.add(Calendar.YEAR, 1);
                    dateBefore.add(Calendar.DATE, -1);
                    break;
            }
        }

        // Only the newest request is kept in flight, so a slow older page cannot overwrite a newer
        // search or range.
        if (call != null) {
            call.cancel();
        }
        GetPosTransactionsRequest request = QuameraApplication.getRetrofit().create(GetPosTransactionsRequest.class);
        // Requests all transaction types with the finished status, 20 per page; empty search text
        // is sent as null.
        call = request.get(QuameraApplication.getBusinessId(), null, null, PosTransactionType.All, PosTransactionStatusType.NAV_FINISHED, StringUtils.getNullIfEmpty(mSearchView.getText()),
                DateUtils.formatCalendarForApiString(dateAfter), DateUtils.formatCalendarForApiString(dateBefore), page, 20);

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mGetPosTransactionsRequestResultListener);
    }


    private void getTransactions(Integer page) {
        getTransactions(page, false);
    }

    //--------------------------------------------------------------
    // Helper methods
    //--------------------------------------------------------------

    private void configureTransactionsList(List<PosTransaction> transactionsList) {
        // Appends transactions to mTransactionList, inserting a Calendar label whenever the day
        // changes; each transaction is expected to have at least one receipt, whose first created
        // date is its day.
        if (mTransactionList == null) {
            mTransactionList = new ArrayList<>();
        }

        // An empty or null page adds nothing, not even a first label, so the list stays empty and
        // the no-results view shows.
        if (transactionsList == null || transactionsList.size() == 0) {
            return;
        }

        Calendar calTemp = CalendarUtils.getCalendarInstance();
        calTemp.setTime(transactionsList.get(0).getReceipts().get(0).getCreatedDate());

        // An empty list starts with a label for the first transaction's day.
        if (mTransactionList.size() == 0) {
            mTransactionList.add(calTemp.clone());
        }

        for (int i = 0; i < transactionsList.size(); i++) {
            // A label is added only when the last element is a transaction from another day; for
            // example, [label day 1, t1 on day 1] followed by t2 on day 2 gives [label day 1, t1,
            // label day 2, t2], and a page continuing day 1 adds no label.
            if (mTransactionList.get(mTransactionList.size() - 1) instanceof PosTransaction) {
                if (!DateUtils.isSameDay(((PosTransaction) mTransactionList.get(mTransactionList.size() - 1)).getReceipts().get(0).getCreatedDate(), transactionsList.get(i).getReceipts().get(0).getCreatedDate())) {
                    calTemp.setTime(transactionsList.get(i).getReceipts().get(0).getCreatedDate());
                    mTransactionList.add(calTemp.clone());
                }
            }
            mTransactionList.add(transactionsList.get(i));
        }
    }

    //--------------------------------------------------------------
    // Back management
    //--------------------------------------------------------------

    @Override
    public boolean onBackRequested() {
        // Off mobile the back press toggles the left drawer and returns false; on mobile it
        // returns true and does nothing else.
        if (!UiUtils.isMobile(getContextActivity())) {
            getViewManager().onToggleLeftDrawerMenuRequested();
        } else {
            return true;
        }
        return false;
    }

    //--------------------------------------------------------------
    // Adapters
    //--------------------------------------------------------------

    private class ReceiptsAdapter extends LabelsRecyclerAdapter<Calendar, PosTransaction, ProximaView, PosSalesHistoryItemView> {

        /**
         * Calendar.class is given to the base adapter, matching the type the list uses for day
         * labels.
         */
        public ReceiptsAdapter() {
            super(Calendar.class);
        }

        @Override
        public ProximaView createLabelItem() {
            ProximaView textView = new ProximaView(getContextActivity());
            textView.setTextAppearance(getContextActivity(), R.style.GrayLabel);
            textView.setBackgroundResource(R.drawable.gray_label_background);
            textView.setPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large), 0, getContextResources().getDimensionPixelSize(R.dimen.offset_large), 0);
            textView.setMinHeight(getContextResources().getDimensionPixelSize(R.dimen.button_height_small));
            textView.setGravity(Gravity.CENTER_VERTICAL);

            return textView;
        }

        @Override
        public void onBindLabelItem(@NonNull ProximaView labelView, int position, @NonNull Calendar date) {
            // Each label shows its day's date with the year, formatted by LocalizationHelper.
            labelView.setText(LocalizationHelper.formatDateWithYearWithToday(date.getTime(), getContextActivity()));
        }

        @Override
        public PosSalesHistoryItemView createItem() {
            PosSalesHistoryItemView posSalesHistoryItemView = new PosSalesHistoryItemView(getContextActivity());
            // Every row shares the fragment's listener, so taps open receipts, customers or
            // bookings through the view manager.
            posSalesHistoryItemView.setPosSalesHistoryItemListener(mPosSalesHistoryItemListener);
            return posSalesHistoryItemView;
        }

        @Override
        public void onBindItem(@NonNull PosSalesHistoryItemView itemView, int position, @NonNull PosTransaction item) {
            // The third argument is true when this row is the last one (loader excluded) or is
            // followed by another transaction, and false when a day label comes next.
            itemView.assign(item, position, position >= getItemsCountWithoutLoader() - 1 || !(getItem(position + 1) instanceof Calendar), false, true);
        }
    }
}
