/*
 * Exposes the single ActionButton named add from the services footer layout, created either by
 * inflating that layout or by wrapping an existing view through bind. The overloads without a
 * component pass DataBindingUtil's default component on, so each one ends in inflateInternal or
 * the inherited bind with the footer layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewServicesFooterBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    protected ViewServicesFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so the reference always points into the tree this binding was built from.
        this.add = add;
    }

    @NonNull
    public static ViewServicesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServicesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent is used for layout params, and the root is added to it only when attachToRoot
        // is true.
        return ViewDataBinding.<ViewServicesFooterBinding>inflateInternal(inflater, R.layout.view_services_footer, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServicesFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServicesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServicesFooterBinding>inflateInternal(inflater, R.layout.view_services_footer, null, false, component);
    }
    public static ViewServicesFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServicesFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // A view inflated from this layout yields a binding of this type through the layout id
        // lookup.
        return (ViewServicesFooterBinding)bind(component, view, R.layout.view_services_footer);
    }
}
