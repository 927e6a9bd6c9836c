/*
 * Shows the receipt for a point-of-sale transaction and runs the follow-up work on it: loading its
 * transaction series, setting payment status, refunds, mailing the receipt, and charging through
 * the Square Point of Sale app. onCreateView reads the arguments, wires the receipt view and
 * header, then loads the series by id. Each network call shows the progress dialog and hands its
 * result to one of the listener fields. That listener runs on the UI thread, hides the dialog, and
 * either toasts the error or replaces mPosTransactionSeries and mSelectedTransaction and reassigns
 * the view. User actions in the receipt view arrive through mOnReceiptViewListener and become
 * navigation or requests, while charge, edit and refund-confirmation results come back through
 * onActivityResult, keyed by request code.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.sdk.pos.ChargeRequest;
import com.squareup.sdk.pos.CurrencyCode;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.GetPosTransactionSeriesRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosPaymentRowRefundRequest;
import net.quamera.business.lib.connection.request.business.pos.PostPosTransactionActionRequest;
import net.quamera.business.lib.connection.request.business.pos.SendPosTransactionReceiptRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionSeriesResponse;
import net.quamera.business.lib.data.business.CustomerMultiMode;
import net.quamera.business.lib.data.business.EmailParam;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosPaymentStatus;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PosTransactionReceiptView;
import net.quamera.business.views.header.TwoTextHeaderView;

import retrofit2.Call;

public class PosTransactionReceiptFragment extends BaseFragment {

    // Private fields
    private TwoTextHeaderView mHeader;
    private PosTransactionReceiptView mPosTransactionReceiptView;

    /**
     * Set from the "transaction" argument; when present it wins over mInitialTransactionId, whose
     * value onCreateView then overwrites with this transaction's id.
     */
    private PosTransaction mInitialTransaction;
    /**
     * Id whose series is loaded at start and reloaded after a refund; stays 0 when no
     * "transaction_id" argument is given, and a value of 0 or less loads nothing.
     */
    private int mInitialTransactionId;
    private boolean mFromCheckout;
    private boolean mTransactionEdited;
    /**
     * Read from the "open_square" argument and cleared after the first successful series load,
     * which opens the charge screen once.
     */
    private boolean mOpenSquare;

    /**
     * Replaced wholesale on every successful load; its last element always becomes
     * mSelectedTransaction.
     */
    private List<PosTransaction> mPosTransactionSeries;
    /**
     * Stays null until the first successful load; the charge screen and the action result handlers
     * all read their transaction id from it.
     */
    private PosTransaction mSelectedTransaction;

    /**
     * Passed to the view on every assign; onActivityResult sets it when a Square charge fails or
     * returns no data, and nothing here resets it.
     */
    private String mFailedDescription;

    /**
     * Set by requestTransactionAction to whether the last request asked for PAYMENT_FAILED, so an
     * error result can record the id with the matching pending setter.
     */
    private boolean mTransactionActionFailed;

    /**
     * Holds the payment row id between the refund click and the confirmation result;
     * onActivityResult clears it whatever the answer.
     */
    private Integer mRowIdToRefund = null;

    // Listeners
    private RequestResultListener mGetTransactionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null response is ignored here, and the progress dialog is left as it is.
                    if (response != null) {
                        hideProgressDialog();
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // On success the series becomes a one-element list holding only the
                            // fetched transaction, which is then selected and shown.
                            PosTransactionResponse posTransactionResponse = (PosTransactionResponse)response;
                            mPosTransactionSeries = new ArrayList<>();
                            mPosTransactionSeries.add(posTransactionResponse.getPosTransaction());
                            mSelectedTransaction = mPosTransactionSeries.get(mPosTransactionSeries.size() - 1);
                            mPosTransactionReceiptView.assign(mPosTransactionSeries, mFromCheckout, mTransactionEdited, mFailedDescription);
                        }
                    }
                }
            });
        }
    };

    /**
     * Receives the result of every action except CANCEL_PAYMENT, as routed by
     * requestTransactionAction.
     */
    private RequestResultListener mTransactionActionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        hideProgressDialog();
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            // On an error the selected transaction id is recorded with the
                            // application as pending failed or pending success, following the
                            // status the request asked for.
                            if (mTransactionActionFailed) {
                                QuameraApplication.setPendingFailedTransaction(mSelectedTransaction.getId());
                            } else {
                                QuameraApplication.setPendingSuccessTransaction(mSelectedTransaction.getId());
                            }
                        } else {
                            // Success replaces the series with the single returned transaction,
                            // the same way the single-transaction listener does.
                            PosTransactionResponse posTransactionResponse = (PosTransactionResponse)response;
                            mPosTransactionSeries = new ArrayList<>();
                            mPosTransactionSeries.add(posTransactionResponse.getPosTransaction());
                            mSelectedTransaction = mPosTransactionSeries.get(mPosTransactionSeries.size() - 1);
                            mPosTransactionReceiptView.assign(mPosTransactionSeries, mFromCheckout, mTransactionEdited, mFailedDescription);
                        }
                    } else {
                        // A null response is handled like an error response: the transaction id is
                        // recorded as pending. The progress dialog is hidden on this path too.
                        hideProgressDialog();
                        if (mTransactionActionFailed) {
                            QuameraApplication.setPendingFailedTransaction(mSelectedTransaction.getId());
                        } else {
                            QuameraApplication.setPendingSuccessTransaction(mSelectedTransaction.getId());
                        }
                    }
                }
            });
        }
    };

    /**
     * Receives the refund result; on success it toasts and reloads the series from
     * mInitialTransactionId, not from the selected transaction.
     */
    private RequestResultListener mTransactionRefundResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        hideProgressDialog();
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_transaction_refund_started));
                            getTransactionSeries(mInitialTransactionId);
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mGetCancelledTransactionResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        hideProgressDialog();
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // On success it opens the POS screen with the returned transaction and
                            // its register id, or a null register id when the response has none.
                            PosTransactionResponse posTransactionResponse = (PosTransactionResponse)response;
                            Integer registerId;
                            if (posTransactionResponse.getRegister() != null) {
                                registerId = posTransactionResponse.getRegister().getId();
                            } else {
                                registerId = null;
                            }
                            getViewManager().onPosNavigationRequested(null, null, null, false, null, false, posTransactionResponse.getPosTransaction(), registerId, null, false, true, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
                        }
                    }
                }
            });
        }
    };

    /**
     * Receives the series loads started by getTransactionSeries, from start-up, a refund, or an
     * edited transaction.
     */
    private RequestResultListener mGetTransactionSeriesResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike most other listeners, the progress dialog is hidden even when the
                    // response is null.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mPosTransactionSeries = ((PosTransactionSeriesResponse)response).getPosTransactionSeries();
                            // The series must be non-empty here; its last entry is taken as the
                            // current transaction, e.g. a series of three selects the third.
                            mSelectedTransaction = mPosTransactionSeries.get(mPosTransactionSeries.size() - 1);
                            // The header's small text is the booking_id format string filled with
                            // the selected transaction id.
                            mHeader.setSmallText(String.format(getContextString(R.string.booking_id), mSelectedTransaction.getId()));
                            mPosTransactionReceiptView.assign(mPosTransactionSeries, mFromCheckout, mTransactionEdited, mFailedDescription);
                            // mOpenSquare comes from the arguments and is cleared here, so only
                            // the first successful series load opens the charge screen.
                            if (mOpenSquare) {
                                mOpenSquare = false;
                                // The argument is cleared as well, because initData reads it again
                                // when the view is recreated, and the charge screen would
                                // otherwise reopen.
                                getArguments().putBoolean("open_square", false);
                                openSquareApp();
                            }
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mSendReceiptResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden before the null check, so a null response still
                    // dismisses it.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.pos_transaction_receipt_sent));
                        }
                    }
                }
            });
        }
    };

    /**
     * Callbacks from the receipt view; each one either navigates through the view manager or
     * starts one of this fragment's requests.
     */
    private PosTransactionReceiptView.OnReceiptViewListener mOnReceiptViewListener = new PosTransactionReceiptView.OnReceiptViewListener() {
        @Override
        public void onRequestTransaction(int transactionId, boolean showProgress) {
            // The progress dialog is optional here, but mGetTransactionResultListener hides it on
            // every non-null result either way.
            if (showProgress) {
                showProgressDialog();
            }
            GetPosTransactionRequest getPosTransactionRequest = QuameraApplication.getRetrofit().create(GetPosTransactionRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(getPosTransactionRequest.get(QuameraApplication.getBusinessId(), transactionId), mGetTransactionResultListener);
        }

        @Override
        public void onRequestTransactionAction(int transactionId, PosTransactionAction action) {
            // Actions started from the view carry no payment status, pnref or row id; only the
            // Square charge results in onActivityResult supply them.
            requestTransactionAction(transactionId, action, null, null, null);
        }

        @Override
        public void onRequestSendMail(String mail, int transactionId) {
            // Posts the typed address as an EmailParam for the given transaction; the result only
            // produces a toast.
            showProgressDialog();
            SendPosTransactionReceiptRequest postReceiptRequest = QuameraApplication.getRetrofit().create(SendPosTransactionReceiptRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(postReceiptRequest.post(QuameraApplication.getBusinessId(), transactionId, new EmailParam(mail)), mSendReceiptResultListener);
        }

        @Override
        public void onStatusBackToSalesClicked() {
            // Closes plainly only when the status is unchanged and the screen was not opened from
            // checkout; from checkout it closes with result code 1, otherwise it opens the POS
            // screen. onCloseClicked and onBackRequested follow the same three cases.
            if (!mPosTransactionReceiptView.isStatusChanged() && !mFromCheckout) {
                getViewManager().onClose();
            } else {
                if (mFromCheckout) {
                    getViewManager().onCloseWithResult(PosTransactionReceiptFragment.this, 1, null);
                } else {
                    getViewManager().onPosNavigationRequested(null, null, null, false, null, true, null, null, null, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
                }
            }
        }

        @Override
        public void onStatusScheduleNextAppointmentClicked(CustomerMultiMode customerMultiMode) {
            // This screen is closed first, then booking is opened with the given customer mode.
            getViewManager().onClose();
            getViewManager().onBookingWithServiceAndResourcesAndCustomerRequested(null, null, null, customerMultiMode, true, null, false);
        }

        @Override
        public void onCloseClicked() {
            if (!mPosTransactionReceiptView.isStatusChanged() && !mFromCheckout) {
                getViewManager().onClose();
            } else {
                if (mFromCheckout) {
                    getViewManager().onCloseWithResult(PosTransactionReceiptFragment.this, 1, null);
                } else {
                    getViewManager().onPosNavigationRequested(null, null, null, false, null, true, null, null, null, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
                }
            }
        }

        @Override
        public void onBackToCalendarClicked() {
            getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
        }

        @Override
        public void onEditTransactionClicked(PosTransaction transaction) {
            // Opens the POS editor for this transaction's id, sliding in from the bottom.
            getViewManager().onPosNavigationRequested(null, null, null, false, null, false, null, null, transaction.getId(), false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_BOTTOM);
        }

        @Override
        public void onEditCommissionsClicked(PosTransaction transaction) {
            // The editor receives the transaction together with its own transaction rows.
            getViewManager().onPosEditCommissionsRequested(transaction, transaction.getTransactionRows());
        }

        @Override
        public void onStatusHidden() {
            // The down menu is visible only while the status panel is hidden, and gone while it is
            // shown.
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
        }

        @Override
        public void onStatusShown() {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }

        @Override
        public void onRefundClicked(PosPaymentRow row) {
            // The row id is stored before asking for confirmation, because the answer arrives
            // later in onActivityResult's refund branch (request code 63), which reads this field.
            mRowIdToRefund = row.getId();
            onConfirmDialogRequested(true, getContextString(R.string.pos_return_full_amount), getContextString(R.string.pos_refund_hint), getContextString(R.string.yes), getContextString(R.string.oops_no), true);
        }

        @Override
        public void onOpenSquareApp() {
            openSquareApp();
        }
    };

    //
    // Factory methods
    //

    public static PosTransactionReceiptFragment newInstanceWithId(int id) {
        // Only the id goes into the arguments, so the view's first load fetches the series for
        // that id; the target request code is set with no target fragment.
        PosTransactionReceiptFragment receiptFragment = new PosTransactionReceiptFragment();
        receiptFragment.setTargetFragment(null, 86);
        Bundle extras = new Bundle();
        extras.putInt("transaction_id", id);
        receiptFragment.setArguments(extras);
        return receiptFragment;
    }

    /**
     * The whole transaction is serialized into the arguments together with the three flags; the
     * start-up load still fetches the series by the transaction's id, and openSquare makes the
     * first successful load open the charge screen.
     */
    public static PosTransactionReceiptFragment newInstanceWithTransaction(PosTransaction transaction, boolean fromCheckout, boolean transactionEdited, boolean openSquare) {
        PosTransactionReceiptFragment receiptFragment = new PosTransactionReceiptFragment();
        receiptFragment.setTargetFragment(null, 86);
        Bundle extras = new Bundle();
        extras.putSerializable("transaction", transaction);
        extras.putBoolean("from_checkout", fromCheckout);
        extras.putBoolean("transaction_edited", transactionEdited);
        extras.putBoolean("open_square", openSquare);
        receiptFragment.setArguments(extras);
        return receiptFragment;
    }

    //
    // Main flow methods
    //

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 236) { // Square charge result
            // Missing data is treated as a crashed charge: the crash text becomes the failure
            // description, and PAYMENT_FAILED is sent unless the first receipt is already FAILED.
            // The selected transaction must have at least one receipt.
            if (data == null) {
                mFailedDescription = getContextString(R.string.pos_transaction_square_crash);
                if (!PosTransactionStatusType.FAILED.equals(mSelectedTransaction.getReceipts().get(0).getStatusType())) {
                    requestTransactionAction(mSelectedTransaction.getId(), PosTransactionAction.SET_PAYMENT_STATUS, PosPaymentStatus.PAYMENT_FAILED, null, mSelectedTransaction.getRowIdForSquare());
                }
                return;
            }

            // A successful charge sends PAYMENT_SUCCESS, passing Square's client transaction id as
            // the pnref and the transaction's Square row id.
            if (resultCode == Activity.RESULT_OK) {
                ChargeRequest.Success success = QuameraApplication.getPosClient().parseChargeSuccess(data);
                requestTransactionAction(mSelectedTransaction.getId(), PosTransactionAction.SET_PAYMENT_STATUS, PosPaymentStatus.PAYMENT_SUCCESS, success.clientTransactionId, mSelectedTransaction.getRowIdForSquare());
            } else {
                ChargeRequest.Error error = QuameraApplication.getPosClient().parseChargeError(data);
                // TRANSACTION_ALREADY_IN_PROGRESS is recorded as a success, but without a pnref.
                if (error.code == ChargeRequest.ErrorCode.TRANSACTION_ALREADY_IN_PROGRESS) {
                    requestTransactionAction(mSelectedTransaction.getId(), PosTransactionAction.SET_PAYMENT_STATUS, PosPaymentStatus.PAYMENT_SUCCESS, null, mSelectedTransaction.getRowIdForSquare());
                } else {
                    // Any other error shows Square's debug description and marks the payment
                    // failed, unless the first receipt already has FAILED status.
                    mFailedDescription = error.debugDescription;
                    if (!PosTransactionStatusType.FAILED.equals(mSelectedTransaction.getReceipts().get(0).getStatusType())) {
                        requestTransactionAction(mSelectedTransaction.getId(), PosTransactionAction.SET_PAYMENT_STATUS, PosPaymentStatus.PAYMENT_FAILED, null, mSelectedTransaction.getRowIdForSquare());
                    }
                }
            }
        } else if (requestCode == 217) { // Edited transaction result
            // The returned transaction's id, which may differ from the initial one, is used to
            // reload the series.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("transaction")) {
                PosTransaction transaction = (PosTransaction) data.getSerializableExtra("transaction");
                getTransactionSeries(transaction.getId());
            }
        } else if (requestCode == 63) { // Refund confirmation dialog result
            // The refund runs only on RESULT_OK with a stored row id; the field is then cleared in
            // every case so a later answer cannot reuse it.
            if (resultCode == Activity.RESULT_OK && mRowIdToRefund != null) {
                requestRefund(mRowIdToRefund);
            }
            mRowIdToRefund = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pos_transaction_receipt, container, false); // Inflate the layout for this fragment
        // init must run before the load below, since it reads the arguments that decide which id
        // is fetched.
        init(v);

        if (mInitialTransaction == null) {
            if (mInitialTransactionId > 0) {
                getTransactionSeries(mInitialTransactionId);
            }
        } else {
            // Copying the id here makes a later refund reload this same series.
            mInitialTransactionId = mInitialTransaction.getId();
            getTransactionSeries(mInitialTransaction.getId());
        }

        return v;
    }

    @Override
    public boolean onBackRequested() {
        // Returns false after handling navigation itself (checkout close with result 1 or the POS
        // screen), and true when the status is unchanged and the screen was not opened from
        // checkout.
        if (mPosTransactionReceiptView.isStatusChanged() || mFromCheckout) {
            if (mFromCheckout) {
                getViewManager().onCloseWithResult(PosTransactionReceiptFragment.this, 1, null);
            } else {
                getViewManager().onPosNavigationRequested(null, null, null, false, null, true, null, null, null, false, false, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
            }
            return false;
        }

        return true;
    }

    //
    // Private methods
    //

    private void init(View v) {
        // The data is read first, and confViews needs the views found by findViews, so this order
        // is required.
        initData();
        findViews(v);
        confViews();
    }

    private void initData() {
        if (getArguments().containsKey("transaction")) {
            mInitialTransaction = (PosTransaction) getArguments().getSerializable("transaction");
        }
        if (getArguments().containsKey("transaction_id")) {
            // The containsKey guard leaves the field at 0 when the key is absent.
            mInitialTransactionId = getArguments().getInt("transaction_id", -1);
        }
        mFromCheckout = getArguments().getBoolean("from_checkout", false);
        mTransactionEdited = getArguments().getBoolean("transaction_edited", false);
        mOpenSquare = getArguments().getBoolean("open_square", false);
    }

    private void findViews(View v) {
        mHeader = (TwoTextHeaderView) v.findViewById(R.id.headerView);
        mPosTransactionReceiptView = (PosTransactionReceiptView) v.findViewById(R.id.posTransactionReceiptView);
    }

    private void confViews() {
        mPosTransactionReceiptView.setOnChangeReceiptClickListener(mOnReceiptViewListener);
        // Only the left header item does anything: it closes the screen. The right item has no
        // action.
        mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });
    }

    private void getTransactionSeries(int id) {
        // Shows the dialog and fetches the series for the given id;
        // mGetTransactionSeriesResultListener hides the dialog and selects the last entry.
        showProgressDialog();
        GetPosTransactionSeriesRequest getPosTransactionSeriesRequest = QuameraApplication.getRetrofit().create(GetPosTransactionSeriesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(getPosTransactionSeriesRequest.get(QuameraApplication.getBusinessId(), id), mGetTransactionSeriesResultListener);
    }

    private void requestTransactionAction(int transactionId, PosTransactionAction action, PosPaymentStatus paymentStatus, String pnref, Integer rowId) {
        showProgressDialog();
        // The flag is set before the request is sent, so the result listener can tell a
        // failed-status request from any other; for actions with no status it is false.
        mTransactionActionFailed = PosPaymentStatus.PAYMENT_FAILED.equals(paymentStatus);

        // The row id is sent for every action, while the payment status and pnref are added only
        // for SET_PAYMENT_STATUS.
        PosTransactionActionParams.Builder builder = new PosTransactionActionParams.Builder(action).rowId(rowId);
        if (PosTransactionAction.SET_PAYMENT_STATUS.equals(action)) {
            builder.paymentStatus(paymentStatus).pnref(pnref);
        }
        Call<PosTransactionResponse> responseCall = QuameraApplication.getRetrofit().create(PostPosTransactionActionRequest.class).post(QuameraApplication.getBusinessId(), transactionId, builder.build());
        // A cancelled payment leads to the POS screen through its own listener, while every other
        // action refreshes this receipt.
        if (PosTransactionAction.CANCEL_PAYMENT.equals(action)) {
            QuameraApplication.getConnectionHandlerAsync().addRequest(responseCall, mGetCancelledTransactionResultListener);
        } else {
            QuameraApplication.getConnectionHandlerAsync().addRequest(responseCall, mTransactionActionResultListener);
        }
    }

    /**
     * The refund is posted by payment row id, not by transaction id.
     */
    private void requestRefund(int rowId) {
        showProgressDialog();
        PostPosPaymentRowRefundRequest postPosPaymentRowRefundRequest = QuameraApplication.getRetrofit().create(PostPosPaymentRowRefundRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(postPosPaymentRowRefundRequest.post(QuameraApplication.getBusinessId(), rowId), mTransactionRefundResultListener);
    }

    private void openSquareApp() {
        // The charge uses the selected transaction's Square total and the currency code from the
        // app's default currency, so a transaction must already be loaded.
        ChargeRequest request = new ChargeRequest.Builder(mSelectedTransaction.getTotalForSquare(), CurrencyCode.valueOf(QuameraApplication.getConfig().getDefaultCurrency().getCode())).build();
        try {
            // Request code 236 is the one onActivityResult treats as the Square charge result.
            startActivityForResult(QuameraApplication.getPosClient().createChargeIntent(request), 236);
        } catch (ActivityNotFoundException ex) {
            // Raised when no installed app can handle the charge intent; the user gets an error
            // toast, while any other exception is only printed.
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_transaction_no_square_app));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
