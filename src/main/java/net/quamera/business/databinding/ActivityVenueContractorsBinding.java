/*
 * Holds a list and a status-bar mask view from the activity_venue_contractors layout as final
 * public fields. It offers static inflate and bind factories. inflate creates a new tree from that
 * layout, with or without a parent. bind wraps a tree that is already built. The short overloads
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * the layout id on to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVenueContractorsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Typed as a plain View, so only the base View API is available without a cast.
     */
    @NonNull
    public final View statusBarMaskView;
    protected ActivityVenueContractorsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , View statusBarMaskView
    ) {
        // The views are stored only after the superclass constructor finishes.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.statusBarMaskView = statusBarMaskView;
    }
    public static ActivityVenueContractorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach choice through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVenueContractorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVenueContractorsBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_venue_contractors, root, attachToRoot, component);
    }
    public static ActivityVenueContractorsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVenueContractorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVenueContractorsBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_venue_contractors, null, false, component);
    }
    public static ActivityVenueContractorsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVenueContractorsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_venue_contractors tree, since the
        // lookup uses that layout id.
        return (ActivityVenueContractorsBinding)bind(component, view, net.quamera.business.R.layout.activity_venue_contractors);
    }
}
