/*
 * Holds the header, StartDatePicker and save button of the activity_select_start_date layout in
 * final fields, and offers static factories for the binding. inflate creates the view tree and the
 * binding together, while bind wraps a view already inflated from the layout. Calls without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the overloads that accept
 * one.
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
import net.quamera.business.views.StartDatePicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectStartDateBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final StartDatePicker picker;
    @NonNull
    public final ActionButton save;
    /**
     * The three views arrive already located and cast. Storing them in final fields lets a caller
     * reach them directly instead of searching the tree by id.
     */
    protected ActivitySelectStartDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , StartDatePicker picker
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.picker = picker;
        this.save = save;
    }

    @NonNull
    public static ActivitySelectStartDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectStartDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by layout id and returns the binding typed as this class;
        // attachToRoot decides whether root also becomes the parent.
        return ViewDataBinding.<ActivitySelectStartDateBinding>inflateInternal(inflater, R.layout.activity_select_start_date, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectStartDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectStartDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree is inflated with no parent, so it is returned detached.
        return ViewDataBinding.<ActivitySelectStartDateBinding>inflateInternal(inflater, R.layout.activity_select_start_date, null, false, component);
    }
    public static ActivitySelectStartDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectStartDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the lookup to activity_select_start_date before the result is cast to
        // this type.
        return (ActivitySelectStartDateBinding)bind(component, view, R.layout.activity_select_start_date);
    }
}
