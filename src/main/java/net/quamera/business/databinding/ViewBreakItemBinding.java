/*
 * Wraps the single hours text view of the view_break_item layout, with static factories that
 * inflate the layout or bind an existing view of it. Each factory without a component argument
 * fills in DataBindingUtil's default component and forwards to the deprecated overload. That
 * overload calls inflateInternal or the base bind with the layout id.
 */
package net.quamera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewBreakItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hours;

    protected ViewBreakItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView hours
    ) {
        // The base constructor runs before hours is set, and because hours is final it cannot be
        // reassigned later.
        super(_bindingComponent, _root, _localFieldCount);
        this.hours = hours;
    }

    @NonNull
    public static ViewBreakItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBreakItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to that parent.
        return androidx.databinding.ViewDataBinding.<ViewBreakItemBinding>inflateInternal(inflater, R.layout.view_break_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBreakItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBreakItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned view is unattached.
        return androidx.databinding.ViewDataBinding.<ViewBreakItemBinding>inflateInternal(inflater, R.layout.view_break_item, null, false, component);
    }

    public static ViewBreakItemBinding bind(@NonNull android.view.View view) {
        // Reuses a view already inflated from this layout rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBreakItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewBreakItemBinding)bind(component, view, R.layout.view_break_item);
    }
}
