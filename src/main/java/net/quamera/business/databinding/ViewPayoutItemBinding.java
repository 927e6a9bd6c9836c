/*
 * Exposes the amount DecimalInputView, the date and description texts and the image of the
 * view_payout_item layout as final fields. Static factories inflate that layout or bind an
 * existing view of it; the overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which call the library's inflateInternal or bind with this layout
 * id. Fields are assigned once in the protected constructor.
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
import net.quamera.business.views.DecimalInputView;

public abstract class ViewPayoutItemBinding extends ViewDataBinding {
    @NonNull
    public final DecimalInputView amount;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView image;
    /**
     * Stores each view exactly as passed, with no checks; non-null views are the caller's
     * responsibility.
     */
    protected ViewPayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DecimalInputView amount
        , AppCompatTextView date
        , AppCompatTextView description
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.date = date;
        this.description = description;
        this.image = image;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller attaches the
     * returned root view later.
     */
    @NonNull
    public static ViewPayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPayoutItemBinding>inflateInternal(inflater, R.layout.view_payout_item, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the result is detached and carries no parent layout
     * parameters.
     */
    @NonNull
    public static ViewPayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPayoutItemBinding>inflateInternal(inflater, R.layout.view_payout_item, null, false, component);
    }
    /**
     * Expects a view inflated from view_payout_item; the two-argument form casts the library's
     * result to this type.
     */
    public static ViewPayoutItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPayoutItemBinding)bind(component, view, R.layout.view_payout_item);
    }
}
