/*
 * Exposes the header and customer-list views of the activity_select_customer layout as final,
 * non-null fields. Static factories either inflate that layout or bind to a view already built
 * from it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * their component-taking twins. Those twins hand the layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. A concrete subclass passes the two views to the protected constructor,
 * and they stay fixed afterwards.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.CustomersListView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectCustomerBinding extends ViewDataBinding {

    @NonNull
    public final CustomersListView customers;

    @NonNull
    public final SimpleTextHeaderView header;

    /**
     * Takes customers before header, which is the reverse of their slot order in the layout
     * mapping.
     */
    protected ActivitySelectCustomerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomersListView customers, SimpleTextHeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customers = customers;
        this.header = header;
    }

    @NonNull
    public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root gives the new views their layout parameters, and
        // attachToRoot decides whether they are also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectCustomerBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_customer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // root is null and attaching is off, so the caller must add the returned view to a parent.
        return ViewDataBinding.<ActivitySelectCustomerBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_customer, null, false, component);
    }

    public static ActivitySelectCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectCustomerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects which binding the library creates for view. The cast converts the
        // general result to this type.
        return (ActivitySelectCustomerBinding)bind(component, view, net.quamera.business.R.layout.activity_select_customer);
    }
}
