/*
 * Builds, previews and charges a point-of-sale transaction, and edits existing ones, through a
 * list of service, product and travel-fee rows with a footer for payment, tip and discount. The
 * sale is held as request parameters: service params in mBookingsList, product params in
 * mProductsList, a single travel fee and the working mPaymentRows. Each user change rewrites those
 * parameters and calls requestSaveTransaction, which sends a dry-run create or update;
 * mOnCreateTransactionResultListener then stores the server's PosTransaction in mTransaction,
 * rebuilds the parameters from its rows and redraws through updateViewState. Results of pickers,
 * dialogs and screens come back through onActivityResult keyed by request code. onCreateView must
 * run initData, findViews and confViews before onFragmentVisible supplies the settings and starts
 * the first request; charging sends the same parameters without dry run and opens the receipt
 * screen.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.MessageTemplatesRequest;
import net.quamera.business.lib.connection.request.business.cards.CreateCustomerRequest;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomerDetailsRequest;
import net.quamera.business.lib.connection.request.business.pos.CreatePosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.DeletePosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosTransactionActionRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosTransactionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.MessageTemplatesResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomerDetailsResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerInputParams;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.CustomerMultiModeType;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.MessageTemplateType;
import net.quamera.business.lib.data.business.pos.PosBookingParams;
import net.quamera.business.lib.data.business.pos.PosCommissionObjectType;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode;
import net.quamera.business.lib.data.business.pos.PosPaymentStatus;
import net.quamera.business.lib.data.business.pos.PosPaymentTip;
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.data.business.pos.PosTransactionParams;
import net.quamera.business.lib.data.business.pos.PosTransactionProductParams;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionRowType;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionTravelFeeParams;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.PosPaymentRowsUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CustomerSelectorView;
import net.quamera.business.views.PosTransactionEditItemView;
import net.quamera.business.views.PosTransactionFooterView;
import net.quamera.business.views.PosTransactionItemView;
import net.quamera.business.views.ValuePickerView;

import retrofit2.Call;

/**
 * Leans on members inherited from BaseChildFragment: mChildFragmentListener, getViewManager,
 * mPosTransactionFooterView, the progress dialog and the dialog helpers used below. Every network
 * callback hops to the UI thread with runOnUiThread before touching these fields, so all state
 * here is read and written on the main thread.
 */
public class PosTransactionFragment extends BaseChildFragment {

    private static final String TAG = PosTransactionFragment.class.getSimpleName();

    private View mRoot;

    private View mHeaderTopLabel;
    private ProximaView mOpenRegisterHint;

    private View mHeaderDivider;

    private View mAddLayout;
    private ProximaView mAddButton;
    private ProximaView mAddChargeableButton;

    private View mAddChargeableLayout;

    private View mOpenRegisterLayout;
    private ProximaView mOpenRegisterButton;
    private RecyclerView mRecyclerView;

    private View mEditCommissionsDivider;
    private View mEditCommissionsView;

    private CustomerSelectorView mCustomerSelectorView;
    private View mRecyclerHeaderView;

    /**
     * Snaps its target to the top of the list. Targets are always set to an item position plus
     * one, because adapter position 0 holds the header view with the customer selector.
     */
    private RecyclerView.SmoothScroller mSmoothScroller;

    /**
     * Service rows as request parameters, rebuilt from the server rows after each response. The
     * edit listener treats row positions below this list's size as services and the rest as
     * products, so the order here must match the order of the rows shown.
     */
    private ArrayList<PosBookingParams> mBookingsList;
    /**
     * Row indexes of service rows whose item price is sent to the server;
     * getRowsParamsFromTransaction leaves the price out of any service row whose index is absent.
     * Removing a service shifts the higher indexes down by one to keep them in step with the rows.
     */
    private List<Integer> mBookingsPriceChangedList;
    private List<PosTransactionProductParams> mProductsList;

    private TransactionAdapter mTransactionAdapter;

    /**
     * Worked out in updateViewState and copied to the header's right button and to the footer's
     * charge button; onBindFooterView reads it when the footer is rebound.
     */
    private boolean mChargeEnabled;

    /**
     * Booking ids and customer taken from the arguments, or from onFragmentVisible when coming
     * back from the back stack. The results for request codes 211 and 225 put these ids back at
     * the front of mBookingsList.
     */
    private ArrayList<Integer> mSavedBookingIds;
    private Integer mSavedCustomerId;
    private String mSavedCustomerName;
    /**
     * Passed to the customer selector each time a customer is assigned. It is false for deposits
     * and booking checkouts, and false for edits when the edited transaction already has a locked
     * payment row.
     */
    private boolean mCustomerEditable;
    private PosSettings mPosSettings;
    private boolean mProductStockControlEnabled;
    private Integer mDepositId;
    /**
     * Working payment rows sent with every request. After each successful dry run they are
     * replaced by the server's rows, so the locked and complete flags come from the server.
     */
    private List<PosPaymentRow> mPaymentRows;
    private CustomerDetailed mCustomerDetailed;
    /**
     * The last transaction returned by the server, or null before the first response and after
     * clearData. mEditedTransaction keeps the transaction being edited and is what
     * isTransactionEditionNotFake checks.
     */
    private PosTransaction mTransaction;
    private PosTransaction mEditedTransaction;
    /**
     * Register sent with requests and actions in place of the application's selected register; it
     * is set for edits and from the register in a fetched transaction.
     */
    private Integer mOverrideSelectedRegisterId;
    private PosTransactionTravelFeeParams transactionTravelFeeParams;
    /**
     * Remembers whether the last create or update was a dry run, because both kinds of request
     * report to the same result listener.
     */
    private boolean mDryRun;
    /**
     * Set when a tender is added so that the next finished dry run scrolls to the last adapter
     * item, where the new payment row shows.
     */
    private boolean mScrollToEnd;
    /**
     * Builder of the last request sent. It is handed to the add-tender screen, and when that
     * screen is cancelled its payment rows are set back to mPaymentRows.
     */
    private PosTransactionParams.Builder mPosTransactionParamsBuilder;

    /**
     * Runs the delayed scroll to the row being edited; onItemChangeClicked removes every pending
     * callback before a new one can be posted.
     */
    private Handler mEditingHandler;

    /**
     * True while the sale has rows or shows a booking checkout; it decides the bottom menu
     * visibility each time a result returns or the fragment becomes visible.
     */
    private boolean mHideMenu;
    /**
     * Set by the footer's delete button so that a positive confirm result deletes the transaction
     * instead of clearing the sale.
     */
    private boolean mConfirmDelete;

    /**
     * True from view creation until the first response. It makes the first onFragmentVisible start
     * loading, and the first successful dry run focuses an empty customer name.
     */
    private boolean mInitialUpdate;

    private Integer mBookingId;
    private Integer mEditedTransactionId;
    private Integer mDepositIdToCancel;
    private Integer mMultiBookingId;

    /**
     * When true and mTransaction exists, requestSaveTransaction sends an update of mTransaction's
     * id instead of a create.
     */
    private boolean mIsTransactionEdition;

    private CustomerMultiMode mInitialCustomerMultiMode;

    /**
     * Transaction held aside when onFragmentVisible clears mTransaction to rebuild from booking
     * ids; a failed request while mTransaction is null puts it back.
     */
    private PosTransaction mSavedBeforeRefreshTransaction;
    /**
     * Set when the initial customer must first be fetched; the customer details listener then
     * sends the initial request and clears it.
     */
    private boolean mRequestInitialTransactionParamsAfterCustomerUpdate;

    private MessageTemplate mMessageTemplate;

    /**
     * Set by the "split" payment mode so that the next dry-run result is shown as is, instead of
     * being followed by a second dry run.
     */
    private boolean skipSecondRequest;

    /**
     * One-shot request to open the payment type picker; onBindFooterView clears it after opening
     * the picker once the transaction has payment types.
     */
    private boolean mOpenPaymentTypeDialog;

    /**
     * Blocks repeated charge clicks from the header or footer. It is cleared when a request fails,
     * when a non-charge path ends and when the tender, gift card or pay-by-app screens return.
     */
    private boolean mBlockDoubleClickFlag;

    public PosTransactionFragment() {
    }

    /**
     * Marks the arguments so that initData skips the other keys and starts an editable, empty
     * sale.
     */
    public static PosTransactionFragment newInstanceForEmptyTransaction() {
        PosTransactionFragment fragment = new PosTransactionFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_empty_transaction", true);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each booking id becomes a PosBookingParams with only its id in initData, and the customer id
     * and name decide the initial customer mode.
     */
    public static PosTransactionFragment newInstance(ArrayList<Integer> bookingsId, Integer customerId, String customerName, boolean exitCompletedTransaction) {
        PosTransactionFragment fragment = new PosTransactionFragment();

        Bundle args = new Bundle();
        args.putIntegerArrayList("bookings_list", bookingsId);
        args.putSerializable("customer_id", customerId);
        args.putString("customer_name", customerName);
        args.putBoolean("exit_completed_transaction", exitCompletedTransaction);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * initData reads this key before the others, so a deposit id wins over any other key in the
     * same bundle.
     */
    public static PosTransactionFragment newInstanceWithDepositId(int depositId) {
        PosTransactionFragment fragment = new PosTransactionFragment();

        Bundle args = new Bundle();
        args.putInt("deposit_id", depositId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Starts an edit from a full transaction; the register id, which may be null, overrides the
     * application's selected register for every request of this edit.
     */
    public static PosTransactionFragment newInstanceForEdition(PosTransaction transactionToEdit,
            Integer selectedRegisterId, boolean openPaymentTypeDialog) {
        PosTransactionFragment fragment = new PosTransactionFragment();

        Bundle args = new Bundle();
        args.putSerializable("transaction_to_edit", transactionToEdit);
        args.putSerializable("register_id", selectedRegisterId);
        args.putBoolean("open_payment_type_dialog", openPaymentTypeDialog);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Starts an edit from an id only; the transaction is fetched with requestGetTransaction when
     * the fragment first becomes visible.
     */
    public static PosTransactionFragment newInstanceForEdition(Integer transactionId, boolean openPaymentTypeDialog) {
        PosTransactionFragment fragment = new PosTransactionFragment();

        Bundle args = new Bundle();
        args.putSerializable("transaction_to_edit_id", transactionId);
        args.putBoolean("open_payment_type_dialog", openPaymentTypeDialog);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Dispatches by request code, in most branches ending in a new dry run so that the server
     * recomputes totals. Several branches ignore the result code. Code 100 returns a product or
     * service to add: an item id of -1, the default for a missing extra, adds nothing but still
     * refreshes. A cancelled result only puts back the bottom menu that the selection screen hid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                addItem(data.getIntExtra("item_id", -1), (PosCommissionObjectType)data.getSerializableExtra("item_type"));
            } else {
                if (mHideMenu) {
                    getViewManager().onSetDownMenuVisibility(View.GONE);
                } else {
                    getViewManager().onSetDownMenuVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 121) {
            // Runs whatever the result code: it unblocks the charge button, drops the pay-by-app
            // row named by the transaction and dry-runs with the "cash" mode, which keeps the
            // locked rows and appends one complete cash row.
            mBlockDoubleClickFlag = false;
            mPaymentRows.remove(mTransaction.getRowForPayByApp());
            requestSaveTransaction(true, null, "cash", null);
        } else if (requestCode == 86) {
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            // Result code 1, not RESULT_OK (which is -1), means the sale is finished: the
            // chargeables tab is enabled again and an empty sale is previewed.
            if (resultCode == 1) {
                if (mChildFragmentListener != null) {
                    mChildFragmentListener.setChargeablesTabEnabled(true);
                }
                clearData();
                requestSaveTransaction(true, null, null, null);
            }
        } else if (requestCode == 183) {
            if (resultCode == Activity.RESULT_OK) {
                // A picked payment type whose code needs the point-of-sale app only shows an error
                // when isPointOfSaleInstalled is false; any other type is sent as the payment
                // mode, which replaces every unlocked row with one complete row of that type.
                PosPaymentTypeChoice chosenPaymentChoice = (PosPaymentTypeChoice)data.getSerializableExtra("selected_object");

                if ("square".equals(chosenPaymentChoice.getCode()) && !QuameraApplication.getPosClient().isPointOfSaleInstalled()) {
                    UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_transaction_no_square_app));
                } else {
                    requestSaveTransaction(true, null, chosenPaymentChoice.getCode(), null);
                }
            } else {
                // Cancelling the picker closes any item being edited and redraws the rows.
                updateViewState(true, true, false);
            }
        } else if (requestCode == 49) {
            if (mHideMenu) {
                getViewManager().onSetDownMenuVisibility(View.GONE);
            } else {
                getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            }

            if (resultCode == Activity.RESULT_OK) {
                // On success the selector's customer is fetched again; the details listener then
                // assigns it and continues with a dry run or a redraw.
                requestCustomerDetails(mCustomerSelectorView.getCustomerId());
            }
        } else if (requestCode == 217) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned transaction, when present, becomes both the current and the edited
                // transaction. Every booking index is marked as price-changed so that all service
                // prices are sent; for three bookings the list gets 0, 1 and 2, each added once.
                if (data.hasExtra("transaction")) {
                    mTransaction = (PosTransaction)data.getSerializableExtra("transaction");
                    mEditedTransaction = (PosTransaction)data.getSerializableExtra("transaction");
                }

                mBookingsList = (ArrayList<PosBookingParams>)data.getSerializableExtra("booking_list");
                mProductsList = (ArrayList<PosTransactionProductParams>)data.getSerializableExtra("product_list");

                if (mBookingsList != null) {
                    for (int i = 0; i < mBookingsList.size(); i++) {
                        if (!mBookingsPriceChangedList.contains(i)) {
                            mBookingsPriceChangedList.add(i);
                        }
                    }
                }

                requestSaveTransaction(true, null, null, null);
            } else if (resultCode == 1) {
                if (mChildFragmentListener != null) {
                    mChildFragmentListener.setChargeablesTabEnabled(true);
                }
                clearData();
                requestSaveTransaction(true, null, null, null);
            }
        } else if (requestCode == 63) {
            if (resultCode == Activity.RESULT_OK) {
                // A positive confirm is routed in order: a pending delete first, then a pending
                // deposit cancel, otherwise clearing the current sale. Only the first two send a
                // request whose listener later clears the sale.
                if (mConfirmDelete) {
                    mConfirmDelete = false;
                    showProgressDialog();

                    DeletePosTransactionRequest posTransactionDeleteRequest = QuameraApplication.getRetrofit().create(DeletePosTransactionRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(posTransactionDeleteRequest.delete(QuameraApplication.getBusinessId(), mTransaction.getId()), mDeleteTransactionResultListener);
                } else if (mDepositIdToCancel != null) {
                    showProgressDialog();

                    PosTransactionActionParams.Builder actionParams = new PosTransactionActionParams.Builder(PosTransactionAction.CANCEL_DEPOSIT);
                    PostPosTransactionActionRequest depositCancelRequest = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(depositCancelRequest.post(QuameraApplication.getBusinessId(), mDepositIdToCancel, actionParams.build()), mCancelDepositResultListener);

                    mDepositIdToCancel = null;
                } else {
                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.setChargeablesTabEnabled(true);
                    }
                    clearData();
                    requestSaveTransaction(true, null, null, null);
                }
            } else {
                // Declined: the pending delete and deposit cancel are reset.
                mConfirmDelete = false;
                mDepositIdToCancel = null;
            }
        } else if (requestCode == 211) {
            if (resultCode == Activity.RESULT_OK) {
                // Puts the saved booking ids back at the front in their first order, since the
                // index grows with each insert: ids 7 and 9 go in at 0 and 1, ahead of any
                // existing entries.
                if (mSavedBookingIds != null) {
                    int index = 0;
                    for (Integer id : mSavedBookingIds) {
                        mBookingsList.add(index, new PosBookingParams.Builder().bookingId(id).build());
                        index++;
                    }
                }

                if (mSavedCustomerId == null && mSavedCustomerName == null) {
                    mInitialCustomerMultiMode = null;
                } else {
                    mInitialCustomerMultiMode = getCustomerMultiMode(mSavedCustomerId, mSavedCustomerName);
                }

                // When the customer needs a fetch, assignCustomerOrGetIfNeeded returns false and
                // the customer details listener sends the initial request instead.
                if (assignCustomerOrGetIfNeeded()) {
                    requestInitialTransactionParams();
                }

                if (mChildFragmentListener != null) {
                    mChildFragmentListener.onRefreshRegistersRequestedWhenChange();
                }
            }
        } else if (requestCode == 216) {
            if (resultCode == Activity.RESULT_OK) {
                // The discount comes back as an integer rate, 0 when the extra is missing, and is
                // sent as the transaction's discount rate.
                int discountValue = data.getIntExtra("discount", 0);
                requestSaveTransaction(true, null, null, discountValue);
            }
        } else if (requestCode == 225) {
            if (resultCode == Activity.RESULT_OK) {
                Integer selectedRegisterId = (Integer)data.getSerializableExtra("selected_register");

                // A picked register becomes the application's selected register and the saved
                // bookings are put back before previewing; a null pick opens the screen for
                // opening a register.
                if (selectedRegisterId != null) {
                    QuameraApplication.setSelectedRegisterId(selectedRegisterId);

                    if (mSavedBookingIds != null) {
                        int index = 0;
                        for (Integer id : mSavedBookingIds) {
                            mBookingsList.add(index, new PosBookingParams.Builder().bookingId(id).build());
                            index++;
                        }
                    }
                    requestSaveTransaction(true, null, null, null);
                } else {
                    getViewManager().onPosRegisterOpenRequested(null);
                }
            }
        } else if (requestCode == 245) {
            mBlockDoubleClickFlag = false;

            if (resultCode == Activity.RESULT_OK) {
                // A tender adds one payment row with the charged value; an e-gift card row also
                // gets the voucher id, 0 when missing. mScrollToEnd makes the next finished dry
                // run scroll to the new row.
                double chargedValue = (Double)data.getSerializableExtra("value");
                PosPaymentTypeChoice choice = (PosPaymentTypeChoice)data.getSerializableExtra("selected_choice");

                if ("square".equals(choice.getCode()) && !QuameraApplication.getPosClient().isPointOfSaleInstalled()) {
                    UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_transaction_no_square_app));
                } else {
                    mScrollToEnd = true;
                    if (mPaymentRows == null) {
                        mPaymentRows = new ArrayList<>();
                    }
                    PosPaymentRow paymentRow = new PosPaymentRow(choice.getCode(), chargedValue, null);
                    if ("egift_card".equals(choice.getCode())) {
                        paymentRow.setVoucherId(data.getIntExtra("voucher_id", 0));
                    }
                    mPaymentRows.add(paymentRow);
                    requestSaveTransaction(true, null, null, null);
                }
            } else {
                // Cancelled: the shared builder gets the current payment rows back, so a later
                // add-tender screen sees them.
                mPosTransactionParamsBuilder.paymentRows(mPaymentRows);
            }
        } else if (requestCode == 310) {
            if (resultCode == Activity.RESULT_OK) {
                PosPaymentTip selectedTip = (PosPaymentTip)data.getSerializableExtra("selected_tip");

                // The chosen tip, which may be null, is passed to a dry run; a null tip leaves the
                // builder's tip unset.
                requestSaveTransaction(true, selectedTip, null, null);
            } else {
                mTransactionAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 393) {
            mBlockDoubleClickFlag = false;

            if (resultCode == Activity.RESULT_OK) {
                // A redeemed gift card replaces all payment rows with one e-gift card row for the
                // redeemed amount, 0.0 when missing, and tags it with the chosen voucher id.
                mPaymentRows.clear();
                mPaymentRows.add(new PosPaymentRow("egift_card", data.getDoubleExtra("redeem", 0.0),
                        null));

                mPaymentRows.get(0).setVoucherId(data.getIntExtra("selected_voucher_id", 0));

                requestSaveTransaction(true, null, null, null);
            } else {
                mTransactionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns false when back was used up here, by closing the customer dropdown or by leaving
     * item edit mode, and true to let the caller go back.
     */
    @Override
    public boolean onBackRequested() {
        if (mCustomerSelectorView.isPopupShowing()) {
            mCustomerSelectorView.dismissDropDown();
            return false;
        } else if (mTransactionAdapter.mEditingItemPosition != null) {
            updateViewState(true, true, false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * initData reads the arguments, so the fragment must be built by one of the factories, each of
     * which sets them. findViews must run before confViews, which attaches listeners and the
     * adapter to the found views. mInitialUpdate lets the first onFragmentVisible start loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_pos_transaction, container, false);

        initData();
        findViews(root);
        confViews();

        mInitialUpdate = true;
        return root;
    }

    /**
     * Marks every service row of the current transaction as price-changed, rebuilds the parameters
     * from its rows and sends a dry run. Indexes are appended without a contains check, so
     * repeated calls can hold duplicates; the contains checks elsewhere still work. With no
     * transaction, only the dry run is sent.
     */
    private void requestInitialTransactionParams() {
        if (mTransaction != null) {
            for (int index = 0; index < mTransaction.getTransactionRows().size(); index++) {
                if (PosTransactionRowType.SERVICE.equals(mTransaction.getTransactionRows().get(index).getTransactionRowType())) {
                    mBookingsPriceChangedList.add(index);
                }
            }
            getRowsParamsFromTransaction(false, true);
        }
        requestSaveTransaction(true, null, null, null);
    }

    /**
     * Chooses the start mode from the argument keys in this order: empty sale, deposit id,
     * transaction object, transaction id, else booking ids with a customer. Only the object and
     * booking modes fill the customer mode here; the id-based modes wait for a fetched
     * transaction.
     */
    private void initData() {
        mEditingHandler = new Handler();
        mSmoothScroller = new LinearSmoothScroller(getContextActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        mBookingsList = new ArrayList<>();
        mProductsList = new ArrayList<>();
        mBookingsPriceChangedList = new ArrayList<>();

        mOpenPaymentTypeDialog = getArguments().getBoolean("open_payment_type_dialog", false);
        if (!getArguments().getBoolean("is_empty_transaction")) {
            if (getArguments().containsKey("deposit_id")) {
                mDepositId = getArguments().getInt("deposit_id", -1);
                mCustomerEditable = false;
                if (mChildFragmentListener != null) {
                    mChildFragmentListener.setChargeablesTabEnabled(false);
                }
            } else if (getArguments().containsKey("transaction_to_edit")) {
                mTransaction = (PosTransaction)getArguments().getSerializable("transaction_to_edit");
                mEditedTransaction = (PosTransaction)getArguments().getSerializable("transaction_to_edit");
                mOverrideSelectedRegisterId = (Integer)getArguments().getSerializable("register_id");
                // A transaction being edited keeps all its payment rows, unless its first
                // receipt's payment type is not "split", in which case only locked rows are kept.
                mPaymentRows = getPaymentRowsFromTransaction(mTransaction);

                String customerSelectorOption = mTransaction.getCustomerInfo() != null
                        ? mTransaction.getCustomerInfo().getNamePhoneOrMail()
                        : null;

                mInitialCustomerMultiMode = getCustomerMultiMode(mTransaction.getCustomerCardId(), customerSelectorOption);

                // The customer can be changed only while the edited transaction has no locked
                // payment row.
                mCustomerEditable = !PosPaymentRowsUtils.hasLockedPaymentRow(mEditedTransaction.getPaymentRows());
                setIsTransactionEdition(true);
            } else if (getArguments().containsKey("transaction_to_edit_id")) {
                mEditedTransactionId = (Integer)getArguments().getSerializable("transaction_to_edit_id");
                mCustomerEditable = true;

                setIsTransactionEdition(true);
            } else {
                mCustomerEditable = false;
                if (mChildFragmentListener != null) {
                    mChildFragmentListener.setChargeablesTabEnabled(false);
                }
                mSavedBookingIds = getArguments().getIntegerArrayList("bookings_list");
                if (mSavedBookingIds != null) {
                    for (Integer id : mSavedBookingIds) {
                        Log.d(TAG, "init data booking  id = " + String.valueOf(id));
                    }
                }
                if (mSavedBookingIds != null) {
                    for (Integer id : mSavedBookingIds) {
                        // Each booking starts as params holding only its id; the server fills in
                        // service, price and customer from it.
                        mBookingsList.add(new PosBookingParams.Builder().bookingId(id).build());
                    }
                }
                mSavedCustomerId = (Integer)getArguments().getSerializable("customer_id");
                mSavedCustomerName = getArguments().getString("customer_name");
                mInitialCustomerMultiMode = getCustomerMultiMode(mSavedCustomerId, mSavedCustomerName);
            }
        } else {
            mCustomerEditable = true;
        }
    }

    /**
     * Most controls live in a header view inflated on its own and given to the adapter, so they
     * scroll with the rows; the register-open layout, hint and button and the list itself come
     * from the fragment layout.
     */
    private void findViews(View root) {
        mRoot = root.findViewById(R.id.root);

        mRecyclerHeaderView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_pos_transaction_header, null, false);

        mEditCommissionsDivider = mRecyclerHeaderView.findViewById(R.id.posTransactionHeaderEditCommissionsDivider);
        mEditCommissionsView = mRecyclerHeaderView.findViewById(R.id.posTransactionHeaderEditCommissions);
        mHeaderDivider = mRecyclerHeaderView.findViewById(R.id.posTransactionHeaderDivider);

        mHeaderTopLabel = mRecyclerHeaderView.findViewById(R.id.topLabel);

        mAddLayout = mRecyclerHeaderView.findViewById(R.id.posTransactionAddLayout);
        mAddChargeableLayout = mRecyclerHeaderView.findViewById(R.id.posTransactionAddChargeableLayout);
        mOpenRegisterLayout = root.findViewById(R.id.posTransactionOpenRegisterLayout);
        mOpenRegisterHint = root.findViewById(R.id.openRegisterHint);
        mOpenRegisterButton = root.findViewById(R.id.openRegister);

        mAddButton = mRecyclerHeaderView.findViewById(R.id.posTransactionAddButton);
        mAddChargeableButton = mRecyclerHeaderView.findViewById(R.id.posTransactionAddChargeableButton);

        mRecyclerView = root.findViewById(R.id.recyclerView);
        mCustomerSelectorView = mRecyclerHeaderView.findViewById(R.id.posTransactionCustomerSelectorView);
    }

    private void confViews() {
        mRecyclerHeaderView.setOnTouchListener(mOnForceEditItemCloseTouchListener);
        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        // The bare View is only a placeholder footer; createFooterView supplies the real
        // PosTransactionFooterView.
        mTransactionAdapter = new TransactionAdapter(mRecyclerHeaderView, new View(getContextActivity()));
        mRecyclerView.setAdapter(mTransactionAdapter);

        mCustomerSelectorView.setBookingCustomerViewListener(mCustomerSelectorViewListener);
        mEditCommissionsView.setOnClickListener(mOnClickListener);
        mAddButton.setOnClickListener(mOnClickListener);
        mAddChargeableButton.setOnClickListener(mOnClickListener);
        mOpenRegisterButton.setOnClickListener(mOnClickListener);
    }

    /**
     * Applies mInitialCustomerMultiMode to the selector and returns whether the caller may send
     * its request now. Walk-in and manual customers are assigned at once; a customer card is
     * fetched first, with mRequestInitialTransactionParamsAfterCustomerUpdate set so the details
     * listener sends the request. A null mode assigns nothing and returns true.
     */
    private boolean assignCustomerOrGetIfNeeded() {
        if (mInitialCustomerMultiMode != null) {

            if (CustomerMultiModeType.WALK_IN.equals(mInitialCustomerMultiMode.getMode())) {
                mCustomerSelectorView.assignWalkinCustomer(mCustomerEditable);
            } else if (CustomerMultiModeType.MANUAL.equals(mInitialCustomerMultiMode.getMode())) {
                mCustomerSelectorView.assignCustomer(mInitialCustomerMultiMode, mCustomerEditable);
            } else {
                mRequestInitialTransactionParamsAfterCustomerUpdate = true;
                requestCustomerDetails(mInitialCustomerMultiMode.getId());
                return false;
            }
        }
        return true;
    }

    /**
     * Resets to a fresh, editable, non-edit sale. The payment row list is emptied in place when it
     * exists, so the same list object stays in use.
     */
    private void clearData() {
        mBookingsList = new ArrayList<>();
        mProductsList = new ArrayList<>();
        transactionTravelFeeParams = null;

        mTransaction = null;
        mEditedTransaction = null;
        mOverrideSelectedRegisterId = null;
        mEditedTransactionId = null;
        mDepositId = null;
        mBookingId = null;
        mMultiBookingId = null;

        mCustomerEditable = true;
        setIsTransactionEdition(false);

        mConfirmDelete = false;

        mCustomerSelectorView.confWithInitialState(true);
        mRecyclerView.smoothScrollToPosition(0);

        if (mPaymentRows == null) {
            mPaymentRows = new ArrayList<>();
        } else {
            mPaymentRows.clear();
        }
    }

    /**
     * Chooses the customer mode from what is known.
     */
    private CustomerMultiMode getCustomerMultiMode(Integer customerId, String customerSelectorOption) {
        CustomerMultiMode.Builder multiMode = new CustomerMultiMode.Builder();
        multiMode.id(customerId).name(customerSelectorOption).build();

        CustomerMultiModeType multiModeType = CustomerMultiModeType.CUSTOMER_CARD;

        // A non-null id always means a customer card; otherwise an empty name means walk-in and a
        // non-empty name a manually typed customer. For example id 12 with no name gives
        // CUSTOMER_CARD, and a null id with a typed name gives MANUAL.
        multiModeType = multiMode.getId() == null
                            ? StringUtils.isNullOrEmpty(multiMode.getName())
                                ? CustomerMultiModeType.WALK_IN
                                : CustomerMultiModeType.MANUAL
                            : CustomerMultiModeType.CUSTOMER_CARD;

        return multiMode.customerMultiModeType(multiModeType).build();
    }

    /**
     * Always returns a new list, empty for null input. With onlyLockedType only locked rows are
     * kept, which is how payment modes drop unlocked rows before adding their own.
     */
    private List<PosPaymentRow> getPaymentRows(List<PosPaymentRow> paymentRows, boolean onlyLockedType) {
        List<PosPaymentRow> rowsList = new ArrayList<>();
        if (paymentRows != null) {
            for (PosPaymentRow row : paymentRows) {
                if (onlyLockedType && !row.isLocked()) {
                    continue;
                }

                rowsList.add(row);
            }
        }

        return rowsList;
    }

    /**
     * Payment rows to start an edit with. When the transaction has receipts and the first one's
     * payment type code is not "split", unlocked rows are dropped; with no receipts or a "split"
     * first receipt all rows are kept. A null transaction gives an empty list.
     */
    private List<PosPaymentRow> getPaymentRowsFromTransaction(PosTransaction transaction) {
        List<PosPaymentRow> paymentRows = new ArrayList<>();

        if (transaction != null) {
            List<PosTransactionReceipt> receipts = transaction.getReceipts();

            boolean isSquareSplitTransaction = receipts != null && receipts.size() > 0
             && !"split".equals(transaction.getReceipts().get(0).getPaymentType().getCode());

            if (transaction.getPaymentRows() != null) {
                for (PosPaymentRow row : transaction.getPaymentRows()) {
                    if (isSquareSplitTransaction && !row.isLocked()) {
                        continue;
                    }
                    paymentRows.add(row);
                }
            }
        }

        return paymentRows;
    }

    /**
     * Fetches one transaction, a deposit or an edited transaction, and hands it to
     * mGetTransactionResultListener, which keeps the progress dialog up while it goes on to assign
     * the customer and preview.
     */
    private void requestGetTransaction(int transactionId) {
        showProgressDialog();

        GetPosTransactionRequest request = QuameraApplication.getRetrofit().create(GetPosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), transactionId),
            mGetTransactionResultListener);
    }

    /**
     * Builds request parameters from the current lists and sends them as a create or an update.
     * The paymentMode argument decides the payment rows: "split", a payment type code, or null for
     * automatic handling. The tip and discount are applied only when non-null.
     */
    private void requestSaveTransaction(boolean dryRun, PosPaymentTip tip, String paymentMode, Integer discountValue) {
        mDryRun = dryRun;

        // A real save first rebuilds the parameters from the last server transaction, marking
        // service rows with an incomplete price so that their prices are sent.
        if (!dryRun) {
            getRowsParamsFromTransaction(true, true);
        }

        mPosTransactionParamsBuilder = new PosTransactionParams.Builder(mTransaction, mBookingsList);

        mPosTransactionParamsBuilder.products(mProductsList).travelFeeParams(transactionTravelFeeParams).transactionType(PosTransactionType.PAYMENT);

        if (tip != null) {
            mPosTransactionParamsBuilder.tip(tip);
        }

        if (discountValue != null) {
            mPosTransactionParamsBuilder.discountRate(discountValue);
        }

        // The customer name is always sent, as an empty string when absent; the card id is sent
        // only when the selector reports a selected customer.
        mPosTransactionParamsBuilder.customerData(StringUtils.getNotNull(mCustomerSelectorView.getCustomerName()));
        mPosTransactionParamsBuilder.customerCardId(mCustomerSelectorView.isCustomerSelected() ? mCustomerSelectorView.getCustomerId() : null);
        mPosTransactionParamsBuilder.bookingId(mBookingId).multiBookingId(mMultiBookingId);

        if (mOverrideSelectedRegisterId != null) {
            mPosTransactionParamsBuilder.selectedRegisterId(mOverrideSelectedRegisterId);
        } else {
            mPosTransactionParamsBuilder.selectedRegisterId(QuameraApplication.getSelectedRegisterId());
        }

        if (mPaymentRows == null) {
            mPaymentRows = new ArrayList<>();
        }

        // "split" keeps only locked rows and skips the automatic second dry run; any other named
        // mode keeps the locked rows and appends one complete row of that type.
        if ("split".equals(paymentMode)) {
            mPaymentRows = getPaymentRows(mPaymentRows, true);
            skipSecondRequest = true;
        } else if (!StringUtils.isNullOrEmpty(paymentMode)) {
            mPaymentRows = getPaymentRows(mPaymentRows, true);
            mPaymentRows.add(new PosPaymentRow(paymentMode, null, PosPaymentRowMode.COMPLETE));
        } else {
            // With no mode, && binds tighter than ||: rows are trimmed to the locked ones when
            // only locked rows remain and nothing is left to pay, or when the locked amount equals
            // the total, for example a locked 30.0 against a total of 30.0. Otherwise, if there
            // are only locked rows or none, a complete row with no payment type is appended.
            if (PosPaymentRowsUtils.hasOnlyLockedAndAtLeastOnePaymentRows(mPaymentRows)
                    && mTransaction != null && mTransaction.getSplitPaymentRemainingUnformatted() == 0
                    || PosPaymentRowsUtils.hasLockedPaymentRow(mPaymentRows)
                    && mTransaction != null && PosPaymentRowsUtils.getAmountForLockedPaymentRowOrZero(mPaymentRows) == mTransaction.getTotalUnformatted().doubleValue()) {
                mPaymentRows = getPaymentRows(mPaymentRows, true);
            } else if (PosPaymentRowsUtils.hasOnlyLockedOrNoPaymentRows(mPaymentRows)){
                mPaymentRows.add(new PosPaymentRow(null, null, PosPaymentRowMode.COMPLETE));
            }
        }

        mPosTransactionParamsBuilder.paymentRows(mPaymentRows);

        // Updates go only to an existing transaction in edit mode; everything else is a create,
        // dry run or real.
        if (mIsTransactionEdition && mTransaction != null) {
            runUpdatePosTransactionRequest(mTransaction.getId(), mPosTransactionParamsBuilder.build(), dryRun);
        } else {
            runCreatePosTransactionRequest(mPosTransactionParamsBuilder.build(), dryRun);
        }
    }

    /**
     * updateAdapterItems reloads rows from mTransaction, clearEditingIndex leaves item edit mode,
     * and displayRegisterOpen swaps the list for the register-open layout. Without a transaction
     * only that last flag has an effect.
     */
    private void updateViewState(boolean updateAdapterItems, boolean clearEditingIndex, boolean displayRegisterOpen) {
        if (mTransaction != null) {
            if (clearEditingIndex) {
                // The keyboard is hidden 500 ms later, only when an item was being edited and no
                // two-step switch to another item is under way.
                if (mTransactionAdapter.mEditingItemPosition != null && !mTransactionAdapter.mTwoStepUpdate) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.hideSoftKeyboard(getContextActivity());
                        }
                    }, 500);
                }
                mTransactionAdapter.mEditingItemPosition = null;
            }

            if (updateAdapterItems) {
                mTransactionAdapter.setItemsWithAnimation(mTransaction.getTransactionRows());
                // The header divider takes the lighter border color only while the item edit
                // position is 0.
                mHeaderDivider.setBackgroundColor(ContextCompat.getColor(getContextActivity(),
                        (mTransactionAdapter.mEditingItemPosition != null && mTransactionAdapter.mEditingItemPosition == 0) ? R.color.border_gray_medium_light : R.color.border_gray));
            }

            // Commission editing shows only for non-deposit transactions with rows that have
            // commissions enabled.
            if (mTransaction.getTransactionRows().size() > 0 && mTransaction.isCommissionsEnabled() && !PosTransactionType.DEPOSIT.equals(mTransaction.getTransactionType())) {
                mEditCommissionsDivider.setVisibility(View.VISIBLE);
                mEditCommissionsView.setVisibility(View.VISIBLE);
            } else {
                mEditCommissionsDivider.setVisibility(View.GONE);
                mEditCommissionsView.setVisibility(View.GONE);
            }

            // Charging needs no item being edited and at least one row. Then, with a selected
            // customer, the total must be above zero or the payment rows must allow a zero
            // checkout, and the remaining split amount must be zero, or at least zero with only
            // locked rows and rows to complete. Otherwise charging is still allowed while some
            // split remains and split payment choices exist, if the rows are not only locked and
            // rows to complete.
            mChargeEnabled = (!mTransactionAdapter.mTwoStepUpdate && mTransactionAdapter.mEditingItemPosition == null && mTransaction.getTransactionRows() != null && !mTransaction.getTransactionRows().isEmpty())
                    && (mCustomerSelectorView.isCustomerSelected() && (DoubleUtils.isMoreThanZero(mTransaction.getTotalUnformatted())
                                || PosPaymentRowsUtils.isPaymentRowApplicableForZeroCheckout(mPaymentRows))
                                && (mTransaction.getSplitPaymentRemainingUnformatted() == 0
                                    || mTransaction.getSplitPaymentRemainingUnformatted() >= 0 && PosPaymentRowsUtils.hasOnlyLockedAndRowsToComplete(mPaymentRows))
                        || !PosPaymentRowsUtils.hasOnlyLockedAndRowsToComplete(mPaymentRows)
                            && mTransaction.getSplitPaymentRemainingUnformatted() > 0
                            && mTransaction.getSplitPaymentChoices() != null && mTransaction.getSplitPaymentChoices().size() > 0);

            boolean displayCurrentBooking = shouldShowCurrentBookingView();
            mHideMenu = displayCurrentBooking || mTransaction.getTransactionRows() != null && !mTransaction.getTransactionRows().isEmpty();
            if (mHideMenu) {
                getViewManager().onSetDownMenuVisibility(View.GONE);
            } else {
                getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            }

            if (mChildFragmentListener != null) {
                mChildFragmentListener.setHeaderRightObjectEnabled(mChargeEnabled);
                // Chargeables can be added only to a plain sale: no booking, multi-booking,
                // deposit or edited transaction.
                mChildFragmentListener.setChargeablesTabEnabled(mBookingId == null && mMultiBookingId == null && mDepositId == null && mEditedTransactionId == null && mEditedTransaction == null);
            }

            if (mPosTransactionFooterView != null) {
                mPosTransactionFooterView.setChargeButtonEnabled(mChargeEnabled);
            }

            if (displayRegisterOpen) {
                mOpenRegisterLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

                if (mChildFragmentListener != null) {
                    mChildFragmentListener.setHeaderSmallText("");
                }
            } else {
                // A booking checkout hides the chargeable button and shows the customer and charge
                // date in the header, using the current time when the transaction has no charge
                // date and the walk-in label when it has no customer name.
                if (displayCurrentBooking) {
                    mAddChargeableLayout.setVisibility(View.GONE);

                    Date date = mTransaction.getChargeDateAsDate();

                    if (date == null) {
                        date = CalendarUtils.getCalendarInstance().getTime();
                    }

                    String customerName = mTransaction.getAppointmentCustomerName();

                    if (StringUtils.isNullOrEmpty(customerName)) {
                        customerName = getContextString(R.string.booking_customer_walk_in);
                    }

                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.setHeaderSmallText(String.format(getContextString(R.string.pos_transaction_checkout_for), customerName, LocalizationHelper.formatMediumDateAndShortTime(date, getContextActivity())));
                    }
                } else {
                    mAddChargeableLayout.setVisibility(View.VISIBLE);

                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.setHeaderSmallText("");
                    }
                }

                // With rows, the add layout gives way to the row label and divider on a gray
                // background; an empty sale shows the add layout on white.
                if (mTransaction.getTransactionRows() != null && !mTransaction.getTransactionRows().isEmpty()) {
                    mAddLayout.setVisibility(View.GONE);
                    mHeaderTopLabel.setVisibility(View.VISIBLE);
                    mHeaderDivider.setVisibility(View.VISIBLE);
                    mOpenRegisterLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    mRoot.setBackgroundResource(R.color.background_gray_section);
                } else {
                    mAddLayout.setVisibility(View.VISIBLE);
                    mHeaderTopLabel.setVisibility(View.GONE);
                    mHeaderDivider.setVisibility(View.GONE);
                    mOpenRegisterLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    mRoot.setBackgroundResource(R.color.white);
                }
            }
        } else if (displayRegisterOpen) {
            mOpenRegisterLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * True when the transaction came from a booking or multi-booking yet none of its rows carries
     * a booking id, or it has no row list. A transaction with booking id 5 and only product rows
     * gives true; with a service row for that booking it gives false. With no booking, or no
     * transaction, it gives false.
     */
    private boolean shouldShowCurrentBookingView() {
        boolean booked = mBookingId != null || mMultiBookingId != null;

        if (booked && mTransaction != null) {
            if (mTransaction.getTransactionRows() != null) {
                for (PosTransactionRow transactionRow : mTransaction.getTransactionRows()) {
                    if (transactionRow.getBookingId() != null) {
                        return false;
                    }
                }

                return true;
            }

            return true;
        }

        return false;
    }

    /**
     * Both a dry run and a real create report to mOnCreateTransactionResultListener, which tells
     * them apart through mDryRun.
     */
    private void runCreatePosTransactionRequest(PosTransactionParams params, boolean dryRun) {
        showProgressDialog();
        CreatePosTransactionRequest createPosTransaction = QuameraApplication.getRetrofit(true).create(CreatePosTransactionRequest.class);

        Call<PosTransactionResponse> call = dryRun ?
                                    createPosTransaction.postDryRun(QuameraApplication.getBusinessId(), params) :
                                        createPosTransaction.post(QuameraApplication.getBusinessId(), params);

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mOnCreateTransactionResultListener);
    }

    /**
     * Same as a create, but against the existing transaction id, reporting to the same listener.
     */
    private void runUpdatePosTransactionRequest(int transactionId, PosTransactionParams params, boolean dryRun) {
        showProgressDialog();

        UpdatePosTransactionRequest updatePosTransaction = QuameraApplication.getRetrofit(true).create(UpdatePosTransactionRequest.class);

        Call<PosTransactionResponse> call = dryRun ?
                                    updatePosTransaction.putDryRun(QuameraApplication.getBusinessId(), transactionId, params) :
                                        updatePosTransaction.put(QuameraApplication.getBusinessId(), transactionId, params);

        QuameraApplication.getConnectionHandlerAsync().addRequest(call,
                mOnCreateTransactionResultListener);
    }

    /**
     * Sends an action on a saved transaction with the override register or the selected one. The
     * payment status is attached only for SET_PAYMENT_STATUS; the result opens the receipt screen.
     */
    private void requestTransactionAction(int transactionId, PosTransactionAction action, PosPaymentStatus paymentStatus) {
        showProgressDialog();

        PosTransactionActionParams.Builder actionParams = new PosTransactionActionParams.Builder(action);

        if (mOverrideSelectedRegisterId != null) {
            actionParams.selectedRegisterId(mOverrideSelectedRegisterId);
        } else {
            actionParams.selectedRegisterId(QuameraApplication.getSelectedRegisterId());
        }

        if (PosTransactionAction.SET_PAYMENT_STATUS.equals(action)) {
            actionParams.paymentStatus(paymentStatus);
        }
        PostPosTransactionActionRequest transactionActionRequest = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(transactionActionRequest.post(QuameraApplication.getBusinessId(), transactionId, actionParams.build()), mOnExecuteTransactionActionResultListener);
    }

    /**
     * Rewrites the request parameters from mTransaction's rows. clearParams empties the lists
     * first; without it the rows are appended to what is there. validateBookingPriceChange first
     * marks service rows with an incomplete price. Service params carry a price only when their
     * row index is marked; products always send their price. A travel fee row replaces the travel
     * fee params, so the last one wins.
     */
    private void getRowsParamsFromTransaction(boolean validateBookingPriceChange, boolean clearParams) {
        if (clearParams) {
            mBookingsList.clear();
            mProductsList.clear();
            transactionTravelFeeParams = null;
        }

        if (validateBookingPriceChange) {
            for (int index = 0; index < mTransaction.getTransactionRows().size(); index++) {
                if (PosTransactionRowType.SERVICE.equals(mTransaction.getTransactionRows().get(index).getTransactionRowType())) {
                    if (mTransaction.getTransactionRows().get(index).isIncompletePrice() && !mBookingsPriceChangedList.contains(index)) {
                        mBookingsPriceChangedList.add(index);
                    }
                }
            }
        }

        if (mTransaction != null && mTransaction.getTransactionRows() != null) {
            for (int i = 0; i < mTransaction.getTransactionRows().size(); i++) {
                PosTransactionRow transactionRow = mTransaction.getTransactionRows().get(i);

                if (PosTransactionRowType.SERVICE.equals(transactionRow.getTransactionRowType())) {
                    PosBookingParams.Builder serviceParams = new PosBookingParams.Builder()
                            .bookingId(transactionRow.getBookingId())
                            .serviceVariantId(transactionRow.getServiceVariantId())
                            .discountRate(transactionRow.getDiscountRate())
                            .commissionStafferId(transactionRow.getCommissionStafferId());

                    if (mBookingsPriceChangedList.contains(i)) {
                        serviceParams.itemPrice(transactionRow.getItemPrice());
                    }

                    mBookingsList.add(serviceParams.build());
                } else if (PosTransactionRowType.PRODUCT.equals(transactionRow.getTransactionRowType())) {
                    mProductsList.add(
                            new PosTransactionProductParams.Builder()
                                    .productId(transactionRow.getProductId())
                                    .quantity(transactionRow.getQuantity())
                                    .discountRate(transactionRow.getDiscountRate())
                                    .itemPrice(transactionRow.getItemPrice())
                                    .commissionStafferId(transactionRow.getCommissionStafferId())
                                    .build());
                } else if (PosTransactionRowType.TRAVEL_FEE.equals(transactionRow.getTransactionRowType())) {
                    transactionTravelFeeParams = new PosTransactionTravelFeeParams(transactionRow);
                }
            }
        }
    }

    /**
     * Charges the current transaction. A payment sends a real save, unless a customer who is not
     * an app user would pay by app, in which case an invite is requested instead. A deposit is
     * charged through an action; any other type only unblocks the charge button.
     */
    private void chargeCheckout() {
        if (mTransaction == null) {
            mBlockDoubleClickFlag = false;
            return;
        }

        if (PosTransactionType.PAYMENT.equals(mTransaction.getTransactionType())) {
            // A non-app customer has to be invited before paying by app
            if (!mCustomerSelectorView.isUser() && mTransaction.isPayByApp()) {
                hideProgressDialog();
                onPosInviteCustomerRequested(mCustomerSelectorView.getCustomerPhone());
            } else {
                requestSaveTransaction(false, null, null, null);
            }
        } else if (PosTransactionType.DEPOSIT.equals(mTransaction.getTransactionType())) {
            requestTransactionAction(mTransaction.getId(), PosTransactionAction.CHARGE_DEPOSIT, null);
        } else {
            mBlockDoubleClickFlag = false;
        }
    }

    private void requestCustomerDetails(int customerId) {
        showProgressDialog();

        GetBusinessCustomerDetailsRequest customerDetailsRequest = QuameraApplication.getRetrofit().create(GetBusinessCustomerDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(customerDetailsRequest.get(QuameraApplication.getBusinessId(), customerId), mCustomerDetailsRequestListener);
    }

    /**
     * An id of -1 adds nothing, and types other than product and service are ignored, yet a dry
     * run is sent in every case to refresh the view.
     */
    private void addItem(int itemId, PosCommissionObjectType itemType) {
        if (itemId != -1) {
            switch (itemType) {
                case PRODUCT:
                    mProductsList.add(new PosTransactionProductParams.Builder().productId(itemId).build());
                    break;
                case SERVICE:
                    mBookingsList.add(new PosBookingParams.Builder().serviceVariantId(itemId).build());
                    break;
                default:
                    break;
            }
        }

        requestSaveTransaction(true, null, null, null);
    }

    private void showProductServiceSelectionView() {
        getViewManager().onProductServiceSelectionRequested(mProductStockControlEnabled);
    }

    //Listeners
    private View.OnTouchListener mOnForceEditItemCloseTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mTransactionAdapter.mEditingItemPosition != null) {
                updateViewState(true, true, false);
            }
            return false;
        }
    };

    /**
     * After assigning the fetched customer it continues in one of three ways: the initial dry run
     * when that was pending or a transaction exists and no transaction id is being edited; a plain
     * dry run when editing by id; else only a redraw. The dialog is hidden only where no further
     * request follows.
     */
    private RequestResultListener mCustomerDetailsRequestListener = new RequestResultListener() {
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
                            GetBusinessCustomerDetailsResponse detailsResponse = (GetBusinessCustomerDetailsResponse)response;
                            mCustomerDetailed = detailsResponse.getCustomer();

                            mCustomerSelectorView.assignCustomer(mCustomerDetailed, mCustomerEditable, false);

                            if (mEditedTransactionId == null && (mRequestInitialTransactionParamsAfterCustomerUpdate || mTransaction != null)) {
                                mRequestInitialTransactionParamsAfterCustomerUpdate = false;
                                requestInitialTransactionParams();
                            } else if (mEditedTransactionId != null) {
                                requestSaveTransaction(true, null, null, null);
                            } else {
                                hideProgressDialog();
                                updateViewState(true, true, false);
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.posTransactionAddButton:
                    showProductServiceSelectionView();
                    break;
                // Switches the parent pager to page 2 with the current customer name, so
                // chargeables picked there start for this customer.
                case R.id.posTransactionAddChargeableButton:
                    if (mChildFragmentListener != null) {
                        mChildFragmentListener.setViewPagerCurrentItem(2, false, null, null, mCustomerSelectorView.getCustomerName(), false, null, true, null, null, null, false);
                    }
                    break;
                case R.id.openRegister:
                    // With shared registers a register picker is shown, limited by the maximum
                    // open registers; otherwise the register-open screen is opened.
                    if (mPosSettings.isRegistersSharedEnabled()) {
                        onSelectPosRegisterDialogRequested(mPosSettings.getRegistersMaxOpened());
                    } else {
                        getViewManager().onPosRegisterOpenRequested(null);
                    }
                    break;
                case R.id.posTransactionHeaderEditCommissions:
                    ArrayList<PosTransactionRow> rows = mTransaction.getTransactionRows();
                    ArrayList<PosTransactionRow> previousRows;

                    // Commissions are compared against the edited transaction's rows when its
                    // first receipt's status is not a fake-edit status; otherwise the current rows
                    // serve as the previous rows too.
                    if (mEditedTransaction != null && mEditedTransaction.getReceipts() != null && mEditedTransaction.getReceipts().size() > 0
                            &&  !PosTransactionStatusType.isStatusForFakeEdit(mEditedTransaction.getReceipts().get(0).getStatusType())) {
                        previousRows = mEditedTransaction.getTransactionRows();
                    } else {
                        previousRows = rows;
                    }
                    getViewManager().onPosEditCommissionsRequested(mEditedTransaction, previousRows);
                    break;
            }
        }
    };

    private CustomerSelectorView.CustomerSelectorViewListener mCustomerSelectorViewListener = new CustomerSelectorView.CustomerSelectorViewListener() {
        @Override
        public void onCustomerDetailsRequested(int customerId) {
            requestCustomerDetails(customerId);
        }

        @Override
        public void onCustomerSelected(boolean saveTransaction) {
            Log.d(TAG, "onCustomerSelected " + saveTransaction);
            if (mBookingsList != null) {
                for (PosBookingParams posBookingParams: mBookingsList) {
                    posBookingParams.resetDiscount();
                }
            }
            requestSaveTransaction(true, null, null, null);
        }

        @Override
        public void onCustomerCardViewRequested(int customerId) {
            getViewManager().onCustomerProfileRequested(mCustomerSelectorView.getCustomerId(), true);
        }

        @Override
        public void onCustomerPhoneOrEmailHintRequested() {
            onHintDialogRequested(getContextString(R.string.booking_customer_add_phone_or_email_hint));
        }

        @Override
        public void onContactByPhoneClicked(String phoneNumber) {

        }

        @Override
        public void onContactByEmailClicked(String email) {

        }

        @Override
        public void onHideKeyboardRequested() {
            ViewUtils.hideSoftKeyboard(getContextActivity());
        }

        @Override
        public void onShowOnMapClicked(String locationString) {

        }

        // The invite template is fetched once and cached in mMessageTemplate; later clicks show
        // the preview without a request.
        @Override
        public void onInvitePreviewClicked() {
            if (mMessageTemplate == null) {
                showProgressDialog();
                MessageTemplatesRequest messageTemplatesRequest = QuameraApplication.getRetrofit().create(MessageTemplatesRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(messageTemplatesRequest.get(QuameraApplication.getBusinessId()), mMessageTemplatesRequestResultListener);
            } else {
                onImportWithInvitePreviewDialogRequested(mMessageTemplate);
            }
        }

        // The selector may take delayed focus only while the fragment is attached and the parent
        // shows page 0, or when there is no parent listener.
        @Override
        public boolean canSetDelayedFocus() {
            return PosTransactionFragment.this.isAdded() && (mChildFragmentListener == null || mChildFragmentListener.getCurrentlyVisibleItemPosition() == 0);
        }

        @Override
        public void onRedoClicked(Booking booking) {

        }
    };

    private RequestResultListener mMessageTemplatesRequestResultListener = new RequestResultListener() {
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
                            MessageTemplatesResponse messageTemplatesResponse = (MessageTemplatesResponse)response;
                            if (messageTemplatesResponse.getMessageTemplateList() != null) {
                                // Takes the first template whose id is INVITE_CUSTOMERS_SMS. When
                                // none matches, nothing is shown and the next click fetches again.
                                for (MessageTemplate messageTemplate : messageTemplatesResponse.getMessageTemplateList()) {
                                    if (MessageTemplateType.INVITE_CUSTOMERS_SMS.equals(messageTemplate.getId())) {
                                        mMessageTemplate = messageTemplate;
                                        break;
                                    }
                                }
                            }
                            if (mMessageTemplate != null) {
                                onImportWithInvitePreviewDialogRequested(mMessageTemplate);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Handles every create and update result. On failure it unblocks charging and reacts to the
     * first error code. On success, deposits only redraw, dry runs refresh the rows or send a
     * second dry run, and real saves open the receipt.
     */
    private RequestResultListener mOnCreateTransactionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            mBlockDoubleClickFlag = false;
                            Exception exception = response.getException();
                            if (exception instanceof RequestConnectionException) {
                                RequestConnectionException requestException = (RequestConnectionException)exception;
                                if (requestException.getErrors() != null && requestException.getErrors().size() > 0 && !StringUtils.isNullOrEmpty(requestException.getErrors().get(0).getCode())) {
                                    // A "register" error switches to the register-open layout,
                                    // with wording for choosing a shared register or for opening
                                    // one's own.
                                    if (requestException.getErrors().get(0).getCode().equals("register")) {
                                        if (mPosSettings.isRegistersSharedEnabled()) {
                                            mOpenRegisterHint.setText(R.string.pos_cash_registers_select_register_hint);
                                            mOpenRegisterButton.setText(R.string.pos_cash_registers_select_register);
                                        } else {
                                            mOpenRegisterHint.setText(R.string.pos_cash_registers_open_register_hint);
                                            mOpenRegisterButton.setText(R.string.pos_cash_registers_open_register);
                                        }

                                        updateViewState(true, true, true);
                                        mInitialUpdate = false;
                                    } else if (requestException.getErrors().get(0).getCode().equals("archived")) {
                                        if (mChildFragmentListener != null) {
                                            mChildFragmentListener.setChargeablesTabEnabled(true);
                                        }
                                        clearData();
                                        requestSaveTransaction(true, null, null, null);

                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    } else {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    }
                                } else {
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                }
                            } else {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            }

                            // Timeouts and unknown hosts close the hosting activity. Other
                            // failures put back the transaction held before a refresh, if needed,
                            // and rebuild the parameters from it so that the next change starts
                            // from the last good state.
                            if ((response.getException() instanceof InterruptedIOException || response.getException() instanceof UnknownHostException)
                                    && getActivity() != null) {
                                getActivity().finish();
                            } else {
                                if (mTransaction == null) {
                                    mTransaction = mSavedBeforeRefreshTransaction;
                                }
                                getRowsParamsFromTransaction(false, true);
                            }

                            validateHeaderLeftObjectVisibility();
                        } else {
                            // A deposit only redraws and returns early, so the header's left
                            // button is not updated on this path.
                            if (mDepositId != null) {
                                updateViewState(true, true, false);
                                return;
                            } else {
                                PosTransactionResponse posTransactionResponse = (PosTransactionResponse)response;
                                if (mDryRun) {
                                    mBlockDoubleClickFlag = false;
                                    mTransaction = posTransactionResponse.getPosTransaction();
                                    mPaymentRows = mTransaction.getPaymentRows();

                                    // The result is shown when split mode asked to skip, when some
                                    // row is not locked or when nothing remains. Only locked rows
                                    // with an amount still to pay lead to one more dry run, in
                                    // which requestSaveTransaction's null mode decides whether to
                                    // append a complete row for the rest.
                                    if (skipSecondRequest || !PosPaymentRowsUtils.hasOnlyLockedAndAtLeastOnePaymentRows(mPaymentRows)
                                            || mTransaction.getSplitPaymentRemainingUnformatted() <= 0) {

                                        skipSecondRequest = false;
                                        // The booking ids from the server drive the
                                        // booking-checkout header and the chargeables tab state in
                                        // updateViewState.
                                        mBookingId = mTransaction.getBookingId();
                                        mMultiBookingId = mTransaction.getMultiBookingId();
                                        getRowsParamsFromTransaction(false, true);

                                        if (mTransaction != null && mTransaction.getTransactionRows() != null && !mTransaction.getTransactionRows().isEmpty()) {
                                            mTransactionAdapter.setForceHideFooter(false);
                                        } else {
                                            mTransactionAdapter.setForceHideFooter(true);
                                        }

                                        updateViewState(true, true, false);

                                        if (mInitialUpdate && StringUtils.isNullOrEmpty(mCustomerSelectorView.getCustomerName())) {
                                            mCustomerSelectorView.setFocus();
                                        }
                                        mInitialUpdate = false;
                                        updateHeaderState();

                                        if (mScrollToEnd) {
                                            mScrollToEnd = false;
                                            mRecyclerView.smoothScrollToPosition(mTransactionAdapter.getItemCount() - 1);
                                        }
                                    } else {
                                        requestSaveTransaction(true, null, null, null);
                                        skipSecondRequest = false;
                                        return;
                                    }
                                } else {
                                    // Edit mode must be read before mTransaction is replaced by
                                    // the saved transaction; the success toast shows only for real
                                    // edits.
                                    boolean edition = isTransactionEditionNotFake();
                                    if (edition) {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                    }
                                    mTransaction = posTransactionResponse.getPosTransaction();

                                    if (mChildFragmentListener != null) {
                                        mChildFragmentListener.onRefreshRegistersRequestedWhenChange();
                                        mChildFragmentListener.onRefreshChargeablesRequestedWhenChange();
                                        mChildFragmentListener.onRefreshSalesHistoryRequestedWhenChange();
                                    }

                                    getViewManager().onPosTransactionReceiptWithTransactionRequested(mTransaction, true, edition, mTransaction.isSquare());
                                }
                            }

                            validateHeaderLeftObjectVisibility();
                        }
                    } else {
                        mBlockDoubleClickFlag = false;
                    }
                }
            });
        }
    };

    /**
     * Loads a fetched deposit or edited transaction, taking its register as the override. For an
     * edit by id it also becomes the edited transaction, its params are appended without clearing,
     * and its payment rows are filtered. The customer is assigned 500 ms later, then the initial
     * dry run is sent unless the customer is fetched first.
     */
    private RequestResultListener mGetTransactionResultListener = new RequestResultListener() {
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
                            PosTransactionResponse posTransactionResponse = (PosTransactionResponse)response;
                            mTransaction = posTransactionResponse.getPosTransaction();
                            if (posTransactionResponse.getRegister() != null) {
                                mOverrideSelectedRegisterId = posTransactionResponse.getRegister().getId();
                            }

                            if (mTransaction != null && mTransaction.getTransactionRows() != null && !mTransaction.getTransactionRows().isEmpty()) {
                                mTransactionAdapter.setForceHideFooter(false);
                            } else {
                                mTransactionAdapter.setForceHideFooter(true);
                            }

                            if (mEditedTransactionId != null) {
                                mEditedTransaction = posTransactionResponse.getPosTransaction();
                                mCustomerEditable = !PosPaymentRowsUtils.hasLockedPaymentRow(mEditedTransaction.getPaymentRows());

                                getRowsParamsFromTransaction(false, false);
                                mPaymentRows = getPaymentRowsFromTransaction(mTransaction);
                            }

                            mInitialCustomerMultiMode = getCustomerMultiMode(
                                    mTransaction.getCustomerCardId(),
                                    mTransaction.getCustomerData());

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (assignCustomerOrGetIfNeeded()) {
                                        requestInitialTransactionParams();
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * A charged action opens the receipt screen as a new, non-edited transaction; failures only
     * unblock charging and show the error.
     */
    private RequestResultListener mOnExecuteTransactionActionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            mBlockDoubleClickFlag = false;
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosTransactionResponse posTransactionResponse = (PosTransactionResponse) response;
                            mTransaction = posTransactionResponse.getPosTransaction();

                            getViewManager().onPosTransactionReceiptWithTransactionRequested(mTransaction, true, false, false);
                        }
                    } else {
                        mBlockDoubleClickFlag = false;
                    }
                }
            });
        }
    };

    /**
     * After a typed customer is saved it is assigned to the selector and the charge goes on with
     * chargeCheckout; the progress dialog stays up for the request that follows.
     */
    private UiRequestResultListener mCustomerCreateResultListener = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            mBlockDoubleClickFlag = false;
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            CustomerDetailed customerDetailed = (CustomerDetailed) response;
                            mCustomerSelectorView.assignCustomer(customerDetailed, mCustomerEditable, false);

                            chargeCheckout();
                        }
                    } else {
                        mBlockDoubleClickFlag = false;
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * A cancelled deposit refreshes the chargeables list and starts an empty sale; clearData also
     * drops mDepositId.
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
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_charges_deposit_cancelled));
                            if (mChildFragmentListener != null) {
                                mChildFragmentListener.setChargeablesTabEnabled(true);
                                mChildFragmentListener.onRefreshChargeablesRequestedWhenChange();
                            }

                            clearData();
                            requestSaveTransaction(true, null, null, null);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * After a delete the bottom menu shows again, an empty sale is previewed and the sales history
     * is refreshed.
     */
    private UiRequestResultListener mDeleteTransactionResultListener = new UiRequestResultListener() {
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
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                            getViewManager().onSetDownMenuVisibility(View.VISIBLE);

                            clearData();
                            requestSaveTransaction(true, null, null, null);
                            if (mChildFragmentListener != null) {
                                mChildFragmentListener.onRefreshSalesHistoryRequestedWhenChange();
                            }
                        }
                    }
                }
            });
        }
    };

    private PosTransactionFooterView.OnTransactionViewFooterListener mOnTransactionViewFooterListener = new PosTransactionFooterView.OnTransactionViewFooterListener() {
        @Override
        public void onTipChanged(PosPaymentTip tip) {
            requestSaveTransaction(true, tip, null, null);
        }

        @Override
        public void onPaymentTypeClicked(List<ValuePickerView.ValuePickerData> valuePickerDataList, PosPaymentTypeChoice selectedPaymentType) {
            // Request code 183 brings the chosen payment type back to onActivityResult.
            onPickerRequested(183, getContextString(R.string.payment), valuePickerDataList, selectedPaymentType, null);
        }

        @Override
        public void onItemAddClick() {
            mOnClickListener.onClick(mAddButton);
        }

        // A click while an item is being edited only leaves edit mode; otherwise the discount
        // dialog opens with the current rate and the rows redraw.
        @Override
        public void onDiscountViewClicked() {
            if (mTransactionAdapter.mEditingItemPosition != null) {
                updateViewState(true, true, false);
            } else {
                onPosTransactionDiscountDialogRequested(mTransaction.getDiscountRate());
                updateViewState(true, true, false);
            }
        }

        @Override
        public void onChargeClicked() {
            onHeaderRightObjectClicked();
        }

        @Override
        public void onDeleteCancellationFeeClicked() {
            // Holds the deposit id until the confirm result; the subtitle is the formatted total,
            // a comma and the customer name.
            mDepositIdToCancel = mDepositId;

            String customerName = mTransaction.getTotal() + ", ";
            customerName += mCustomerSelectorView.getCustomerName();

            onConfirmWithSubtitleDialogRequested(false, getContextString(R.string.are_you_sure), getContextString(R.string.pos_charges_deposit_cancel_info), getContextString(R.string.oops_no), getContextString(R.string.yes_confirm), customerName);
        }

        @Override
        public void onDeleteClicked() {
            mConfirmDelete = true;
            onConfirmDialogRequested(false, getContextString(R.string.pos_transaction_delete_question), null, getContextString(R.string.cancel), getContextString(R.string.delete), true);
        }

        @Override
        public void onCustomTipsClicked() {
            // Opens custom tips only when the transaction has both tip choices and a current tip,
            // passing the locked amount and whether cash is the only payment row.
            if (mTransaction != null && mTransaction.getTips() != null && mTransaction.getTip() != null) {
                getViewManager().onCustomTipSelectionRequested(mTransaction.getTips(),
                        mTransaction.getTip(),
                        mTransaction.getSubtotalMinusDiscountFromSummaries(),
                        mTransaction.getTaxesFromSummaries(),
                        PosPaymentRowsUtils.getAmountForLockedPaymentRowOrZero(mTransaction.getPaymentRows()),
                        PosPaymentRowsUtils.hasOnlyCashPaymentRow(mTransaction.getPaymentRows()));
            }
        }

        @Override
        public void onPaymentRowRemoveRequested(PosPaymentRow paymentRow) {
            // Removes the given payment row from the working list and lets the dry run recompute
            // what remains.
            mPaymentRows.remove(paymentRow);
            requestSaveTransaction(true, null, null, null);
        }
    };

    private PosTransactionItemView.OnTransactionItemChangeListener mOnTransactionItemChangeListener = new PosTransactionItemView.OnTransactionItemChangeListener() {
        @Override
        public void onItemRemoveClicked(int position) {

        }

        @Override
        public void onItemTouched() {

        }

        // Only payment transactions allow row editing. When another row is already open it is
        // closed first, with mTwoStepUpdate set so the keyboard stays, and the new row opens 500
        // ms later. The scroll target is the position plus one for the header. Pending scroll
        // callbacks are removed in every case.
        @Override
        public void onItemChangeClicked(final int position) {
            // Only allow edit when payment
            if (PosTransactionType.PAYMENT.equals(mTransaction.getTransactionType())) {
                if (mTransactionAdapter.mEditingItemPosition != null) {
                    mTransactionAdapter.mTwoStepUpdate = true;
                    updateViewState(true, true, false);

                    mCustomerSelectorView.setNameFocusable(false);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTransactionAdapter.mTwoStepUpdate = false;
                            mTransactionAdapter.mEditingItemPosition = position;
                            mSmoothScroller.setTargetPosition(position + 1);
                            mCustomerSelectorView.setNameFocusable(true);
                            updateViewState(true, false, false);
                        }
                    }, 500);
                } else {
                    mTransactionAdapter.mEditingItemPosition = position;
                    updateViewState(true, false, false);

                    mSmoothScroller.setTargetPosition(position + 1);
                }
            }
            mEditingHandler.removeCallbacksAndMessages(null);
        }
    };

    private PosTransactionEditItemView.TransactionEditItemListener mTransactionEditItemListener = new PosTransactionEditItemView.TransactionEditItemListener() {

        @Override
        public void onItemEditApplyClicked(int position, PosTransactionRowType type, int quantity, Double price, int discountRate) {
            // A missing price is sent as 0 for products and services; the travel fee takes the
            // given price as is.
            Double itemPrice = price;
            if (itemPrice == null) {
                itemPrice = (double)0;
            }

            if (PosTransactionRowType.PRODUCT.equals(type)) {
                // Product params follow the services, so the product index is the position minus
                // the service count: with 2 services, position 3 is product 1.
                int indexInProductList = position - mBookingsList.size();

                PosTransactionProductParams productParams = mProductsList.get(indexInProductList);

                PosTransactionProductParams.Builder newProductParams = new PosTransactionProductParams.Builder().
                        productId(productParams.getProductId())
                        .itemPrice(itemPrice)
                        .quantity(quantity)
                        .discountRate(discountRate);

                mProductsList.set(indexInProductList, newProductParams.build());

            } else if (PosTransactionRowType.SERVICE.equals(type)) {
                PosBookingParams.Builder newBookingParams = new PosBookingParams.Builder();

                PosBookingParams bookingParams = mBookingsList.get(position);

                newBookingParams.bookingId(bookingParams.getBookingId())
                        .serviceVariantId(bookingParams.getServiceVariantId())
                        .quantity(quantity)
                        .itemPrice(itemPrice)
                        .discountRate(discountRate);

                // The replaced service is marked as price-changed, so its edited price is sent on
                // every later rebuild.
                mBookingsList.set(position, newBookingParams.build());

                if (!mBookingsPriceChangedList.contains(position)){
                    mBookingsPriceChangedList.add(position);
                }

            } else if (PosTransactionRowType.TRAVEL_FEE.equals(type)) {
                PosTransactionTravelFeeParams.Builder newTravelFeeParams = new PosTransactionTravelFeeParams.Builder();
                newTravelFeeParams.itemPrice(price).discountRate(discountRate);

                transactionTravelFeeParams = newTravelFeeParams.build();
            }

            requestSaveTransaction(true, null, null, null);
        }

        @Override
        public void onItemEditRemoveClicked(int position, PosTransactionRowType type) {
            if (PosTransactionRowType.PRODUCT.equals(type)) {
                // Positions are checked against the service count so a row is removed only from
                // the list it belongs to.
                if (position >= mBookingsList.size()) {
                    int indexInProductList = position - mBookingsList.size();
                    mProductsList.remove(indexInProductList);
                }

            } else if (PosTransactionRowType.SERVICE.equals(type)) {
                if (position < mBookingsList.size()) {
                    mBookingsList.remove(position);

                    boolean bookingRowRemaining = false;
                    for (PosBookingParams posBookingParams: mBookingsList) {
                        if (posBookingParams.getBookingId() != null) {
                            bookingRowRemaining = true;
                            break;
                        }
                    }

                    // Once no service params with a booking id remain, the customer can be changed
                    // and chargeables can be added again.
                    if (!bookingRowRemaining) {
                        mCustomerEditable = true;
                        if (mChildFragmentListener != null) {
                            mChildFragmentListener.setChargeablesTabEnabled(true);
                        }
                    }

                    // The removed position is taken out by value, not by index, and the higher
                    // indexes shift down by one: after removing position 1, the list 1 and 3
                    // becomes 2.
                    mBookingsPriceChangedList.remove((Integer)position);
                    for (int i = 0; i < mBookingsPriceChangedList.size(); i++) {
                        if (mBookingsPriceChangedList.get(i) > position) {
                            mBookingsPriceChangedList.set(i, mBookingsPriceChangedList.get(i) - 1);
                        }
                    }
                }
            }

            // With both lists empty the list scrolls back to the top, where the add layout shows.
            if (mBookingsList.size() == 0 && mProductsList.size() == 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }

            requestSaveTransaction(true, null, null, null);
        }

        @Override
        public void onItemEditClose() {
            updateViewState(true, true, false);
        }

        @Override
        public void onItemChanged(int position) {
            mRecyclerView.scrollToPosition(position + 1);
        }
    };

    /**
     * Shows the header, one item per transaction row and the footer. mEditingItemPosition selects
     * which row is drawn as an editing item, and mTwoStepUpdate marks the pause while switching
     * from one edited row to another.
     */
    private class TransactionAdapter extends SimpleRecyclerAdapter<PosTransactionRow, PosTransactionItemView, PosTransactionEditItemView> {

        private Integer mEditingItemPosition;
        private boolean mTwoStepUpdate;

        public TransactionAdapter(View headerView, View footerView) {
            super(headerView, footerView);
        }


        @Override
        public View createFooterView() {
            // Kept in the inherited field so that updateViewState can enable the charge button
            // without a rebind.
            mPosTransactionFooterView = new PosTransactionFooterView(getContextActivity());
            mPosTransactionFooterView.setOnTransactionViewFooterListener(mOnTransactionViewFooterListener);
            mPosTransactionFooterView.setOnTouchListener(mOnForceEditItemCloseTouchListener);

            return mPosTransactionFooterView;
        }

        @Override
        public void onBindFooterView(View footerView) {
            mPosTransactionFooterView = (PosTransactionFooterView)footerView;
            mPosTransactionFooterView.assign(mTransaction, mChargeEnabled, isTransactionEditionNotFake(), getButtonTextResId());

            // Opens the payment type picker once, and only after the transaction has payment types
            // to offer.
            if (mOpenPaymentTypeDialog && mTransaction.getPaymentTypes() != null) {
                mOpenPaymentTypeDialog = false;
                mPosTransactionFooterView.clickOnPaymentTypeAndChangeToCash();
            }
        }

        @Override
        public PosTransactionItemView createItem() {
            PosTransactionItemView posTransactionItemView = new PosTransactionItemView(getContextActivity());
            posTransactionItemView.setOnTransactionItemChange(mOnTransactionItemChangeListener);
            posTransactionItemView.setNotifyItemTouched(true);

            return posTransactionItemView;
        }

        @Override
        public void onBindItem(PosTransactionItemView view, int position, PosTransactionRow model) {
            // Item positions here are one less than mEditingItemPosition: with 3 being edited, the
            // item at position 2 is drawn as selected.
            boolean isSelected = mEditingItemPosition != null && position == mEditingItemPosition - 1;

            view.assignTransactionRow(model, position, false, mTransaction != null ? mTransaction.getBookingStatus() : null, false, isSelected ? null : Boolean.FALSE);
        }

        @Override
        public Integer getEditedItemPosition() {
            return mEditingItemPosition;
        }

        @Override
        public PosTransactionEditItemView createEditingItem() {
            PosTransactionEditItemView posTransactionEditItemView = new PosTransactionEditItemView(getContextActivity());
            posTransactionEditItemView.setTransactionEditItemListener(mTransactionEditItemListener);

            return posTransactionEditItemView;
        }

        @Override
        public void onBindEditingItem(PosTransactionEditItemView view, Integer position, PosTransactionRow model) {

            // The editing view gets focus at once; 700 ms later it scrolls to the target set by
            // onItemChangeClicked, when one is set. An IllegalArgumentException from starting the
            // scroll is ignored and leaves the list where it is.
            view.assign(model, position, mPosSettings.isItemDiscountEnabled());

            view.focusView();

            mEditingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSmoothScroller.getTargetPosition() >= 0) {
                        try {
                            mRecyclerView.getLayoutManager().startSmoothScroll(mSmoothScroller);
                        } catch (IllegalArgumentException e) {
                            // Scrolling not started
                        }
                    }
                }
            }, 700);
        }

    }

    /**
     * Outside a real edit, clearing asks for confirmation first, and the positive result clears in
     * onActivityResult. A real edit is left at once without a prompt.
     */
    @Override
    protected void onHeaderLeftObjectClicked() {
        // Clear
        boolean edition = isTransactionEditionNotFake();
        if (!edition) {
            onConfirmDialogRequested(false, getContextString(R.string.are_you_sure), getContextString(R.string.pos_transaction_clear_current_sale), getContextString(R.string.oops_no), getContextString(R.string.pos_transaction_clear_current_sale_yes), true);
        } else {
            if (mChildFragmentListener != null) {
                mChildFragmentListener.setChargeablesTabEnabled(true);
            }
            clearData();
            requestSaveTransaction(true, null, null, null);
        }

    }

    /**
     * Runs at most once until the flag is cleared. Order of paths: add a tender while split money
     * remains; pick a gift card when the only payment row is an e-gift card without a voucher;
     * create a typed customer with a phone or email before charging; otherwise charge at once.
     */
    @Override
    protected void onHeaderRightObjectClicked() {
        if (!mBlockDoubleClickFlag) {
            if (mTransaction == null) {
                return;
            }

            mBlockDoubleClickFlag = true;

            // Add Tender
            if (canAddTender()) {
                boolean canAddAnotherTender = true;

                // stillLocked is incremented for each row that is not locked; any such row lets
                // the tender screen offer another tender.
                int stillLocked = 0;
                for (PosPaymentRow row : mTransaction.getPaymentRows()) {
                    if (!row.isLocked()) {
                        stillLocked++;
                    }
                }
                if (stillLocked > 0) {
                    canAddAnotherTender = true;
                } else {
                    canAddAnotherTender = false;
                }

                // The transaction id is sent only in edit mode, so the tender screen knows which
                // transaction to update.
                Integer transactionToEditId = null;

                if (mIsTransactionEdition) {
                    transactionToEditId = mTransaction.getId();
                }

                getViewManager().onPosTransactionAddTenderRequested(transactionToEditId, mPosTransactionParamsBuilder, mTransaction.getSplitPaymentChoices(), canAddAnotherTender);
            } else if (mTransaction.getPaymentRows() != null && mTransaction.getPaymentRows().size() == 1 && "egift_card".equals(mTransaction.getPaymentRows().get(0).getPaymentType())
                            && mTransaction.getPaymentRows().get(0).getVoucherId() == null) {
                getViewManager().onPurchasedGiftCardsForCheckoutRequested(mTransaction.getSplitPaymentRemainingUnformatted(), 0.0);
            // Checkout
            } else if (mCustomerSelectorView.getCustomerId() == null && !StringUtils.isNullOrEmpty(mCustomerSelectorView.getCustomerName())
                        && (!StringUtils.isNullOrEmpty(mCustomerSelectorView.getCustomerPhone()) || !StringUtils.isNullOrEmpty(mCustomerSelectorView.getCustomerEmail()))) {
                CustomerInputParams customerParams = new CustomerInputParams();
                customerParams.setFirstName(mCustomerSelectorView.getCustomerName());
                customerParams.setCellPhone(mCustomerSelectorView.getCustomerPhone());
                customerParams.setImportPhone(mCustomerSelectorView.getCustomerPhone());
                customerParams.setEmail(mCustomerSelectorView.getCustomerEmail());

                if (mCustomerSelectorView.isInviteSwitchChecked()) {
                    customerParams.setInvite(true);
                }

                proceedCustomerCreation(customerParams);
            } else {
                chargeCheckout();
            }
        }
    }

    private void proceedCustomerCreation(CustomerInputParams params) {
        showProgressDialog();

        CreateCustomerRequest customerCreateRequest = QuameraApplication.getRetrofit().create(CreateCustomerRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(customerCreateRequest.post(QuameraApplication.getBusinessId(), params), mCustomerCreateResultListener);
    }

    /**
     * The clear button shows once the sale has rows or a customer is selected.
     */
    private void validateHeaderLeftObjectVisibility() {
        boolean visibleFinal = false;
        boolean requestedVisible = mTransaction != null && mTransaction.getTransactionRows() != null && mTransaction.getTransactionRows().size() > 0;
        boolean customerSelected = mCustomerSelectorView != null && mCustomerSelectorView.isCustomerSelected();

        visibleFinal = requestedVisible || customerSelected;

        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderLeftObjectVisible(visibleFinal);
        }
    }

    /**
     * Stores the settings, then loads in one of two ways. A transaction passed in starts an edit
     * of it, with its customer assigned 500 ms later. Otherwise loading happens only on the first
     * show or after a return from the back stack, by fetching a deposit or edited transaction or
     * by previewing the bookings. The header is updated in both cases.
     */
    @Override
    protected void onFragmentVisible(boolean fromBackStack, ArrayList<Integer> bookingsList, Integer customerId, String customerName, boolean exitCompletedTransaction, Integer depositId, PosSettings posSettings, boolean mock, final PosTransaction posTransaction, Integer selectedRegisterId, Integer editedTransactionId, boolean openPaymentTypeDialog) {
        Log.d(TAG, "onFragmentVisible transaction != null " + String.valueOf(posTransaction != null));
        mPosSettings = posSettings;
        mOpenPaymentTypeDialog = openPaymentTypeDialog;

        if (mHideMenu) {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        } else {
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
        }

        validateHeaderLeftObjectVisibility();

        // A true result implies mTransaction is set, so its date and customer name can be read
        // here.
        if (shouldShowCurrentBookingView()) {
            Date date = mTransaction.getChargeDateAsDate();

            if (date == null) {
                date = CalendarUtils.getCalendarInstance().getTime();
            }

            String customerNameValue = mTransaction.getAppointmentCustomerName();

            if (StringUtils.isNullOrEmpty(customerNameValue)) {
                customerNameValue = getContextString(R.string.booking_customer_walk_in);
            }

            if (mChildFragmentListener != null) {
                mChildFragmentListener.setHeaderSmallText(String.format(getContextString(R.string.pos_transaction_checkout_for), customerNameValue, LocalizationHelper.formatMediumDateAndShortTime(date, getContextActivity())));
            }
        } else {
            if (mChildFragmentListener != null) {
                mChildFragmentListener.setHeaderSmallText("");
            }
        }

        mProductStockControlEnabled = posSettings.isProductsStockEnabled();

        if (depositId != null) {
            mDepositId = depositId;
        }

        if (editedTransactionId != null) {
            mEditedTransactionId = editedTransactionId;
        }

        if (posTransaction != null) {
            // Edit mode is set before mEditedTransaction is replaced, so the tab visibility worked
            // out inside setIsTransactionEdition uses the previous edited transaction.
            setIsTransactionEdition(true);
            mTransaction = posTransaction;
            mEditedTransaction = posTransaction;
            mOverrideSelectedRegisterId = selectedRegisterId;

            mCustomerEditable = !PosPaymentRowsUtils.hasLockedPaymentRow(posTransaction.getPaymentRows());
            mPaymentRows = getPaymentRowsFromTransaction(mTransaction);
            getRowsParamsFromTransaction(false, true);

            mInitialCustomerMultiMode = getCustomerMultiMode(
                    mTransaction.getCustomerCardId(),
                    mTransaction.getCustomerData());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (assignCustomerOrGetIfNeeded()) {
                        requestInitialTransactionParams();
                    }
                }
            }, 500);
        } else {
            if (mInitialUpdate || fromBackStack) {
                if (fromBackStack) {
                    mSavedBookingIds = bookingsList;
                    mSavedCustomerId = customerId;
                    mSavedCustomerName = customerName;
                }

                if (bookingsList != null) {
                    // The current transaction is put aside and cleared so that the next request is
                    // built from the booking ids; a failed request puts it back.
                    mSavedBeforeRefreshTransaction = mTransaction;
                    mTransaction = null;
                    int index = 0;
                    for (Integer id : bookingsList) {
                        mBookingsList.add(index, new PosBookingParams.Builder().bookingId(id).build());
                        index++;
                    }
                    mInitialCustomerMultiMode = getCustomerMultiMode(customerId, customerName);
                }

                // A deposit or edit id leads to a fetch whose listener continues; a plain sale
                // assigns the customer and previews at once, or after fetching its card.
                if (mDepositId != null) {
                    mCustomerEditable = false;
                    requestGetTransaction(mDepositId);
                } else if (mEditedTransactionId != null) {
                    mCustomerEditable = false;
                    setIsTransactionEdition(true);

                    requestGetTransaction(mEditedTransactionId);
                } else {
                    if (mEditedTransaction != null) {
                        mCustomerEditable = !PosPaymentRowsUtils.hasLockedPaymentRow(mEditedTransaction.getPaymentRows());
                    } else {
                        mCustomerEditable = true;
                    }

                    if (assignCustomerOrGetIfNeeded()) {
                        requestInitialTransactionParams();
                    }
                }
            }
        }

        if (mChildFragmentListener != null) {
            mChildFragmentListener.setHeaderRightObjectEnabled(mChargeEnabled);
        }

        updateHeaderState();
    }

    /**
     * Label for the charge button. Real edits show add tender while split money remains, else
     * save. Otherwise it shows confirm when locked rows already pay the whole total, add tender
     * while split money remains, and charge in all other cases.
     */
    private int getButtonTextResId() {
        if (isTransactionEditionNotFake()) {
            if (canAddTender()) {
                return R.string.pos_transaction_add_tender;
            }

            return R.string.save;
        }
        if (mTransaction != null && (PosPaymentRowsUtils.hasOnlyLockedAndAtLeastOnePaymentRows(mPaymentRows) && mTransaction.getSplitPaymentRemainingUnformatted() == 0
                    || PosPaymentRowsUtils.hasLockedPaymentRow(mPaymentRows) && PosPaymentRowsUtils.getAmountForLockedPaymentRowOrZero(mPaymentRows) == mTransaction.getTotalUnformatted().doubleValue())) {
            return R.string.confirm;
        }

        if (canAddTender()) {
            return R.string.pos_transaction_add_tender;
        }

        return R.string.pos_transactions_charge;
    }

    /**
     * True only for a split transaction with an amount still to pay; both branches test that, the
     * first one only for real edits.
     */
    private boolean canAddTender() {
        if (mTransaction != null) {
            if (isTransactionEditionNotFake() && mTransaction.isSplit() && mTransaction.getSplitPaymentRemainingUnformatted() > 0) {
                return true;
            } else if (mTransaction.isSplit() && mTransaction.getSplitPaymentRemainingUnformatted() > 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    private void updateHeaderState() {
        if (mChildFragmentListener != null) {
            if (isTransactionEditionNotFake()) {
                mChildFragmentListener.setHeaderTitle(R.string.pos_transaction_edit);
            } else {
                mChildFragmentListener.setHeaderTitle(R.string.pos_navigation_new_sale);
            }

            mChildFragmentListener.setHeaderRightText(getButtonTextResId());
        }
    }

    /**
     * A real edit has an edited transaction whose first receipt, if any, does not carry a
     * fake-edit status, and the edit flag set. An edited transaction with no receipts counts as
     * real.
     */
    private boolean isTransactionEditionNotFake() {
        boolean isRealEdition = mEditedTransaction != null && (
                    mEditedTransaction.getReceipts() == null || mEditedTransaction.getReceipts().size() == 0
                    || !PosTransactionStatusType.isStatusForFakeEdit(mEditedTransaction.getReceipts().get(0).getStatusType()));

        return mIsTransactionEdition && isRealEdition;
    }

    /**
     * Tabs stay hidden only for real edits; the check uses mEditedTransaction as it is at call
     * time.
     */
    private void setIsTransactionEdition(boolean isTransactionEdition) {
        mIsTransactionEdition = isTransactionEdition;

        if (mChildFragmentListener != null) {
            mChildFragmentListener.setTabsVisible(!isTransactionEditionNotFake());
        }
    }
}
