/*
 * Gives typed access to the from-header layout, which exposes no child views, so the binding holds
 * only the root through ViewDataBinding. Every static inflate and bind helper targets
 * R.layout.view_custom_from_header. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result.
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

public abstract class ViewCustomFromHeaderBinding extends ViewDataBinding {
    /**
     * There are no view parameters, because the layout has no id-tagged children.
     */
    protected ViewCustomFromHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewCustomFromHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot then has no parent to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomFromHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomFromHeaderBinding>inflateInternal(inflater, R.layout.view_custom_from_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomFromHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomFromHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching mean the returned root must be added to a container by
        // the caller.
        return ViewDataBinding.<ViewCustomFromHeaderBinding>inflateInternal(inflater, R.layout.view_custom_from_header, null, false, component);
    }
    public static ViewCustomFromHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomFromHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout id.
        return (ViewCustomFromHeaderBinding)bind(component, view, R.layout.view_custom_from_header);
    }
}
