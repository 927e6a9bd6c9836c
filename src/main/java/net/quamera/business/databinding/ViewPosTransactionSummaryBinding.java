/*
 * Holds typed references to the label text and PriceInputView value of the
 * view_pos_transaction_summary layout, with static factories to inflate or bind it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to those that take one, which
 * hand this layout id to ViewDataBinding.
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
import net.quamera.business.views.PriceInputView;

public abstract class ViewPosTransactionSummaryBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final PriceInputView value;
    /**
     * Both views are final and assigned only here, in label-then-value order.
     */
    protected ViewPosTransactionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView label
        , PriceInputView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
    }

    @NonNull
    public static ViewPosTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses between adding the view to root and only borrowing its layout
        // parameters.
        return ViewDataBinding.<ViewPosTransactionSummaryBinding>inflateInternal(inflater, R.layout.view_pos_transaction_summary, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPosTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, root attributes that need one are not applied.
        return ViewDataBinding.<ViewPosTransactionSummaryBinding>inflateInternal(inflater, R.layout.view_pos_transaction_summary, null, false, component);
    }
    public static ViewPosTransactionSummaryBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to come from view_pos_transaction_summary.
        return (ViewPosTransactionSummaryBinding)bind(component, view, R.layout.view_pos_transaction_summary);
    }
}
