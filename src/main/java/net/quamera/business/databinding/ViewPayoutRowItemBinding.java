/*
 * Exposes the amount DecimalInputView and the description text of the view_payout_row_item layout
 * as final fields, with static factories that inflate the layout or wrap a view built from it.
 * Overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which call inflateInternal or bind with this layout id and cast the result to this
 * type.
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
import net.quamera.business.views.DecimalInputView;

public abstract class ViewPayoutRowItemBinding extends ViewDataBinding {
    @NonNull
    public final DecimalInputView amount;
    @NonNull
    public final AppCompatTextView description;
    /**
     * Stores the two views without checks; the subclass passes them in amount, description order.
     */
    protected ViewPayoutRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DecimalInputView amount
        , AppCompatTextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.description = description;
    }

    /**
     * With attachToRoot false, root only lends layout parameters, and the caller must add the
     * returned root view.
     */
    @NonNull
    public static ViewPayoutRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPayoutRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPayoutRowItemBinding>inflateInternal(inflater, R.layout.view_payout_row_item, root, attachToRoot, component);
    }
    /**
     * Passes a null parent, so the inflated row has no parent layout parameters until the caller
     * adds it.
     */
    @NonNull
    public static ViewPayoutRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPayoutRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPayoutRowItemBinding>inflateInternal(inflater, R.layout.view_payout_row_item, null, false, component);
    }
    /**
     * Works only on a view inflated from view_payout_row_item, because the two-argument form casts
     * the library's result to this type.
     */
    public static ViewPayoutRowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPayoutRowItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPayoutRowItemBinding)bind(component, view, R.layout.view_payout_row_item);
    }
}
