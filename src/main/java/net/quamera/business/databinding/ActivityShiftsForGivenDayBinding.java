/*
 * Typed holder for the shifts-for-a-day layout, exposing its header and schedule list as final
 * fields set once in the constructor. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, using either the default binding
 * component or one the caller passes. The bind overloads wrap a view that is already inflated, and
 * the concrete subclass finds the views and hands them in.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityShiftsForGivenDayBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView schedule;
    /**
     * Called by the subclass with views it located in the inflated tree. _localFieldCount is
     * passed unchanged to the base class.
     */
    protected ActivityShiftsForGivenDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , RecyclerView schedule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.schedule = schedule;
    }

    @NonNull
    public static ActivityShiftsForGivenDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShiftsForGivenDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShiftsForGivenDayBinding>inflateInternal(inflater, R.layout.activity_shifts_for_given_day, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityShiftsForGivenDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShiftsForGivenDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the root view comes back unattached until
        // the caller adds it.
        return ViewDataBinding.<ActivityShiftsForGivenDayBinding>inflateInternal(inflater, R.layout.activity_shifts_for_given_day, null, false, component);
    }
    public static ActivityShiftsForGivenDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityShiftsForGivenDayBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns an untyped binding for this layout id, and the cast narrows it to
        // this class.
        return (ActivityShiftsForGivenDayBinding)bind(component, view, R.layout.activity_shifts_for_given_day);
    }
}
