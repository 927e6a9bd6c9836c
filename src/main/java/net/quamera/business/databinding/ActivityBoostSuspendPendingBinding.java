/*
 * Typed handle for the boost-suspend-pending layout, holding a customer-support button, a got-it
 * button and a header, each assigned once in the constructor. The three-argument inflate and the
 * one-argument inflate add DataBindingUtil.getDefaultComponent() and forward to their
 * component-taking overloads. Those overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_boost_suspend_pending. bind takes the same path through ViewDataBinding.bind
 * for a view that already exists.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityBoostSuspendPendingBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.ActionButton customerSupportButton;
    @NonNull
    public final net.quamera.business.views.ActionButton gotItButton;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    /**
     * Both button parameters share the ActionButton type, so passing them in the wrong order
     * compiles but swaps the two fields.
     */
    protected ActivityBoostSuspendPendingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.ActionButton customerSupportButton
        , net.quamera.business.views.ActionButton gotItButton
        , net.quamera.business.views.header.SimpleTextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerSupportButton = customerSupportButton;
        this.gotItButton = gotItButton;
        this.header = header;
    }

    /**
     * When attachToRoot is true the inflated layout is added to root.
     */
    @NonNull
    public static ActivityBoostSuspendPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostSuspendPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast of inflateInternal's result depends on this layout id matching the class.
        return (ActivityBoostSuspendPendingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_suspend_pending, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBoostSuspendPendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the overload that passes a null parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostSuspendPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false: the returned layout stands alone until the caller adds it.
        return (ActivityBoostSuspendPendingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_suspend_pending, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBoostSuspendPendingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostSuspendPendingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding that ViewDataBinding.bind builds for this layout id.
        return (ActivityBoostSuspendPendingBinding)bind(bindingComponent, view, R.layout.activity_boost_suspend_pending);
    }
}
