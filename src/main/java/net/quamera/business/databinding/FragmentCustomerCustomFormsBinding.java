/*
 * Gives typed access to the customer's custom forms layout,
 * R.layout.fragment_customer_custom_forms. Its three fixed views are the customForms
 * UpdateOnScrollRecyclerView, a header and a zeroState ScrollView. Static inflate and bind methods
 * create the binding, and the overloads without a component pass DataBindingUtil's default to the
 * one that takes a component, which supplies the layout id to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomerCustomFormsBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.UpdateOnScrollRecyclerView customForms;
    @NonNull
    public final net.quamera.business.views.header.TextHeaderView header;
    @NonNull
    public final android.widget.ScrollView zeroState;
    /**
     * A concrete subclass passes the views in this order: customForms, header, zeroState.
     */
    protected FragmentCustomerCustomFormsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.UpdateOnScrollRecyclerView customForms, net.quamera.business.views.header.TextHeaderView header
        , android.widget.ScrollView zeroState
        ) {
        // The superclass records the root and the observable field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.customForms = customForms;
        this.header = header;
        this.zeroState = zeroState;
    }

    @NonNull
    public static FragmentCustomerCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none is set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomerCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root provides layout parameters only. If it is true, the view
        // is also added to root.
        return ViewDataBinding.<FragmentCustomerCustomFormsBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_customer_custom_forms, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomerCustomFormsBinding inflate(@NonNull LayoutInflater inflater) {
        // Matches the three-argument overload called with a null parent and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomerCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the view detached and without container layout parameters.
        return ViewDataBinding.<FragmentCustomerCustomFormsBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_customer_custom_forms, null, false, component);
    }
    @NonNull
    public static FragmentCustomerCustomFormsBinding bind(@NonNull View view) {
        // Attaches to an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomerCustomFormsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the view to fragment_customer_custom_forms before the cast to this
        // type.
        return (FragmentCustomerCustomFormsBinding)bind(component, view, net.quamera.business.R.layout.fragment_customer_custom_forms);
    }
}
