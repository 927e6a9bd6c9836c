/*
 * Typed holder for the three views of the view_customers_list layout (an AZListView, a
 * SimpleUpdateOnScrollRecyclerView and a SearchView), with static factories that create it. The
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an already inflated tree. Overloads without a component use DataBindingUtil's
 * default.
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
import net.quamera.business.views.AZListView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;

public abstract class ViewCustomersListBinding extends ViewDataBinding {
    @NonNull
    public final AZListView azList;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final SearchView search;
    protected ViewCustomersListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AZListView azList
        , SimpleUpdateOnScrollRecyclerView recyclerView
        , SearchView search
    ) {
        // The views are kept in final fields after the base constructor records the component,
        // root and field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.azList = azList;
        this.recyclerView = recyclerView;
        this.search = search;
    }

    @NonNull
    public static ViewCustomersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent root may be null; attachToRoot decides whether the new view is added to it.
        return ViewDataBinding.<ViewCustomersListBinding>inflateInternal(inflater, R.layout.view_customers_list, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller adds the returned root view
        // itself.
        return ViewDataBinding.<ViewCustomersListBinding>inflateInternal(inflater, R.layout.view_customers_list, null, false, component);
    }
    public static ViewCustomersListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomersListBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a view_customers_list layout for this cast to hold.
        return (ViewCustomersListBinding)bind(component, view, R.layout.view_customers_list);
    }
}
