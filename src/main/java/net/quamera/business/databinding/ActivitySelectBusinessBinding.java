/*
 * Gives typed, non-null access to the header, no-results, list and search views of the
 * activity_select_business layout, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Each inflate or bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its component-taking twin. The
 * component-taking overloads hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass passes the four views to the protected constructor,
 * and the fields are final, so they point at the same views for the binding's whole life.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectBusinessBinding extends ViewDataBinding {

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final NoResultsView noResults;

    @NonNull
    public final UpdateOnScrollRecyclerView recyclerView;

    @NonNull
    public final SearchView search;

    /**
     * A subclass calls this with views it has already looked up in root. The view arguments follow
     * field order, not their order in the layout.
     */
    protected ActivitySelectBusinessBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SimpleTextHeaderView header, NoResultsView noResults,
            UpdateOnScrollRecyclerView recyclerView, SearchView search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.noResults = noResults;
        this.recyclerView = recyclerView;
        this.search = search;
    }

    @NonNull
    public static ActivitySelectBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning: root supplies layout
        // parameters, and attachToRoot true also adds the new hierarchy to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectBusinessBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_business, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root with attach false, so the hierarchy comes back detached and with no
        // layout parameters taken from a parent.
        return ViewDataBinding.<ActivitySelectBusinessBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_business, null, false, component);
    }

    public static ActivitySelectBusinessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectBusinessBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the library can build the matching binding; the cast narrows
        // the general ViewDataBinding result to this type.
        return (ActivitySelectBusinessBinding)bind(component, view, net.quamera.business.R.layout.activity_select_business);
    }
}
