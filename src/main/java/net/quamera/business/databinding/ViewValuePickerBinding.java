/*
 * Exposes the value picker layout's two arrow views, a LinearLayout named selected and a
 * ValuePickerWheelView as final public fields. Its static factories inflate
 * R.layout.view_value_picker or bind an existing view. All factories route to inflateInternal or
 * bind in ViewDataBinding, and the short forms pass DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import net.quamera.business.views.ValuePickerWheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewValuePickerBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View arrowBottom;
    @NonNull
    public final View arrowTop;
    @NonNull
    public final LinearLayout selected;
    @NonNull
    public final ValuePickerWheelView value;
    /**
     * The subclass must pass arrowBottom, arrowTop, selected and value in this order.
     */
    protected ViewValuePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View arrowBottom
        , View arrowTop
        , LinearLayout selected
        , ValuePickerWheelView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowBottom = arrowBottom;
        this.arrowTop = arrowTop;
        this.selected = selected;
        this.value = value;
    }

    /**
     * Inflates into root with the default component, attaching only when attachToRoot is true.
     */
    @NonNull
    public static ViewValuePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewValuePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewValuePickerBinding>inflateInternal(inflater, R.layout.view_value_picker, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller attaches the view.
     */
    @NonNull
    public static ViewValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewValuePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewValuePickerBinding>inflateInternal(inflater, R.layout.view_value_picker, null, false, component);
    }
    /**
     * For a view already inflated from view_value_picker.
     */
    public static ViewValuePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the generic bind result to this type.
     */
    @Deprecated
    public static ViewValuePickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewValuePickerBinding)bind(component, view, R.layout.view_value_picker);
    }
}
