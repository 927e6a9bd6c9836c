/*
 * Gives typed access to the custom forms list layout, R.layout.fragment_custom_forms. It holds a
 * header, an UpdateOnScrollRecyclerView and a ScrollView field named zeroState, each fixed at
 * construction. Static factories inflate the layout or attach to an existing view, and every
 * overload that lacks a component fills in DataBindingUtil's default before the layout id reaches
 * ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomFormsBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.header.TextHeaderView header;
    @NonNull
    public final net.quamera.business.views.UpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final android.widget.ScrollView zeroState;
    /**
     * A concrete subclass passes the views in this order: header, recyclerView, zeroState.
     */
    protected FragmentCustomFormsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.header.TextHeaderView header, net.quamera.business.views.UpdateOnScrollRecyclerView recyclerView
        , android.widget.ScrollView zeroState
        ) {
        // The local field count sets how many observable fields the superclass can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.zeroState = zeroState;
    }

    @NonNull
    public static FragmentCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters. With it true, the
        // result is added to root.
        return ViewDataBinding.<FragmentCustomFormsBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_custom_forms, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomFormsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view has no container layout parameters and is not attached.
        return ViewDataBinding.<FragmentCustomFormsBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_custom_forms, null, false, component);
    }
    @NonNull
    public static FragmentCustomFormsBinding bind(@NonNull View view) {
        // Binds a view inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomFormsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_custom_forms.
        return (FragmentCustomFormsBinding)bind(component, view, net.quamera.business.R.layout.fragment_custom_forms);
    }
}
