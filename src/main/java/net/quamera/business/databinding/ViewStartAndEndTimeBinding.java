/*
 * Gives typed access to the start and end time layout, which holds two ValuePickerView instances
 * named start and end. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * view_start_and_end_time, and each bind overload ends in ViewDataBinding.bind with the same
 * layout id. The protected constructor receives both pickers once, and the final fields keep them
 * from then on.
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
import net.quamera.business.views.ValuePickerView;

public abstract class ViewStartAndEndTimeBinding extends ViewDataBinding {
    @NonNull
    public final ValuePickerView end;
    @NonNull
    public final ValuePickerView start;
    /**
     * end precedes start because the parameters follow name order; a caller passing them by
     * position must keep that order.
     */
    protected ViewStartAndEndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ValuePickerView end
        , ValuePickerView start
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.end = end;
        this.start = start;
    }

    @NonNull
    public static ViewStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent, attachToRoot true adds the inflated root to it; with attachToRoot false,
        // the parent only supplies layout params.
        return ViewDataBinding.<ViewStartAndEndTimeBinding>inflateInternal(inflater, R.layout.view_start_and_end_time, root, attachToRoot, component);
    }
    @NonNull
    public static ViewStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStartAndEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root returns detached.
        return ViewDataBinding.<ViewStartAndEndTimeBinding>inflateInternal(inflater, R.layout.view_start_and_end_time, null, false, component);
    }
    public static ViewStartAndEndTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStartAndEndTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewStartAndEndTimeBinding)bind(component, view, R.layout.view_start_and_end_time);
    }
}
