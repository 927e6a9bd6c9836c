/*
 * Exposes the header, date picker and save button of the activity_select_date layout as final,
 * non-null fields. Static factories either inflate that layout or attach to a view already built
 * from it. Each overload without a component argument hands DataBindingUtil.getDefaultComponent()
 * to its twin. The twin passes the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A subclass passes the three views once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DatePicker;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectDateBinding extends ViewDataBinding {

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final DatePicker picker;

    @NonNull
    public final ActionButton save;

    /**
     * The parameters follow field order, which here matches the slot order 1, 2, 3 used by the
     * subclass.
     */
    protected ActivitySelectDateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SimpleTextHeaderView header, DatePicker picker,
            ActionButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.picker = picker;
        this.save = save;
    }

    @NonNull
    public static ActivitySelectDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root provides layout parameters, and attachToRoot true also
        // adds the inflated views to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectDateBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_date, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller is responsible for placing the returned root.
        return ViewDataBinding.<ActivitySelectDateBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_select_date, null, false, component);
    }

    public static ActivitySelectDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding the library creates for view. The cast narrows it to
        // this type.
        return (ActivitySelectDateBinding)bind(component, view, net.quamera.business.R.layout.activity_select_date);
    }
}
