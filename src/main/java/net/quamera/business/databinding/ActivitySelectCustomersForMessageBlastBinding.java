/*
 * Exposes six views of the activity_select_customers_for_message_blast layout as final, non-null
 * fields: header, customer list, send button and an empty-state group with its title and
 * description. Static factories create an instance, either by inflating the layout or by binding
 * to a view already built from it. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(). The others pass this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass supplies all six views once
 * through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectCustomersForMessageBlastBinding extends ViewDataBinding {

    @NonNull
    public final UpdateOnScrollRecyclerView customers;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final AppCompatTextView emptyStateDsc;

    @NonNull
    public final AppCompatTextView emptyStateTitle;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final ActionButtonWithImage send;

    /**
     * emptyStateDsc and emptyStateTitle have the same type, so swapping them at a call site
     * compiles but crosses the fields. emptyState is the LinearLayout container; the title and
     * description are separate fields.
     */
    protected ActivitySelectCustomersForMessageBlastBinding(Object _bindingComponent, View _root,
            int _localFieldCount, UpdateOnScrollRecyclerView customers, LinearLayout emptyState,
            AppCompatTextView emptyStateDsc, AppCompatTextView emptyStateTitle,
            SimpleTextHeaderView header, ActionButtonWithImage send) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customers = customers;
        this.emptyState = emptyState;
        this.emptyStateDsc = emptyStateDsc;
        this.emptyStateTitle = emptyStateTitle;
        this.header = header;
        this.send = send;
    }

    @NonNull
    public static ActivitySelectCustomersForMessageBlastBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed through. root and attachToRoot behave as in
        // LayoutInflater, where root supplies layout parameters and attachToRoot true also inserts
        // the result into it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectCustomersForMessageBlastBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // This overload and the bind twin below are the only ones that reach the library with this
        // layout's id.
        return ViewDataBinding.<ActivitySelectCustomersForMessageBlastBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_customers_for_message_blast, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectCustomersForMessageBlastBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectCustomersForMessageBlastBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the returned root carries no
        // parent-derived layout parameters.
        return ViewDataBinding.<ActivitySelectCustomersForMessageBlastBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_customers_for_message_blast, null, false, component);
    }

    public static ActivitySelectCustomersForMessageBlastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectCustomersForMessageBlastBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which binding to create. The cast narrows the result to
        // this screen's type.
        return (ActivitySelectCustomersForMessageBlastBinding)bind(component, view, net.quamera.business.R.layout.activity_select_customers_for_message_blast);
    }
}
