/*
 * Shows the payment section of a booking: a sales row, a deposit row, a shared title and a divider
 * between the rows, each shown or hidden from the data passed to assignTransactions. Both rows are
 * CustomerPaymentItemView instances with their customer part hidden and one shared item listener,
 * whose item taps become receipt requests for the PaymentsListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionInfo;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;

public class PaymentItemView extends LinearLayout {

    private CustomerPaymentItemView mTransactionView;
    private CustomerPaymentItemView mDepositView;
    private View mTransactionLabel;
    private View mTransactionRowsDivider;

    private PaymentsListener mPaymentsListener;

    public interface PaymentsListener {
        void onShowTransactionReceiptClicked(int transactionId);
    }

    public PaymentItemView(Context context) {

        super(context);
        init();
    }

    public PaymentItemView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public PaymentItemView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        findViews();
        confViews();
    }

    private void findViews() {

        // The layout is inflated here, before the lookups that depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_booking_payment_item, this, true);
        mTransactionLabel = findViewById(R.id.txtTransactionsTitle);
        mTransactionView = (CustomerPaymentItemView) findViewById(R.id.posPaymentInfoView);
        mTransactionRowsDivider = findViewById(R.id.posPaymentsRowsDivider);
        mDepositView = (CustomerPaymentItemView) findViewById(R.id.posDepositView);
    }

    private void confViews() {
        mTransactionView.setCustomerPaymentItemListener(mCustomerPaymentItemListener);
        mDepositView.setCustomerPaymentItemListener(mCustomerPaymentItemListener);

        mTransactionView.setCustomerVisibility(View.GONE);
        mDepositView.setCustomerVisibility(View.GONE);
    }

    /**
     * Only item taps are forwarded; the customer-card and booking callbacks do nothing here.
     */
    private CustomerPaymentItemView.CustomerPaymentItemListener mCustomerPaymentItemListener = new CustomerPaymentItemView.CustomerPaymentItemListener() {
        @Override
        public void showCustomerCardClicked(int position) { }

        @Override
        public void itemClicked(PosTransaction transaction, Integer bookingId, int position) {
            if (mPaymentsListener != null) {
                // Both rows forward the bookingId argument they report, so the listener cannot
                // tell the sales row from the deposit row.
                mPaymentsListener.onShowTransactionReceiptClicked(bookingId);
            }
        }

        @Override
        public void showBookingClicked(int position) { }
    };

    public void assignTransactions(PosTransactionInfo transaction, PosTransactionInfo depositTransaction, String serviceName) {
        // Everything starts hidden so a reused view does not keep rows from a previous bind.
        mTransactionLabel.setVisibility(GONE);
        mTransactionView.setVisibility(GONE);
        mDepositView.setVisibility(GONE);
        mTransactionRowsDivider.setVisibility(GONE);

        // The sales row shows only for a non-null transaction whose status is not ARCHIVED;
        // calling equals on the constant also tolerates a null status.
        if (transaction != null && !PosTransactionStatusType.ARCHIVED.equals(transaction.getTransactionStatusType())) {
            mTransactionView.assign(transaction, serviceName, 0, false, false);
            mTransactionView.setVisibility(VISIBLE);
            mTransactionLabel.setVisibility(VISIBLE);
        }
        // A deposit is shown whenever present, and either row makes the title visible; the divider
        // appears only when a transaction was passed as well.
        if (depositTransaction != null) {
            mDepositView.assign(depositTransaction, serviceName, 0, false, false);
            mDepositView.setVisibility(VISIBLE);
            mTransactionLabel.setVisibility(VISIBLE);
            if (transaction != null) {
                mTransactionRowsDivider.setVisibility(VISIBLE);
            }
        }
    }

    public void setPaymentsListener(PaymentsListener paymentsListener) {
        mPaymentsListener = paymentsListener;
    }
}
