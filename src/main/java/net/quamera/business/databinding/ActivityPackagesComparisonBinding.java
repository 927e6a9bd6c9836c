/*
 * Gives typed access to the packages-comparison layout, whose only exposed view is the header,
 * together with static factories that inflate that layout or wrap a view that is already inflated.
 * Every overload that takes no component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. Those overloads name R.layout.activity_packages_comparison
 * and either call inflateInternal or, for an existing view, call ViewDataBinding's bind.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPackagesComparisonBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * Stores the header view found by the concrete subclass; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityPackagesComparisonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

    @NonNull
    public static ActivityPackagesComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPackagesComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root may still
        // supply layout parameters while the view stays detached.
        return ViewDataBinding.<ActivityPackagesComparisonBinding>inflateInternal(inflater, R.layout.activity_packages_comparison, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPackagesComparisonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPackagesComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned
        // binding's root to a container.
        return ViewDataBinding.<ActivityPackagesComparisonBinding>inflateInternal(inflater, R.layout.activity_packages_comparison, null, false, component);
    }
    public static ActivityPackagesComparisonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPackagesComparisonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding returned for this layout id is an
        // ActivityPackagesComparisonBinding.
        return (ActivityPackagesComparisonBinding)bind(component, view, R.layout.activity_packages_comparison);
    }
}
