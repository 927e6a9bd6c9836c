/*
 * Wraps an email input for the subscription invoices header and reports edits to a listener.
 * assign fills the field, and the text watcher attached in confViews passes the input's current
 * text to emailChanged.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;

public class SubscriptionInvoicesHeaderView extends LinearLayout {
    private InputWithLabelView mEmailInput;

    private SubscriptionInvoicesHeaderListener mSubscriptionInvoicesHeaderListener;


    public interface SubscriptionInvoicesHeaderListener {
        void emailChanged(String email);
    }

    /**
     * Only afterTextChanged acts. It sends mEmailInput.getText(), the whole current text rather
     * than the edited range, and without a listener edits go unreported.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            if (mSubscriptionInvoicesHeaderListener != null) {
                mSubscriptionInvoicesHeaderListener.emailChanged(mEmailInput.getText());
            }
        }
    };

    public SubscriptionInvoicesHeaderView(Context context) {
        super(context);
        init();
    }

    public SubscriptionInvoicesHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscriptionInvoicesHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_subscription_invoices_header, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mEmailInput = findViewById(R.id.subscriptionInvoicesEmailInput);
    }

    private void confViews() {
        // The watcher is attached once, during construction, so it is in place before any assign
        // call.
        mEmailInput.addTextChangedListener(mTextWatcher);
    }

    /**
     * An email that StringUtils.isNullOrEmpty rejects leaves the field as it is, so assign cannot
     * clear it; any other value replaces the text.
     */
    public void assign(String email) {
        if (!StringUtils.isNullOrEmpty(email)) {
            mEmailInput.setText(email);
        }
    }

    public void setSubscriptionInvoicesHeaderListener(SubscriptionInvoicesHeaderListener subscriptionInvoicesHeaderListener) {
        mSubscriptionInvoicesHeaderListener = subscriptionInvoicesHeaderListener;
    }

}
