/*
 * Holds the views of the three_values_picker layout: three ValuePickerView instances and a plain
 * View named hourSeparator. The static inflate overloads forward to
 * ViewDataBinding.inflateInternal with R.layout.three_values_picker, substituting
 * DataBindingUtil.getDefaultComponent() when no component is passed. The forms without a parent
 * inflate standalone and do not attach. The bind overloads instead wrap a view already inflated
 * from this layout. A subclass resolves the views and hands them to the protected constructor.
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

public abstract class ThreeValuesPickerBinding extends ViewDataBinding {
    @NonNull
    public final ValuePickerView firstView;
    @NonNull
    public final View hourSeparator;
    @NonNull
    public final ValuePickerView secondView;
    @NonNull
    public final ValuePickerView thirdView;
    /**
     * hourSeparator sits between firstView and secondView in the argument list. The subclass
     * passes it in that position even though its mapped slot is the last one.
     */
    protected ThreeValuesPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ValuePickerView firstView
        , View hourSeparator
        , ValuePickerView secondView
        , ValuePickerView thirdView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.hourSeparator = hourSeparator;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @NonNull
    public static ThreeValuesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ThreeValuesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ThreeValuesPickerBinding>inflateInternal(inflater, R.layout.three_values_picker, root, attachToRoot, component);
    }
    @NonNull
    public static ThreeValuesPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ThreeValuesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ThreeValuesPickerBinding>inflateInternal(inflater, R.layout.three_values_picker, null, false, component);
    }
    /**
     * Returns the binding for a view of this layout, using the default component.
     */
    public static ThreeValuesPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ThreeValuesPickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ThreeValuesPickerBinding)bind(component, view, R.layout.three_values_picker);
    }
}
