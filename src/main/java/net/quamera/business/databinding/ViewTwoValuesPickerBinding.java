/*
 * Exposes two ValuePickerView instances and a separator text view from the two-values picker
 * layout as final public fields. Its static factories inflate R.layout.view_two_values_picker or
 * bind to an existing view. Each factory delegates to inflateInternal or bind in ViewDataBinding,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import net.quamera.business.R;
import net.quamera.business.views.ValuePickerView;

public abstract class ViewTwoValuesPickerBinding extends ViewDataBinding {
    @NonNull
    public final ValuePickerView first;
    @NonNull
    public final ValuePickerView second;
    @NonNull
    public final AppCompatTextView separator;
    /**
     * Stores the views the subclass found; first, second and separator must arrive in this order.
     */
    protected ViewTwoValuesPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ValuePickerView first
        , ValuePickerView second
        , AppCompatTextView separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.first = first;
        this.second = second;
        this.separator = separator;
    }

    /**
     * root provides layout params, and the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ViewTwoValuesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTwoValuesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTwoValuesPickerBinding>inflateInternal(inflater, R.layout.view_two_values_picker, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static ViewTwoValuesPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTwoValuesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTwoValuesPickerBinding>inflateInternal(inflater, R.layout.view_two_values_picker, null, false, component);
    }
    /**
     * Use this for a view already inflated from view_two_values_picker.
     */
    public static ViewTwoValuesPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit component instead of the default.
     */
    @Deprecated
    public static ViewTwoValuesPickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTwoValuesPickerBinding)bind(component, view, R.layout.view_two_values_picker);
    }
}
