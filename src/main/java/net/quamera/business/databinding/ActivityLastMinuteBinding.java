/*
 * Gives typed access to the six views of the last-minute layout and offers static ways to obtain
 * the binding. Those views are the discount, hours and services controls plus the header, save and
 * remove buttons. inflate overloads without a component use DataBindingUtil's default one and
 * forward to deprecated overloads that inflate R.layout.activity_last_minute through
 * inflateInternal. bind wraps a tree that is already inflated.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.TimeDeltaChangeWithDescriptionView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityLastMinuteBinding extends ViewDataBinding {
    @NonNull
    public final NumberChangeWithDescriptionView discount;
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final TimeDeltaChangeWithDescriptionView hours;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final OptionWithLabelView services;
    /**
     * Views arrive in alphabetical field order, and the subclass reorders its slots to match, for
     * instance passing slot 2 as discount and slot 1 as header.
     */
    protected ActivityLastMinuteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberChangeWithDescriptionView discount
        , HeaderWithHintView header
        , TimeDeltaChangeWithDescriptionView hours
        , ImageActionButton remove
        , ActionButton save
        , OptionWithLabelView services
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discount = discount;
        this.header = header;
        this.hours = hours;
        this.remove = remove;
        this.save = save;
        this.services = services;
    }

    @NonNull
    public static ActivityLastMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, which the @Nullable overload accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLastMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityLastMinuteBinding>inflateInternal(inflater, R.layout.activity_last_minute, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLastMinuteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLastMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned tree is detached.
        return ViewDataBinding.<ActivityLastMinuteBinding>inflateInternal(inflater, R.layout.activity_last_minute, null, false, component);
    }
    public static ActivityLastMinuteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLastMinuteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_last_minute layout.
        return (ActivityLastMinuteBinding)bind(component, view, R.layout.activity_last_minute);
    }
}
