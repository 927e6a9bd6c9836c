/*
 * Gives final-field access to the header, TimePicker and save button of the activity_select_time
 * layout. Static factories either inflate that layout into a new binding or bind to a view already
 * inflated from it. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to their counterparts, which call ViewDataBinding with
 * the activity_select_time id.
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
import net.quamera.business.views.TimePicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectTimeBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final TimePicker picker;
    @NonNull
    public final ActionButton save;
    /**
     * Views are assigned once here, from a subclass that has already found them; ViewDataBinding
     * receives the component, root and local field count unchanged.
     */
    protected ActivitySelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , TimePicker picker
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.picker = picker;
        this.save = save;
    }

    @NonNull
    public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; otherwise root, if not null,
        // only lends its layout parameters.
        return ViewDataBinding.<ActivitySelectTimeBinding>inflateInternal(inflater, R.layout.activity_select_time, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated tree comes back unattached.
        return ViewDataBinding.<ActivitySelectTimeBinding>inflateInternal(inflater, R.layout.activity_select_time, null, false, component);
    }
    public static ActivitySelectTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout's id, and the result is cast to this binding type.
        return (ActivitySelectTimeBinding)bind(component, view, R.layout.activity_select_time);
    }
}
