/*
 * Holds typed references to the amount, label, cancelPayment check box and refund container of the
 * view_pos_transaction_receipt_payment_row layout, with static factories to inflate or bind it.
 * Overloads that take no component obtain DataBindingUtil.getDefaultComponent() and delegate to
 * those that do, which pass this layout id to ViewDataBinding. The fields are final and assigned
 * only in the protected constructor, so a subclass must supply all four views at construction
 * time.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewPosTransactionReceiptPaymentRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView amount;
    @NonNull
    public final CustomCheckBox cancelPayment;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final LinearLayout refund;
    /**
     * The parameter order is alphabetical (amount, cancelPayment, label, refund), not id order,
     * and a subclass must follow it.
     */
    protected ViewPosTransactionReceiptPaymentRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView amount
        , CustomCheckBox cancelPayment
        , AppCompatTextView label
        , LinearLayout refund
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.cancelPayment = cancelPayment;
        this.label = label;
        this.refund = refund;
    }

    @NonNull
    public static ViewPosTransactionReceiptPaymentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the DataBindingUtil default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptPaymentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the parent only supplies layout parameters and the view stays
        // detached.
        return ViewDataBinding.<ViewPosTransactionReceiptPaymentRowBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_payment_row, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPosTransactionReceiptPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptPaymentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means root layout attributes needing a parent are ignored.
        return ViewDataBinding.<ViewPosTransactionReceiptPaymentRowBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_payment_row, null, false, component);
    }
    public static ViewPosTransactionReceiptPaymentRowBinding bind(@NonNull View view) {
        // Binds to an already inflated view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionReceiptPaymentRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of view_pos_transaction_receipt_payment_row.
        return (ViewPosTransactionReceiptPaymentRowBinding)bind(component, view, R.layout.view_pos_transaction_receipt_payment_row);
    }
}
