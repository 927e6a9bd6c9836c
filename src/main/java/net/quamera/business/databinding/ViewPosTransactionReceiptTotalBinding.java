/*
 * Holds typed references to the total, totalText, totalLayout and horizontalTopLine views of the
 * view_pos_transaction_receipt_total layout, with static factories that inflate it or attach to an
 * existing instance. The component-less overloads fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take a component, which call ViewDataBinding with this layout id.
 * horizontalTopLine is typed as a plain View, so only View methods are available on it.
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

public abstract class ViewPosTransactionReceiptTotalBinding extends ViewDataBinding {
    @NonNull
    public final View horizontalTopLine;
    @NonNull
    public final AppCompatTextView total;
    @NonNull
    public final LinearLayout totalLayout;
    @NonNull
    public final AppCompatTextView totalText;
    /**
     * Views must be passed alphabetically (horizontalTopLine, total, totalLayout, totalText), not
     * in id order.
     */
    protected ViewPosTransactionReceiptTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View horizontalTopLine
        , AppCompatTextView total
        , LinearLayout totalLayout
        , AppCompatTextView totalText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalTopLine = horizontalTopLine;
        this.total = total;
        this.totalLayout = totalLayout;
        this.totalText = totalText;
    }

    @NonNull
    public static ViewPosTransactionReceiptTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Relies on the DataBindingUtil default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters for the inflated view.
        return ViewDataBinding.<ViewPosTransactionReceiptTotalBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_total, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPosTransactionReceiptTotalBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the returned root detached, without parent-dependent layout
        // attributes.
        return ViewDataBinding.<ViewPosTransactionReceiptTotalBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_total, null, false, component);
    }
    public static ViewPosTransactionReceiptTotalBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionReceiptTotalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must belong to view_pos_transaction_receipt_total for the cast to hold.
        return (ViewPosTransactionReceiptTotalBinding)bind(component, view, R.layout.view_pos_transaction_receipt_total);
    }
}
