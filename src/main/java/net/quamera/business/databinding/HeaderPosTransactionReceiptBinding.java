/*
 * Binds the header_pos_transaction_receipt layout, holding its back ImageView, its more text view,
 * its send ActionButton and its LinearLayout root as public final fields. The static inflate
 * overloads use the default component from DataBindingUtil when none is given and pass the layout
 * id to ViewDataBinding.inflateInternal. The bind overloads wrap an existing view of this layout
 * instead. The class is abstract and receives its views from a subclass constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class HeaderPosTransactionReceiptBinding extends ViewDataBinding {
    /**
     * Holds the layout's outermost LinearLayout. This differs from the inflate parameters named
     * root, which are the parent ViewGroup and not part of the bound layout.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final AppCompatTextView more;
    @NonNull
    public final ActionButton send;
    /**
     * The root layout comes last in the argument list, after the three child views, unlike the
     * field declaration order.
     */
    protected HeaderPosTransactionReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , AppCompatTextView more
        , ActionButton send
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.more = more;
        this.send = send;
    }

    @NonNull
    public static HeaderPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderPosTransactionReceiptBinding>inflateInternal(inflater, R.layout.header_pos_transaction_receipt, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderPosTransactionReceiptBinding>inflateInternal(inflater, R.layout.header_pos_transaction_receipt, null, false, component);
    }
    public static HeaderPosTransactionReceiptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderPosTransactionReceiptBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderPosTransactionReceiptBinding)bind(component, view, R.layout.header_pos_transaction_receipt);
    }
}
