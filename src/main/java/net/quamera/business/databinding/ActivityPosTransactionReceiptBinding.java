/*
 * Holds typed references to the views of the POS transaction receipt layout: a
 * PosTransactionReceiptHeader and a RecyclerView. Callers create it by inflating the layout or by
 * binding an existing view. Each overload ends in ViewDataBinding and is cast back to this class.
 * Overloads without a component use the default DataBindingComponent. The component-taking ones
 * are deprecated.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.PosTransactionReceiptHeader;

public abstract class ActivityPosTransactionReceiptBinding extends ViewDataBinding {
    @NonNull
    public final PosTransactionReceiptHeader header;
    @NonNull
    public final RecyclerView recyclerView;
    protected ActivityPosTransactionReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PosTransactionReceiptHeader header
        , RecyclerView recyclerView
    ) {
        // The count passed here sizes the parent's table of observed fields. The subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. When attachToRoot is
        // true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_pos_transaction_receipt and returns it as this type. The component
        // arrives as a plain Object.
        return ViewDataBinding.<ActivityPosTransactionReceiptBinding>inflateInternal(inflater, R.layout.activity_pos_transaction_receipt, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root-level layout params from the layout file are not applied
        // until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument inflate with root null and attachToRoot false.
        return ViewDataBinding.<ActivityPosTransactionReceiptBinding>inflateInternal(inflater, R.layout.activity_pos_transaction_receipt, null, false, component);
    }
    public static ActivityPosTransactionReceiptBinding bind(@NonNull View view) {
        // view must already be the root of activity_pos_transaction_receipt. This only builds the
        // binding object over it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosTransactionReceiptBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper for this layout id produces the concrete binding, which is then cast down.
        return (ActivityPosTransactionReceiptBinding)bind(component, view, R.layout.activity_pos_transaction_receipt);
    }
}
