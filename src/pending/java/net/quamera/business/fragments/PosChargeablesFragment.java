/*
 * Shows three tabbed, paged lists of point-of-sale items waiting to be charged: bookings to charge
 * (appointments), unfinished transactions, and bookings with deposits (cancellations). Each tab
 * has its own list, recycler view, adapter and last search query. updateData clears one tab's list
 * or all three and sends a page request. The matching result listener then appends to or rebuilds
 * the list, inserting a Calendar day header wherever the day changes, and updateViewState shows
 * either that tab's recycler view or the no-results view. A bookings response is routed by
 * mSelectedType as it stands when the response arrives, so tab switches keep that field in step
 * with mTabSelected; network callbacks are posted back with runOnUiThread before they touch views
 * or lists.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.LabelsRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosChargesBookingsRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionsRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosTransactionActionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.NotificationsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionsResponse;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.ExtraBooking;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.PaymentInfo;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.PosChargeableView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.menus.DrawerMenuView;
import net.quamera.business.views.menus.MenuView;

/**
 * Fragment for listing all appointments, transactions and deposits which are not processed.
 */
public class PosChargeablesFragment extends BaseChildFragment {

    /**
     * Log tag used by the Log.d traces in updateViewState, updateData and the transactions
     * listener.
     */
    private static final String TAG = PosChargeablesFragment.class.getSimpleName();
    /**
     * Number of items asked for in every page request, both for first pages and for pages
     * requested by scroll paging.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The tab being shown; onOptionSelected maps selector index 0, 1 and anything else to these
     * three values in this order.
     */
    private enum TabSelected {
        APPOINTMENTS, UNFINISHED, CANCELLATIONS
    }

    private TabSelected mTabSelected;
    /**
     * True until the first successful list response arrives; while it is true, onFragmentVisible
     * reloads every tab even without forceUpdate.
     */
    private boolean mInitialUpdate;
    /**
     * Horizontal inset of the swipe labels from the row edge, used by onItemDraw.
     */
    private int mSwipeOffset;
    private TextPaint mSwipeEditPaint;
    private TextPaint mSwipeDeletePaint;
    private Rect mSwipeRect;
    private Paint mSwipePaint;
    private String mSwipeDeleteText;
    private String mSwipeEditText;
    /**
     * Label drawn on left swipes in the unfinished tab in place of the delete text; it is drawn
     * with mSwipeDeletePaint.
     */
    private String mSwipeAbortText;
    /**
     * Customer name last handed to onFragmentVisible, which copies it into the search box.
     */
    private String mInitialCustomer;
    private Integer mSelectedReceiptPosition;
    /**
     * Set after a deposit is cancelled; the bookings listener shows it after the next successful
     * load and then clears it, so it appears once.
     */
    private String mSuccessMessage;
    /**
     * Deposit id captured on a left swipe in the cancellations tab; onActivityResult sends it with
     * request code 63 and then sets it back to null.
     */
    private Integer mDepositIdToCancel;
    private boolean mDividerAdded;
    /**
     * Tab lists mix Calendar day headers with MultiBooking or PosTransaction items; null means the
     * tab has not been loaded since its last reset.
     */
    private List<Object> mChargeableAppointmentsList;
    private List<Object> mChargeableCancellationsList;
    private List<Object> mChargeableUnfinishedList;

    // main layout references
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Only one of these three recycler views is visible at a time, and all three are hidden when
     * the current tab has no items.
     */
    private UpdateOnScrollRecyclerView mAppointmentsRecyclerView;
    private UpdateOnScrollRecyclerView mUnfinishedRecyclerView;
    private UpdateOnScrollRecyclerView mCancellationsRecyclerView;

    private OptionSelectorView mOptionSelectorView;
    private SearchView mSearchView;
    private NoResultsView mNoResultsView;

    /**
     * Banner that is shown until its close button is pressed; the dismissal is stored through
     * QuameraApplication, so later views keep it hidden.
     */
    private View mSweetSpotLayout;
    private View mSweetSpotCloseButton;

    // list adapters
    private ChargeablesAdapter mAppointmentsAdapter;
    private ChargeablesAdapter mUnfinishedAdapter;
    private ChargeablesAdapter mCancellationsAdapter;

    // picker state and filter
    private List<ValuePickerView.ValuePickerData> mTypeChoices;
    /**
     * Sent as the type filter of the bookings request: PAYMENT while the appointments tab is
     * selected, DEPOSIT while the cancellations tab is selected.
     */
    private PosTransactionType mSelectedType;
    /**
     * Optional date bounds passed to both list requests through
     * DateUtils.formatCalendarForApiString; either one being set makes isFilter report a filter.
     */
    private Calendar mFromCalendar;
    private Calendar mToCalendar;

    /**
     * Assigned only on non-mobile layouts, where the search listener is not installed.
     */
    private CalendarFilter mCalendarFilter;

    /**
     * Search text each tab's list was last loaded with; a tab switch compares it with the current
     * search text to decide whether the cached list can be reused.
     */
    private String mAppointmentsQuery;
    private String mUnfinishedQuery;
    private String mCancellationsQuery;

    /**
     * Creates instance of this Fragment.
     */
    public static PosChargeablesFragment newInstance() {
        // The arguments bundle stays empty; state arrives later through onFragmentVisible.
        PosChargeablesFragment fragment = new PosChargeablesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code is handled independently, and codes not listed here are ignored.
        switch (requestCode) {
            case 63: {
                if (resultCode == Activity.RESULT_OK) {
                    // The progress dialog stays open after this request;
                    // mCancelDepositResultListener hides it on failure or reloads the lists on
                    // success.
                    showProgressDialog();

                    PosTransactionActionParams.Builder builder = new PosTransactionActionParams.Builder(PosTransactionAction.CANCEL_DEPOSIT);
                    PostPosTransactionActionRequest request = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), mDepositIdToCancel, builder.build()),
                            mCancelDepositResultListener);
                    // The request above has already been built with the id's value, so clearing
                    // the field here does not change what is sent.
                    mDepositIdToCancel = null;
                }
                break;
            }

            // Reloads all three tabs from page 1 whatever the result code is.
            case 81: {
                updateData(null);
                break;
            }

            case 61: {
                // Re-checks the SALES menu item, matching getItsMenuItem.
                getViewManager().setMenuItemChecked(MenuView.MenuItem.SALES);
                break;
            }

            case 1001: {
                // Hides the down menu again, as onFragmentVisible does.
                getViewManager().onSetDownMenuVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lays out the view and sets it up in a fixed order: findViews must run before confViews,
        // which uses every view reference it fills, and initData sets the starting tab and empty
        // queries that later comparisons rely on.
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_pos_chargeables, container, false);

        initData();
        findViews(view);
        confViews();

        return view;
    }

    @Override
    public DrawerMenuView.ActivatedMenuItem getItsMenuItem() {
        // Ties this fragment to the SALES entry of the drawer menu.
        return DrawerMenuView.ActivatedMenuItem.SALES;
    }

    /**
     * Prepares the paints, label texts and inset used by onItemDraw, and the starting state:
     * appointments tab, a pending first load, and empty per-tab queries, so later equals
     * comparisons never run on null.
     */
    private void initData() {
        mSwipePaint = new Paint();
        mSwipePaint.setColor(ContextCompat.getColor(getContextActivity(), R.color.background_gray_section));
        mSwipePaint.setAntiAlias(true);

        mSwipeEditPaint = new TextPaint();
        mSwipeEditPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContextActivity()));
        mSwipeEditPaint.setAntiAlias(true);
        mSwipeEditPaint.setColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
        mSwipeEditPaint.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_reg));
        mSwipeEditText = getContextString(R.string.details);

        mSwipeDeletePaint = new TextPaint();
        mSwipeDeletePaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContextActivity()));
        mSwipeDeletePaint.setAntiAlias(true);
        mSwipeDeletePaint.setColor(ContextCompat.getColor(getContextActivity(), R.color.font_red));
        mSwipeDeletePaint.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_reg));
        mSwipeDeleteText = getContextString(R.string.delete);

        mSwipeAbortText = getContextString(R.string.abort);

        mSwipeRect = new Rect();

        mSwipeOffset = getContextResources().getDimensionPixelSize(R.dimen.offset_large);

        mTabSelected = TabSelected.APPOINTMENTS;
        mInitialUpdate = true;

        mAppointmentsQuery = "";
        mUnfinishedQuery = "";
        mCancellationsQuery = "";
    }

    /**
     * Builds six type choices, each pairing a status type with PAYMENT or DEPOSIT, and resets
     * mSelectedType to PAYMENT to match the appointments tab.
     */
    private void preparePickerChoices() {
        mTypeChoices = new ArrayList<>();
        mTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_transactions_type_to_be_charged_sales), new Object[]{PosTransactionStatusType.TO_BE_CHARGED, PosTransactionType.PAYMENT}));
        mTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_transactions_type_to_be_charged_deposits), new Object[]{PosTransactionStatusType.TO_BE_CHARGED, PosTransactionType.DEPOSIT}));
        mTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_transactions_type_issued_sales), new Object[]{PosTransactionStatusType.NAV_ISSUED, PosTransactionType.PAYMENT}));
        mTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_transactions_type_issued_deposits), new Object[]{PosTransactionStatusType.NAV_ISSUED, PosTransactionType.DEPOSIT}));
        mTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_transactions_type_canceled_sales), new Object[]{PosTransactionStatusType.NAV_CANCELED, PosTransactionType.PAYMENT}));
        mTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.pos_transactions_type_canceled_deposits), new Object[]{PosTransactionStatusType.NAV_CANCELED, PosTransactionType.DEPOSIT}));

        mSelectedType = PosTransactionType.PAYMENT;
    }

    private void findViews(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mAppointmentsRecyclerView = view.findViewById(R.id.posChargeablesAppointmentsRecyclerView);
        mUnfinishedRecyclerView = view.findViewById(R.id.posChargeablesUnfinishedRecyclerView);
        mCancellationsRecyclerView = view.findViewById(R.id.posChargeablesCancellationsRecyclerView);
        mNoResultsView = view.findViewById(R.id.posChargeablesNoResultsView);
        mOptionSelectorView = view.findViewById(R.id.posChargeablesOptions);

        mSearchView = view.findViewById(R.id.posChargeablesSearchView);

        mSweetSpotLayout = view.findViewById(R.id.sweetSpotLayout);
        mSweetSpotCloseButton = view.findViewById(R.id.sweetSpotCloseButton);
    }

    private void confViews() {
        // Selects tab 0 without notifying, so the option listener does not start a load before the
        // adapters exist.
        mOptionSelectorView.selectOptionWithoutNotify(0);
        mOptionSelectorView.setOptionSelectorListener(mOptionSelectorListener);
        // Called after the tab selection so that mSelectedType is PAYMENT, matching tab 0.
        preparePickerChoices();

        mNoResultsView.setNoResultsListener(mNoResultsListener);

        // Only mobile layouts react to search input; other layouts get the default calendar filter
        // instead.
        if (UiUtils.isMobile(getContextActivity())) {
            mSearchView.setSearchListener(mSearchListener);
        } else {
            mCalendarFilter = CalendarFilter.getDefault();
        }

        // The appointments list takes right swipes only (leftSwipeable is false); the unfinished
        // and cancellations lists take swipes in both directions.
        mAppointmentsAdapter = new ChargeablesAdapter(mAppointmentsRecyclerView, false, true);
        mAppointmentsRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mAppointmentsRecyclerView.setAdapter(mAppointmentsAdapter);

        mUnfinishedAdapter = new ChargeablesAdapter(mUnfinishedRecyclerView, true, true);
        mUnfinishedRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mUnfinishedRecyclerView.setAdapter(mUnfinishedAdapter);

        mCancellationsAdapter = new ChargeablesAdapter(mCancellationsRecyclerView, true, true);
        mCancellationsRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mCancellationsRecyclerView.setAdapter(mCancellationsAdapter);

        mSweetSpotCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSweetSpotLayout.setVisibility(View.GONE);
                QuameraApplication.setSweetSpotSalesShown(true);
            }
        });

        // The banner is made visible only while the stored flag says it has not yet been
        // dismissed.
        if (!QuameraApplication.hasSweetSpotSalesShown()) {
            mSweetSpotLayout.setVisibility(View.VISIBLE);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads only the current tab (resetAll false) and skips the
                // progress dialog, because the refresh spinner is already shown; the result
                // listeners stop that spinner.
                updateData(null, true, false);
            }
        });
    }

    /**
     * Pushes the current tab's list into its adapter and shows that tab's recycler view; when the
     * list is null or empty, all three are hidden and the no-results view is shown, with its text
     * chosen by getTextIfSpecial from the same tab.
     */
    private void updateViewState() {
        Log.d(TAG, "updateViewState");

        boolean hasElements = true;

        if(mTabSelected == TabSelected.UNFINISHED) {
            mUnfinishedAdapter.setItems(mChargeableUnfinishedList);
            if (mChargeableUnfinishedList == null || mChargeableUnfinishedList.isEmpty()) {
                hasElements = false;
            }

            mUnfinishedRecyclerView.setVisibility(View.VISIBLE);
            mAppointmentsRecyclerView.setVisibility(View.GONE);
            mCancellationsRecyclerView.setVisibility(View.GONE);
        } else if (mTabSelected == TabSelected.CANCELLATIONS) {
            mCancellationsAdapter.setItems(mChargeableCancellationsList);
            if (mChargeableCancellationsList == null || mChargeableCancellationsList.isEmpty()) {
                hasElements = false;
            }

            mCancellationsRecyclerView.setVisibility(View.VISIBLE);
            mAppointmentsRecyclerView.setVisibility(View.GONE);
            mUnfinishedRecyclerView.setVisibility(View.GONE);
        } else {
            mAppointmentsAdapter.setItems(mChargeableAppointmentsList);
            if (mChargeableAppointmentsList == null || mChargeableAppointmentsList.isEmpty()) {
                hasElements = false;
            }

            mAppointmentsRecyclerView.setVisibility(View.VISIBLE);
            mUnfinishedRecyclerView.setVisibility(View.GONE);
            mCancellationsRecyclerView.setVisibility(View.GONE);
        }

        if (hasElements) {
            mNoResultsView.hide();
        } else {
            mAppointmentsRecyclerView.setVisibility(View.GONE);
            mUnfinishedRecyclerView.setVisibility(View.GONE);
            mCancellationsRecyclerView.setVisibility(View.GONE);

            mNoResultsView.show();
        }
    }

    /**
     * A null page starts a fresh load from page 1: it clears the affected lists and resets their
     * recycler views' paging state. A non-null page, coming from scroll paging, keeps the lists
     * and loads quietly. Example: updateData(null) shows the progress dialog and clears all three
     * tabs; updateData(null, true, false) in the cancellations tab clears only that tab and shows
     * no dialog; updateData(3) clears nothing.
     */
    private void updateData(Integer page, boolean isPullRefresh, boolean resetAll) {
        Log.d(TAG, "updateData");

        boolean showProgress = false;
        if (page == null) {
            page = 1;
            // The progress dialog is shown only for fresh loads that are not pull refreshes; later
            // pages load without it.
            showProgress = !isPullRefresh;

            if (resetAll) {
                mChargeableAppointmentsList = null;
                mChargeableUnfinishedList = null;
                mChargeableCancellationsList = null;
                mAppointmentsRecyclerView.resetState();
                mUnfinishedRecyclerView.resetState();
                mCancellationsRecyclerView.resetState();
            } else if (mTabSelected == TabSelected.APPOINTMENTS) {
                mChargeableAppointmentsList = null;
                mAppointmentsRecyclerView.resetState();
            } else if (mTabSelected == TabSelected.UNFINISHED) {
                mChargeableUnfinishedList = null;
                mUnfinishedRecyclerView.resetState();
            } else {
                mChargeableCancellationsList = null;
                mCancellationsRecyclerView.resetState();
            }

            // Any selected receipt position is forgotten whenever a fresh load starts.
            mSelectedReceiptPosition = null;
        }

        // The unfinished tab uses the transactions endpoint; the other two tabs share the bookings
        // endpoint and differ only by mSelectedType.
        if (mTabSelected == TabSelected.UNFINISHED) {
            getTransactions(page, PAGE_SIZE, showProgress);
        } else {
            getChargeableBookings(page, PAGE_SIZE, showProgress);
        }
    }

    /**
     * Plain reload used after actions and by scroll paging; resetAll only takes effect when page
     * is null, so a paged call leaves every list in place.
     */
    private void updateData(Integer page) {
        updateData(page, false, true);
    }

    /**
     * Requests one page of bookings for mSelectedType; an empty search text is sent as null
     * through StringUtils.getNullIfEmpty, so no name filter is applied, and the third filter
     * argument is always null here.
     */
    private void getChargeableBookings(int page, int pageSize, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        GetPosChargesBookingsRequest request = QuameraApplication.getRetrofit().create(GetPosChargesBookingsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), mSelectedType, null, StringUtils.getNullIfEmpty(mSearchView.getText()),
                        DateUtils.formatCalendarForApiString(mFromCalendar), DateUtils.formatCalendarForApiString(mToCalendar),
                        page, pageSize),
                mGetPosChargeableBookingsRequestResultListener);
    }

    /**
     * Requests one page of transactions of every type whose status is NAV_UNFINISHED, using the
     * same search and date filters as the bookings request.
     */
    private void getTransactions(int page, int pageSize, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        GetPosTransactionsRequest request = QuameraApplication.getRetrofit().create(GetPosTransactionsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), null, null, PosTransactionType.All,
                        PosTransactionStatusType.NAV_UNFINISHED, StringUtils.getNullIfEmpty(mSearchView.getText()),
                        DateUtils.formatCalendarForApiString(mFromCalendar), DateUtils.formatCalendarForApiString(mToCalendar),
                        page, pageSize),
                mGetPosTransactionsRequestResultListener);
    }

    /**
     * Appends bookings to list and inserts a Calendar header before the first booking of each new
     * day. Example: with an empty list and bookings Mon 09:00, Mon 14:00, Tue 10:00 the list
     * becomes [Mon, b1, b2, Tue, b3]; a next page starting Tue 16:00 adds no header because the
     * last entry, b3, is on the same day.
     */
    private void configureChargeablesList(List<MultiBooking> bookingsList, List<Object> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // An empty page adds nothing, not even a header, so a list built here never ends with a
        // header.
        if (bookingsList == null || bookingsList.size() == 0) return;

        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.setTime(bookingsList.get(0).getBookedFromAsDate());

        // The opening header is added only to an empty list; a non-empty list built here already
        // ends with a booking, which the loop below compares against.
        if (list.size() == 0) {
            list.add(calendar.clone());
        }
        for (int i = 0; i < bookingsList.size(); i++) {
            // Compares each new booking with the last entry in the list, which may come from an
            // earlier page, so day headers continue correctly across page boundaries.
            if (list.get(list.size() - 1) instanceof MultiBooking
                    && !DateUtils.isSameDay(((MultiBooking) list.get(list.size() - 1)).getBookedFromAsDate(), bookingsList.get(i).getBookedFromAsDate())) {

                calendar.setTime(bookingsList.get(i).getBookedFromAsDate());
                // The calendar is reused for each header, so a clone is stored; storing the
                // calendar itself would make every header show the last day set.
                list.add(calendar.clone());
            }

            list.add(bookingsList.get(i));
        }
    }

    /**
     * Counts only MultiBooking entries and skips day headers, so the loaded count can be compared
     * with the server's total; it is called only after the listener has assigned the list.
     */
    private int getAppointmentsCount() {
        int count = 0;

        for (Object object : mChargeableAppointmentsList) {
            if (object instanceof MultiBooking) {
                count++;
            }
        }

        return count;
    }

    private int getCancellationsCount() {
        int count = 0;

        for (Object object : mChargeableCancellationsList) {
            if (object instanceof MultiBooking) {
                count++;
            }
        }

        return count;
    }

    /**
     * Same grouping as configureChargeablesList, but for unfinished transactions, keyed on the
     * created date of each transaction's first receipt, and writing straight into
     * mChargeableUnfinishedList; each transaction must carry at least one receipt.
     */
    private void configureTransactionsList(List<PosTransaction> transactionsList) {
        if (mChargeableUnfinishedList == null) {
            mChargeableUnfinishedList = new ArrayList<>();
        }

        if (transactionsList == null || transactionsList.size() == 0) return;

        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.setTime(transactionsList.get(0).getReceipts().get(0).getCreatedDate());

        if (mChargeableUnfinishedList.size() == 0) {
            mChargeableUnfinishedList.add(calendar.clone());
        }

        for (int i = 0; i < transactionsList.size(); i++) {
            if (mChargeableUnfinishedList.get(mChargeableUnfinishedList.size() - 1) instanceof PosTransaction
                    && !DateUtils.isSameDay(((PosTransaction) mChargeableUnfinishedList.get(mChargeableUnfinishedList.size() - 1)).getReceipts().get(0).getCreatedDate(), transactionsList.get(i).getReceipts().get(0).getCreatedDate())) {

                calendar.setTime(transactionsList.get(i).getReceipts().get(0).getCreatedDate());
                mChargeableUnfinishedList.add(calendar.clone());
            }

            mChargeableUnfinishedList.add(transactionsList.get(i));
        }
    }

    /**
     * Counts PosTransaction entries only, leaving out day headers, for the paging calls in the
     * transactions listener.
     */
    private int getUnfinishedCount() {
        int count = 0;

        for (Object object : mChargeableUnfinishedList) {
            if (object instanceof PosTransaction) {
                count++;
            }
        }

        return count;
    }

    @Override
    public boolean onBackRequested() {
        if (UiUtils.isMobile(getContextActivity())) {
            return true;
        } else {
            getViewManager().onToggleLeftDrawerMenuRequested();
            return false;
        }
    }

    @Override
    protected void onHeaderLeftObjectClicked() {
        if (mChildFragmentListener != null) {
            mChildFragmentListener.setViewPagerCurrentItem(0, false, null,
                    null, null, false, null, false, null, null, null, false);
        }
    }

    @Override
    protected void onFragmentVisible(boolean forceUpdate, ArrayList<Integer> filters, Integer customerId, String customerName,
                                     boolean customerSpontaneous, Integer appointmentUid,
                                     PosSettings posSettings, boolean resetView, PosTransaction posTransaction,
                                     Integer posUid, Integer initialNewSalePayeeId, boolean resetFragmentData) {
        // Reloads all tabs on the first show or when the caller forces it.
        if (mInitialUpdate || forceUpdate) {
            updateData(null);
        }

        getViewManager().onSetDownMenuVisibility(View.GONE);

        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderLeftObjectVisible(true);
        }

        mInitialCustomer = customerName;
        // The customer name fills the search box without firing the search listener; it is applied
        // by the next load that reads the search text.
        mSearchView.setSearchTextWithoutNotify(mInitialCustomer);

        // A reset view returns to the appointments tab. The work is posted to a Handler, so it
        // runs on a later pass of the message loop, after this method has returned.
        if (resetView) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mOptionSelectorView.selectOptionWithoutNotify(0);

                    mSelectedType = PosTransactionType.PAYMENT;
                    mTabSelected = TabSelected.APPOINTMENTS;
                    mSelectedReceiptPosition = null;

                    // Same three-way choice as onOptionSelected: load when nothing is cached,
                    // reload when the search text differs from the query the list was loaded with,
                    // otherwise show the cached list.
                    if (mChargeableAppointmentsList == null) {
                        getChargeableBookings(1, PAGE_SIZE, true);
                    } else if (!mSearchView.getText().equals(mAppointmentsQuery)) {
                        mAppointmentsQuery = mSearchView.getText();
                        mChargeableAppointmentsList = null;
                        mAppointmentsRecyclerView.resetState();
                        getChargeableBookings(1, PAGE_SIZE, true);
                    } else {
                        updateViewState();
                    }
                }
            });
        }
    }

    /**
     * Switches tabs. Reselecting the current tab returns at once, and the unfinished tab leaves
     * mSelectedType unchanged because the transactions request does not read it. Example: after
     * searching "Anna" in appointments, switching to unfinished finds mUnfinishedQuery is "", so
     * it stores "Anna", clears that list and reloads; switching back finds mAppointmentsQuery is
     * already "Anna" and only redraws.
     */
    private OptionSelectorView.OptionSelectorListener mOptionSelectorListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int selectedOptionIndex) {
            if (selectedOptionIndex == 0) {
                if (mTabSelected == TabSelected.APPOINTMENTS) return;

                mSelectedType = PosTransactionType.PAYMENT;
                mTabSelected = TabSelected.APPOINTMENTS;
            } else if (selectedOptionIndex == 1) {
                if (mTabSelected == TabSelected.UNFINISHED) return;

                mTabSelected = TabSelected.UNFINISHED;
            } else {
                if (mTabSelected == TabSelected.CANCELLATIONS) return;

                mSelectedType = PosTransactionType.DEPOSIT;
                mTabSelected = TabSelected.CANCELLATIONS;
            }

            // A tab switch drops any selected receipt position, as a fresh load does.
            mSelectedReceiptPosition = null;

            if (mTabSelected == TabSelected.UNFINISHED) {
                if (mChargeableUnfinishedList == null) {
                    getTransactions(1, PAGE_SIZE, true);
                } else if (!mSearchView.getText().equals(mUnfinishedQuery)) {
                    mUnfinishedQuery = mSearchView.getText();
                    mChargeableUnfinishedList = null;
                    mUnfinishedRecyclerView.resetState();
                    getTransactions(1, PAGE_SIZE, true);
                } else {
                    updateViewState();
                }
            } else if (mTabSelected == TabSelected.APPOINTMENTS) {
                if (mChargeableAppointmentsList == null) {
                    getChargeableBookings(1, PAGE_SIZE, true);
                } else if (!mSearchView.getText().equals(mAppointmentsQuery)) {
                    mAppointmentsQuery = mSearchView.getText();
                    mChargeableAppointmentsList = null;
                    mAppointmentsRecyclerView.resetState();
                    getChargeableBookings(1, PAGE_SIZE, true);
                } else {
                    updateViewState();
                }
            } else if (mTabSelected == TabSelected.CANCELLATIONS) {
                if (mChargeableCancellationsList == null) {
                    getChargeableBookings(1, PAGE_SIZE, true);
                } else if (!mSearchView.getText().equals(mCancellationsQuery)) {
                    mCancellationsQuery = mSearchView.getText();
                    mChargeableCancellationsList = null;
                    mCancellationsRecyclerView.resetState();
                    getChargeableBookings(1, PAGE_SIZE, true);
                } else {
                    updateViewState();
                }
            }
        }
    };

    /**
     * Drives the no-results view: "add" goes to page 0 of the view pager, "invite" asks the view
     * manager to invite customers, and any other key is ignored.
     */
    private NoResultsView.NoResultsListener mNoResultsListener = new NoResultsView.NoResultsListener() {
        @Override
        public void onLinkClicked(String key, boolean isEditMode) {
            switch (key) {
                case "add": {
                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.setViewPagerCurrentItem(0, false, null,
                                null, null, false, null, false, null, null, null, false);
                    }
                    break;
                }
                case "invite": {
                    getViewManager().onInviteCustomersRequested();
                    break;
                }
            }
        }

        @Override
        public Integer getIconIfSpecial(boolean isEditMode) {
            return null;
        }

        @Override
        public String getTextIfSpecial(boolean isEditMode) {
            if (mTabSelected == TabSelected.APPOINTMENTS) {
                return PosChargeablesFragment.this.getContextString(R.string.no_results_chargeables_appointments);
            } else if (mTabSelected == TabSelected.UNFINISHED) {
                return PosChargeablesFragment.this.getContextString(R.string.no_results_chargeables_unfinished);
            } else {
                return PosChargeablesFragment.this.getContextString(R.string.no_results_chargeables_cancellations);
            }
        }

        @Override
        public boolean isFilter() {
            return !PosTransactionType.PAYMENT.equals(mSelectedType) || mFromCalendar != null || mToCalendar != null || !StringUtils.isNullOrEmpty(mSearchView.getText());
        }
    };

    /**
     * Bookings results go to the appointments or cancellations list according to the type selected
     * when the response arrives. canAddMoreElements separates an appended page from a fresh first
     * page. A fresh page rebuilds the list and re-arms scroll paging with the server's total
     * count.
     */
    private RequestResultListener mGetPosChargeableBookingsRequestResultListener = new RequestResultListener() {
        // Runs the response handling on the UI thread, because it changes lists and views.
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both progress indicators stop before the response is checked, so a null
                    // response or a failure still ends the loading state.
                    hideProgressDialog();
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            NotificationsResponse notificationsResponse = (NotificationsResponse) response;

                            if (PosTransactionType.PAYMENT.equals(mSelectedType)) {
                                if (mAppointmentsRecyclerView.canAddMoreElements()) {
                                    if (notificationsResponse.getBookings() != null) {
                                        configureChargeablesList(notificationsResponse.getBookings(), mChargeableAppointmentsList);
                                    }

                                    // Tells the recycler view how many bookings are now loaded,
                                    // with headers excluded by getAppointmentsCount.
                                    mAppointmentsRecyclerView.notifyItemsLoaded(getAppointmentsCount());
                                } else {
                                    mChargeableAppointmentsList = new ArrayList<>();
                                    configureChargeablesList(notificationsResponse.getBookings(), mChargeableAppointmentsList);

                                    mAppointmentsRecyclerView.resetState();
                                    // Passes the server's total count and the loaded booking count
                                    // to the recycler view, so that it can decide whether to ask
                                    // mUpdateOnScrollListener for more pages.
                                    mAppointmentsRecyclerView.configureOnScrollUpdates(true, 3, notificationsResponse.getBookingsCount(), getAppointmentsCount(), mUpdateOnScrollListener);
                                }

                                // The server total is also given to the adapter, which uses it for
                                // the bottom loader row.
                                mAppointmentsAdapter.setAddingLoaderToBottom(getContextActivity(), notificationsResponse.getBookingsCount());
                            } else {
                                if (mCancellationsRecyclerView.canAddMoreElements()) {
                                    if (notificationsResponse.getBookings() != null) {
                                        configureChargeablesList(notificationsResponse.getBookings(), mChargeableCancellationsList);
                                    }

                                    // Same append handling as for appointments, counted with
                                    // getCancellationsCount.
                                    mCancellationsRecyclerView.notifyItemsLoaded(getCancellationsCount());
                                } else {
                                    mChargeableCancellationsList = new ArrayList<>();
                                    configureChargeablesList(notificationsResponse.getBookings(), mChargeableCancellationsList);

                                    mCancellationsRecyclerView.resetState();
                                    mCancellationsRecyclerView.configureOnScrollUpdates(true, 3, notificationsResponse.getBookingsCount(), getCancellationsCount(), mUpdateOnScrollListener);
                                }

                                mCancellationsAdapter.setAddingLoaderToBottom(getContextActivity(), notificationsResponse.getBookingsCount());
                            }

                            // Shows the success message queued by mCancelDepositResultListener
                            // once the reload after the cancellation has arrived, then clears it
                            // so it is shown once.
                            if (!StringUtils.isNullOrEmpty(mSuccessMessage)) {
                                UiUtils.showSuccessToast(getContextActivity(), mSuccessMessage);
                                mSuccessMessage = null;
                            }

                            updateViewState();

                            // Cleared only after a successful response, so a failed first load is
                            // retried the next time the fragment becomes visible.
                            mInitialUpdate = false;
                        }
                    }
                }
            });
        }
    };

    /**
     * Same structure as the bookings listener, but always for the unfinished tab, with the total
     * taken from getCount() and no success message.
     */
    private RequestResultListener mGetPosTransactionsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    mSwipeRefreshLayout.setRefreshing(false);

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosTransactionsResponse transactionsResponse = (PosTransactionsResponse) response;
                            // Logs 0 when the response carries no transaction list.
                            Log.d(TAG, "transactions size = " + (transactionsResponse.getPosTransactionList() != null
                                    ? transactionsResponse.getPosTransactionList().size() : 0));

                            if (mUnfinishedRecyclerView.canAddMoreElements()) {
                                Log.d(TAG, "canAddMoreElements");

                                if (transactionsResponse.getPosTransactionList() != null) {
                                    configureTransactionsList(transactionsResponse.getPosTransactionList());
                                }

                                mUnfinishedRecyclerView.notifyItemsLoaded(getUnfinishedCount());
                            } else {
                                Log.d(TAG, "new elements");

                                // A fresh first page starts from a new list, which
                                // configureTransactionsList fills through the field.
                                mChargeableUnfinishedList = new ArrayList<>();
                                configureTransactionsList(transactionsResponse.getPosTransactionList());

                                mUnfinishedRecyclerView.resetState();
                                mUnfinishedRecyclerView.configureOnScrollUpdates(true, 3, transactionsResponse.getCount(), getUnfinishedCount(), mUpdateOnScrollListener);
                            }

                            mUnfinishedAdapter.setAddingLoaderToBottom(getContextActivity(), transactionsResponse.getCount());

                            updateViewState();

                            mInitialUpdate = false;
                        }
                    }
                }
            });
        }
    };

    /**
     * Result of cancelling a deposit. On success the progress dialog is left open and
     * updateData(null) reloads every tab; the bookings listener then hides the dialog and shows
     * mSuccessMessage. A failure or a null response hides the dialog here.
     */
    private RequestResultListener mCancelDepositResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mSuccessMessage = getContextString(R.string.pos_charges_deposit_cancelled);
                            updateData(null);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Result of cancelling an unfinished payment. On success it reloads every tab and moves the
     * view pager to page 0 with the returned transaction and its register id; on failure it only
     * shows the error.
     */
    private RequestResultListener mGetTransactionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosTransactionResponse transactionResponse = (PosTransactionResponse) response;

                            // Reads the register id from the response to pass to page 0 together
                            // with the transaction.
                            Integer registerId = transactionResponse != null ? transactionResponse.getRegister().getId() : null;

                            updateData(null);

                            if (mChildFragmentListener != null) {
                                mChildFragmentListener.setViewPagerCurrentItem(0, true, null,
                                        null, null, false, null, false, transactionResponse.getPosTransaction(),
                                        registerId, null, true);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Scroll paging passes a non-null page number, so updateData appends to the current tab
     * without clearing it.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int nextPage) {
            updateData(nextPage);
        }
    };

    /**
     * Stores the query for the current tab, so a later switch back to this tab can reuse its list.
     * Only the current tab reloads (resetAll false), and a search that is not a Go click is
     * handled like a pull refresh, without the progress dialog. The other tabs keep their old
     * query, so they reload when next selected.
     */
    private SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
        @Override
        public void onSearch(String query, boolean isGoClick) {
            switch (mTabSelected) {
                case APPOINTMENTS:
                    mAppointmentsQuery = query;
                    break;
                case UNFINISHED:
                    mUnfinishedQuery = query;
                    break;
                case CANCELLATIONS:
                    mCancellationsQuery = query;
                    break;
            }

            updateData(null, !isGoClick, false);
        }

        @Override
        public void onHamburgerClicked() {
            // does nothing
        }
    };

    /**
     * Adapter shared by the three tabs. Calendar entries, registered through Calendar.class, are
     * shown as date labels, and other entries are shown as PosChargeableView rows.
     */
    private class ChargeablesAdapter extends LabelsRecyclerAdapter<Calendar, Object, ProximaView, PosChargeableView> {

        public ChargeablesAdapter(RecyclerView recyclerView, boolean leftSwipeable, boolean rightSwipeable) {
            super(Calendar.class);
            // Enables swipes on the given recycler view in the directions chosen by confViews.
            setSwipeable(recyclerView, leftSwipeable, rightSwipeable);
        }

        @Override
        public ProximaView createLabelItem() {
            // Gray date header with large horizontal padding, a small-button minimum height and
            // vertically centred text.
            ProximaView headerView = new ProximaView(getContextActivity());

            headerView.setTextAppearance(getContextActivity(), R.style.GrayLabel);
            headerView.setBackgroundResource(R.drawable.gray_label_background);
            headerView.setPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large), 0,
                    getContextResources().getDimensionPixelSize(R.dimen.offset_large), 0);
            headerView.setMinHeight(getContextResources().getDimensionPixelSize(R.dimen.button_height_small));
            headerView.setGravity(Gravity.CENTER_VERTICAL);

            return headerView;
        }

        @Override
        public PosChargeableView createItem() {
            PosChargeableView posChargeableView = new PosChargeableView(getContextActivity());
            // Every row reports clicks to mPosChargeableListener.
            posChargeableView.setPosChargeableListener(mPosChargeableListener);

            return posChargeableView;
        }

        @Override
        public void onBindLabelItem(ProximaView view, int position, Calendar item) {
            // Shows the header's day, with the year and with today handled by LocalizationHelper.
            view.setText(LocalizationHelper.formatDateWithYearWithToday(item.getTime(), getContextActivity()));
        }

        /**
         * A divider is drawn under the last row before the loader and under any row followed by
         * another row, as in the sales history. For [Mon, b1, b2, Tue, b3], b1 and b3 get one and b2 does not.
         */
        @Override
        public void onBindItem(PosChargeableView view, int position, Object item) {
            boolean divider = position >= getItemsCountWithoutLoader() - 1 || !(getItem(position + 1) instanceof Calendar);

            // Picks the row layout from the item's type: bookings in the appointments and
            // cancellations tabs, transactions in the unfinished tab.
            if (item instanceof MultiBooking) {
                view.confWithBooking((MultiBooking) item, position, divider);
            } else if (item instanceof PosTransaction) {
                view.confWithTransaction((PosTransaction) item, position, divider);
            }
        }

        /**
         * The position is used directly as an index into the tab's list, headers included, so
         * adapter positions must match list indexes. Left swipes in the appointments tab do
         * nothing here.
         */
        @Override
        public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position) {
            if (mTabSelected == TabSelected.CANCELLATIONS) {
                Booking booking = (Booking) mChargeableCancellationsList.get(position);
                // A confirmation is asked for only when the booking has a deposit with an id;
                // other bookings only get the redraw below.
                if (booking.getPaymentInfo() != null && booking.getPaymentInfo().getDepositInfo() != null && booking.getPaymentInfo().getDepositInfo().getId() != null) {
                    mDepositIdToCancel = booking.getPaymentInfo().getDepositInfo().getId();

                    // Builds the dialog subtitle as "total, name". Example: total "20.00" and
                    // customer "Anna" gives "20.00, Anna"; with no total it is just "Anna".
                    String subtitle = "";
                    if (!StringUtils.isNullOrEmpty(booking.getPaymentInfo().getDepositInfo().getTotal())) {
                        subtitle += booking.getPaymentInfo().getDepositInfo().getTotal() + ", ";
                    }
                    subtitle += booking.getCustomer() != null ? booking.getCustomer().getName() : "";

                    onConfirmWithSubtitleDialogRequested(false, getContextString(R.string.are_you_sure),
                            getContextString(R.string.pos_charges_deposit_cancel_info),
                            getContextString(R.string.oops_no), getContextString(R.string.yes_confirm),
                            subtitle);
                }
            } else if (mTabSelected == TabSelected.UNFINISHED) {
                showProgressDialog();

                // The payment is cancelled at once, without a confirmation dialog;
                // mGetTransactionResultListener handles the result.
                int transactionId = ((PosTransaction) mChargeableUnfinishedList.get(position)).getId();

                PosTransactionActionParams.Builder builder = new PosTransactionActionParams.Builder(PosTransactionAction.CANCEL_PAYMENT);
                PostPosTransactionActionRequest request = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), transactionId, builder.build()),
                        mGetTransactionResultListener);
            }

            // Rebinds every row, so the swiped row is drawn back in place; the list contents are
            // not changed here.
            notifyDataSetChanged();
        }

        /**
         * A right swipe opens details: the receipt for an unfinished transaction, or the booking
         * for the other two tabs, using the same position-as-list-index rule as left swipes.
         */
        @Override
        public void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position) {
            if (mTabSelected == TabSelected.UNFINISHED) {
                getViewManager().onPosTransactionReceiptWithTransactionRequested((PosTransaction) mChargeableUnfinishedList.get(position), false, false, false);
            } else if (mTabSelected == TabSelected.CANCELLATIONS) {
                getViewManager().onBookingRequested(((Booking) mChargeableCancellationsList.get(position)).getAppointmentUid(), false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
            } else {
                getViewManager().onBookingRequested(((Booking) mChargeableAppointmentsList.get(position)).getAppointmentUid(), false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
            }

            notifyDataSetChanged();
        }

        /**
         * Draws the background and label behind a row while it is being swiped. The text baseline
         * is the row's vertical centre plus half the text height. Example: top 200, height 100 and
         * text bounds 30 high give a baseline at 265.
         */
        @Override
        public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int swipeDirection, boolean hasNextItem) {
            if (swipeDirection == ItemTouchHelper.ACTION_STATE_SWIPE) {
                View itemView = viewHolder.itemView;
                float height = (float) itemView.getBottom() - itemView.getTop();

                // swipe right
                if (dX > 0) {
                    // A right swipe fills from the row's left edge to dX and shows the details
                    // text at mSwipeOffset.
                    canvas.drawRect(new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom()), mSwipePaint);

                    mSwipeEditPaint.getTextBounds(mSwipeEditText, 0, mSwipeEditText.length(), mSwipeRect);
                    canvas.drawText(mSwipeEditText, mSwipeOffset, itemView.getTop() + height / 2 + mSwipeRect.height() / 2, mSwipeEditPaint);
                } else { // swipe left
                    // A left swipe fills the uncovered strip on the right (dX is negative) and
                    // right-aligns the label, mSwipeOffset from the row's right edge.
                    canvas.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), mSwipePaint);

                    String text = mTabSelected == TabSelected.UNFINISHED ? mSwipeAbortText : mSwipeDeleteText;

                    mSwipeDeletePaint.getTextBounds(text, 0, text.length(), mSwipeRect);
                    canvas.drawText(text, itemView.getRight() - mSwipeOffset - mSwipeRect.width(),
                            itemView.getTop() + height / 2 + mSwipeRect.height() / 2, mSwipeDeletePaint);
                }
            }
        }
    }

    /**
     * Handles row taps. A booking tap passes one of three things to page 0 of the view pager. In
     * the cancellations tab, a booking with a deposit id passes that deposit. Otherwise, a booking
     * whose linked transaction status passes isStatusForFakeEdit passes that transaction id. Any
     * other booking passes its own id, then its extra booking ids, and its customer; for example,
     * booking 10 with extras 11 and 12 passes [10, 11, 12].
     */
    private PosChargeableView.PosChargeableListener mPosChargeableListener = new PosChargeableView.PosChargeableListener() {
        @Override
        public void onItemClicked(MultiBooking booking, int position) {
            PaymentInfo paymentInfo = booking.getPaymentInfo();
            ArrayList<Integer> extraBookings = null;
            Integer depositId = null;
            Integer customerId = null;
            String customerName = null;
            Integer posTransactionId = null;

            if (TabSelected.CANCELLATIONS.equals(mTabSelected) && paymentInfo != null && paymentInfo.getDepositInfo() != null && paymentInfo.getDepositInfo().getId() != null) {
                depositId = booking.getPaymentInfo().getDepositInfo().getId();
            } else if (paymentInfo != null && paymentInfo.getTransactionInfo() != null &&
                    PosTransactionStatusType.isStatusForFakeEdit(paymentInfo.getTransactionInfo().getTransactionStatusType())) {
                posTransactionId = paymentInfo.getTransactionInfo().getId();
            } else {
                extraBookings = new ArrayList<>();
                extraBookings.add(booking.getId());
                if (booking.getExtraBookings() != null) {
                    for (ExtraBooking eb : booking.getExtraBookings()) {
                        extraBookings.add(eb.getId());
                    }
                }

                if (booking.getCustomer() != null) {
                    customerId = booking.getCustomer().getId();
                    customerName = booking.getCustomer().getName();
                }
            }

            if (mChildFragmentListener != null) {
                mChildFragmentListener.setViewPagerCurrentItem(0, true, extraBookings,
                        customerId, customerName, false, depositId, false, null, null, posTransactionId, false);
            }
        }

        @Override
        public void onItemClicked(PosTransaction transaction, int position) {
            // A transaction whose first receipt is CALL_FOR_PAYMENT, FAILED or PENDING opens its
            // receipt screen; any other status opens page 0 of the view pager with the transaction
            // id.
            if (PosTransactionStatusType.CALL_FOR_PAYMENT.equals(transaction.getReceipts().get(0).getStatusType()) ||
                    PosTransactionStatusType.FAILED.equals(transaction.getReceipts().get(0).getStatusType()) ||
                    PosTransactionStatusType.PENDING.equals(transaction.getReceipts().get(0).getStatusType())) {
                getViewManager().onPosTransactionReceiptWithTransactionRequested((PosTransaction) mChargeableUnfinishedList.get(position), false, false, false);
            } else {
                if (mChildFragmentListener != null) {
                    mChildFragmentListener.setViewPagerCurrentItem(0, true, null,
                            null, null, false, null, false, null, null, transaction.getId(), false);
                }
            }
        }

        @Override
        public void onAppointmentButtonClicked(int appointmentId) {
            getViewManager().onBookingRequested(appointmentId, false, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }
    };
}
