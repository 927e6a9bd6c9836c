/*
 * Gives typed access to two linear layouts of the view_service_color_picker layout: root, which is
 * the layout's root view, and selected, an inner view with an id. An instance comes from an
 * inflate overload or from bind on an inflated root, each going through ViewDataBinding, which
 * creates the concrete subclass that fills both final fields. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewServiceColorPickerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final LinearLayout selected;
    /**
     * The parameter order is selected then root, which differs from the field order; the subclass
     * passes the views in that parameter order.
     */
    protected ViewServiceColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout selected
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.selected = selected;
    }

    @NonNull
    public static ViewServiceColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A non-null parent gives the inflated root its layout params, and attachToRoot true also adds
     * it to that parent.
     */
    @NonNull
    @Deprecated
    public static ViewServiceColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceColorPickerBinding>inflateInternal(inflater, R.layout.view_service_color_picker, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, so the caller places the returned root.
     */
    @NonNull
    @Deprecated
    public static ViewServiceColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceColorPickerBinding>inflateInternal(inflater, R.layout.view_service_color_picker, null, false, component);
    }
    /**
     * The view must be the root of a view_service_color_picker layout, because the lookup result
     * is cast to this type.
     */
    public static ViewServiceColorPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceColorPickerBinding)bind(component, view, R.layout.view_service_color_picker);
    }
}
