/*
 * Holds typed references to three text views of the view_pos_transaction_receipt_item layout and
 * provides static factories that inflate that layout or attach to an existing view. The overloads
 * without a component read DataBindingUtil.getDefaultComponent() and delegate to those that take
 * one, and those pass this layout id to ViewDataBinding. The final fields are set once in the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewPosTransactionReceiptItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView totalPrice;
    /**
     * A subclass must pass the views in this order (description, name, totalPrice), which is not
     * their id order.
     */
    protected ViewPosTransactionReceiptItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , AppCompatTextView name
        , AppCompatTextView totalPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.name = name;
        this.totalPrice = totalPrice;
    }

    @NonNull
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the global default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<ViewPosTransactionReceiptItemBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, root-element layout attributes that need one are not applied to the
        // returned view.
        return ViewDataBinding.<ViewPosTransactionReceiptItemBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_item, null, false, component);
    }
    public static ViewPosTransactionReceiptItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionReceiptItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the result to this type, so view must come from
        // view_pos_transaction_receipt_item.
        return (ViewPosTransactionReceiptItemBinding)bind(component, view, R.layout.view_pos_transaction_receipt_item);
    }
}
