/*
 * Declares the typed handle for the customer group layout, exposing its description and label
 * AppCompatTextViews and its icon ImageView as final fields. A subclass resolves these views and
 * passes them to the protected constructor, which stores them after the base class has been set
 * up. The static inflate methods create R.layout.view_customer_group through ViewDataBinding, and
 * bind wraps a view already inflated from that layout. The shorter overloads substitute
 * DataBindingUtil's default component.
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

public abstract class ViewCustomerGroupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView label;
    /**
     * The parameter order here differs from the slot order the subclass uses, which passes slots
     * 2, 3 and then 1 for description, icon and label.
     */
    protected ViewCustomerGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView icon
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static ViewCustomerGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomerGroupBinding>inflateInternal(inflater, R.layout.view_customer_group, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent with attachToRoot false, so the caller must add the returned root to
        // a container itself.
        return ViewDataBinding.<ViewCustomerGroupBinding>inflateInternal(inflater, R.layout.view_customer_group, null, false, component);
    }
    public static ViewCustomerGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomerGroupBinding)bind(component, view, R.layout.view_customer_group);
    }
}
