/*
 * Holds the two text views of the country item layout, flag and name, and static helpers that
 * inflate view_country_item or attach a binding to an existing view. Overloads without a component
 * parameter fill in DataBindingUtil's default and delegate. The rest call ViewDataBinding's
 * inflateInternal or bind.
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

public abstract class ViewCountryItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView flag;
    @NonNull
    public final AppCompatTextView name;
    /**
     * A subclass supplies both views after locating them in the view tree; the base class keeps
     * the root.
     */
    protected ViewCountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView flag
        , AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flag = flag;
        this.name = name;
    }

    @NonNull
    public static ViewCountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCountryItemBinding>inflateInternal(inflater, R.layout.view_country_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCountryItemBinding>inflateInternal(inflater, R.layout.view_country_item, null, false, component);
    }
    public static ViewCountryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCountryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for view belongs to this layout.
        return (ViewCountryItemBinding)bind(component, view, R.layout.view_country_item);
    }
}
