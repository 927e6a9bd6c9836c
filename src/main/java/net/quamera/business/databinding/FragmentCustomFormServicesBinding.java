/*
 * Gives typed access to the views of the custom form services layout, which is
 * R.layout.fragment_custom_form_services. The constructor fills four public final view fields
 * once. Static factories either inflate the layout or attach to a view already inflated from it.
 * Each short overload adds DataBindingUtil's default component and forwards to the overload that
 * takes a component, and that overload passes the layout id to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomFormServicesBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.header.TextHeaderView header;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView save;
    @NonNull
    public final net.quamera.business.views.ProximaCheckBox selectAll;
    /**
     * Called only by a concrete subclass, which finds the views and passes them in this parameter
     * order: header, recyclerView, save, selectAll.
     */
    protected FragmentCustomFormServicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.header.TextHeaderView header, androidx.recyclerview.widget.RecyclerView recyclerView
        , net.quamera.business.lib.views.ProximaView save, net.quamera.business.views.ProximaCheckBox selectAll
        ) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observable
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.save = save;
        this.selectAll = selectAll;
    }

    @NonNull
    public static FragmentCustomFormServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component is set globally, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomFormServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it. When it is true, the view is added to root.
        return ViewDataBinding.<FragmentCustomFormServicesBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_custom_form_services, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomFormServicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomFormServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated root gets no layout parameters from a container and
        // stays detached.
        return ViewDataBinding.<FragmentCustomFormServicesBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_custom_form_services, null, false, component);
    }
    @NonNull
    public static FragmentCustomFormServicesBinding bind(@NonNull View view) {
        // Use this for a view that was inflated from this layout without data binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomFormServicesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_custom_form_services, which the layout id
        // passed here identifies.
        return (FragmentCustomFormServicesBinding)bind(component, view, net.quamera.business.R.layout.fragment_custom_form_services);
    }
}
