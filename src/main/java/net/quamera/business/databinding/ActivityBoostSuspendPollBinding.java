/*
 * Gives typed access to four views of the activity_boost_suspend_poll layout and offers static
 * entry points that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * inherited ViewDataBinding.bind. The data binding library builds the returned instance, which is
 * then cast to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() instead.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Callers hold this abstract type; ActivityBoostSuspendPollBindingImpl is the subclass that finds
 * the views in the inflated tree and passes them to the constructor below.
 */
public abstract class ActivityBoostSuspendPollBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton confirmButton;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each view reference is final and assigned only here; ActivityBoostSuspendPollBindingImpl
     * passes 0 for _localFieldCount because it observes no fields.
     */
    protected ActivityBoostSuspendPollBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, ActionButton confirmButton, AppCompatTextView descriptionView,
                                              SimpleTextHeaderView header, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.descriptionView = descriptionView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBoostSuspendPollBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return ActivityBoostSuspendPollBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBoostSuspendPollBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        return (ActivityBoostSuspendPollBinding) ViewDataBinding.inflateInternal(inflater, net.quamera.business.R.layout.activity_boost_suspend_poll,
                root, attachToRoot, component);
    }

    /**
     * Passes through to the two-argument overload, which inflates with a null root and
     * attachToRoot false, so the returned root has no parent and no parent-derived layout
     * parameters until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityBoostSuspendPollBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityBoostSuspendPollBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBoostSuspendPollBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return (ActivityBoostSuspendPollBinding) ViewDataBinding.inflateInternal(inflater, net.quamera.business.R.layout.activity_boost_suspend_poll,
                null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_boost_suspend_poll layout, since the
     * binding is resolved through that layout id further down.
     */
    public static ActivityBoostSuspendPollBinding bind(@NonNull View view) {
        return ActivityBoostSuspendPollBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBoostSuspendPollBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBoostSuspendPollBinding) bind(component, view, net.quamera.business.R.layout.activity_boost_suspend_poll);
    }
}
