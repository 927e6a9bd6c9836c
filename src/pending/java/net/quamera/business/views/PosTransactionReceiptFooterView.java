/*
 * Footer under a receipt that lets the user send it by email. assignTransaction fills the address
 * from the customer info and hides the send area for archived receipts. A text watcher enables the
 * send button only while the field holds text. Clicks on the field and the button go to a
 * listener, which does the editing and sending.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;

public class PosTransactionReceiptFooterView extends LinearLayout {

    private ProximaEditText mMailInput;
    private View mSendMailButton;
    private View mSendMailLayout;
    private OnPosTransactionReceiptFooterListener mOnPosTransactionReceiptFooterListener;

    public PosTransactionReceiptFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public PosTransactionReceiptFooterView(Context context) {
        super(context);

        init(null);
    }

    private void init(AttributeSet attrs) {
        findViews(attrs);
        confViews();
    }

    private void findViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_receipt_footer, this, true);

        mMailInput = (ProximaEditText) findViewById(R.id.sendReceipt);
        mSendMailButton = findViewById(R.id.sendReceiptButton);
        mSendMailLayout = findViewById(R.id.sendReceiptLayout);
    }

    private void confViews() {
        mMailInput.setOnClickListener(mOnEmailInputClickedListener);
        mSendMailButton.setOnClickListener(mOnSendMailClickListener);

        mMailInput.addTextChangedListener(mEmailTextWatcher);
        // The button starts disabled; because the watcher is already attached, a later setText in
        // assignTransaction re-enables it when an address is filled in.
        mSendMailButton.setEnabled(false);
    }

    /**
     * A null transaction changes nothing.
     */
    public void assignTransaction(PosTransaction transaction, int receiptPosition) {

        if(transaction != null) {
            if(transaction.getCustomerInfo() != null) {
                // Without customer info, any text already in the field stays.
                mMailInput.setText(transaction.getCustomerInfo().getEmail());
            }

            // receiptPosition must be a valid index into the receipt list; an index out of range
            // throws, and the element is cast to PosTransactionReceipt.
            PosTransactionReceipt receipt = (PosTransactionReceipt) transaction.getReceipts().get(receiptPosition);

            if(PosTransactionStatusType.ARCHIVED.equals(receipt.getStatusType())) {
                // INVISIBLE rather than GONE keeps the send area's space, so the footer's height
                // doesn't change for archived receipts.
                mSendMailLayout.setVisibility(INVISIBLE);
            } else {
                mSendMailLayout.setVisibility(VISIBLE);
            }


        }
    }

    public void setOnSendReceiptClickListener(OnPosTransactionReceiptFooterListener onPosTransactionReceiptFooterListener) {
        mOnPosTransactionReceiptFooterListener = onPosTransactionReceiptFooterListener;
    }

    private TextWatcher mEmailTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText calls made by assignTransaction.
            mSendMailButton.setEnabled(!StringUtils.isNullOrEmpty(mMailInput.getText()));
        }
    };

    private OnClickListener mOnEmailInputClickedListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks on the field go only to the listener; nothing happens when none is set.
            if(mOnPosTransactionReceiptFooterListener != null) {
                mOnPosTransactionReceiptFooterListener.onSendReceiptEmailEditionClicked();
            }
        }
    };

    private OnClickListener mOnSendMailClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            if(mOnPosTransactionReceiptFooterListener != null) {
                // Without a listener the click does nothing; an empty field shows an invalid-email
                // error toast instead of sending.
                if(StringUtils.isNullOrEmpty(mMailInput.getText())) {
                    UiUtils.showErrorToast(getContext(), getContext().getString(R.string.login_with_signup_invalid_email));
                } else {
                    mOnPosTransactionReceiptFooterListener.onSendReceiptClicked(mMailInput.getText());
                }
            }

        }
    };

    public interface OnPosTransactionReceiptFooterListener {
        void onSendReceiptEmailEditionClicked();
        void onSendReceiptClicked(String email);
    }

}
