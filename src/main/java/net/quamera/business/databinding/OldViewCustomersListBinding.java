/*
 * Collects typed references to the views of the old_view_customers_list layout: a floating add
 * button, an empty-state layout, an import button, a no-results view, a recycler view and a search
 * view. The static inflate overloads either take a parent and an attach flag or inflate standalone
 * with null and false. They fill in DataBindingUtil.getDefaultComponent() when no component is
 * given and end in ViewDataBinding.inflateInternal with R.layout.old_view_customers_list. The bind
 * overloads instead wrap a view already inflated from that layout. A subclass supplies the views
 * through the protected constructor, which stores each in a final field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public abstract class OldViewCustomersListBinding extends ViewDataBinding {
    @NonNull
    public final CustomExtendedFloatingActionButton addCustomer;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ActionButton importButton;
    @NonNull
    public final NoResultsView noResults;
    @NonNull
    public final UpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final SearchView search;
    /**
     * Arguments follow alphabetical field order, from addCustomer through search, which is not the
     * order of their slots in the mapped bindings array.
     */
    protected OldViewCustomersListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomExtendedFloatingActionButton addCustomer
        , LinearLayout emptyLayout
        , ActionButton importButton
        , NoResultsView noResults
        , UpdateOnScrollRecyclerView recyclerView
        , SearchView search
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCustomer = addCustomer;
        this.emptyLayout = emptyLayout;
        this.importButton = importButton;
        this.noResults = noResults;
        this.recyclerView = recyclerView;
        this.search = search;
    }

    @NonNull
    public static OldViewCustomersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OldViewCustomersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OldViewCustomersListBinding>inflateInternal(inflater, R.layout.old_view_customers_list, root, attachToRoot, component);
    }
    @NonNull
    public static OldViewCustomersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OldViewCustomersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OldViewCustomersListBinding>inflateInternal(inflater, R.layout.old_view_customers_list, null, false, component);
    }
    /**
     * The single-argument bind uses the default component, the same as the inflate overloads
     * without a component.
     */
    public static OldViewCustomersListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OldViewCustomersListBinding bind(@NonNull View view, @Nullable Object component) {
        return (OldViewCustomersListBinding)bind(component, view, R.layout.old_view_customers_list);
    }
}
