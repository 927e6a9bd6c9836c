/*
 * Declares typed handles for a searchable commodity-list checkout screen, plus static factories
 * for the activity_pos_checkout_add_commodity layout. The four inflate overloads reduce to two
 * inflateInternal calls with that layout id, one with a parent and attach choice and one with
 * neither. The overloads that take no component use DataBindingUtil's default. bind reuses an
 * existing view by looking up a binding for the same layout id and casting it. The header,
 * noResults, recyclerView and search fields are assigned once by a subclass constructor.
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
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Only a concrete subclass that finds the four views in the inflated tree can build an instance.
 */
public abstract class ActivityPosCheckoutAddCommodityBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final NoResultsView noResults;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final SearchView search;
    protected ActivityPosCheckoutAddCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , NoResultsView noResults
        , SimpleUpdateOnScrollRecyclerView recyclerView
        , SearchView search
    ) {
        // The superclass is set up with component, root and field count before the view handles
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.noResults = noResults;
        this.recyclerView = recyclerView;
        this.search = search;
    }

    @NonNull
    public static ActivityPosCheckoutAddCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so the component-taking overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutAddCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the new tree becomes a child of root. Otherwise root, which may
        // be null, only provides layout parameters.
        return ViewDataBinding.<ActivityPosCheckoutAddCommodityBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_commodity, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutAddCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutAddCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent here means layout parameters on the layout's root element have no parent
        // to be resolved against.
        return ViewDataBinding.<ActivityPosCheckoutAddCommodityBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_commodity, null, false, component);
    }
    public static ActivityPosCheckoutAddCommodityBinding bind(@NonNull View view) {
        // Creates a binding around a view that was inflated earlier.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutAddCommodityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view given should be this layout's root, since the cast expects a binding of this
        // type for this layout id.
        return (ActivityPosCheckoutAddCommodityBinding)bind(component, view, R.layout.activity_pos_checkout_add_commodity);
    }
}
