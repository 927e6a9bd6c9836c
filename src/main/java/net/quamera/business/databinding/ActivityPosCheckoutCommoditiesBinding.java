/*
 * Declares typed handles for a searchable commodities checkout screen and the static factories for
 * the activity_pos_checkout_commodities layout. The header, noResults, recyclerView and search
 * fields are final and filled once by a subclass constructor. Every inflate path reaches
 * ViewDataBinding.inflateInternal with this layout id, using DataBindingUtil's default component
 * where the caller gives none. bind reuses an existing view through the library lookup for the
 * same id and casts the result to this type.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Abstract, so instances come only from a subclass that locates the four views.
 */
public abstract class ActivityPosCheckoutCommoditiesBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final NoResultsView noResults;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final SearchView search;
    protected ActivityPosCheckoutCommoditiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , NoResultsView noResults
        , SimpleUpdateOnScrollRecyclerView recyclerView
        , SearchView search
    ) {
        // The superclass receives the component, root and observed-field count before the view
        // handles are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.noResults = noResults;
        this.recyclerView = recyclerView;
        this.search = search;
    }

    @NonNull
    public static ActivityPosCheckoutCommoditiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the overload that accepts one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutCommoditiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true makes the tree a child of root. With false, root only provides layout
        // parameters and may be null.
        return ViewDataBinding.<ActivityPosCheckoutCommoditiesBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_commodities, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutCommoditiesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attach, default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutCommoditiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent, so layout parameters on the layout's root element have no
        // parent to apply against.
        return ViewDataBinding.<ActivityPosCheckoutCommoditiesBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_commodities, null, false, component);
    }
    public static ActivityPosCheckoutCommoditiesBinding bind(@NonNull View view) {
        // Wraps a previously inflated view in a binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutCommoditiesBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of this layout, since the result is cast to this binding type for this
        // layout id.
        return (ActivityPosCheckoutCommoditiesBinding)bind(component, view, R.layout.activity_pos_checkout_commodities);
    }
}
