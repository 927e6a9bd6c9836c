/*
 * Holds typed references to the icon ImageView and the InputWithLabelView of layout
 * view_input_with_label_with_image_on_right, and offers static ways to obtain them. The inflate
 * overloads either create the hierarchy under a given parent or create it detached, and bind wraps
 * a hierarchy that already exists. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated Object-typed twin. Only
 * those twins name the layout id and reach ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewInputWithLabelWithImageOnRightBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final InputWithLabelView inputLabel;

    /**
     * Both fields are assigned once, from views the subclass has already looked up and cast.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ViewInputWithLabelWithImageOnRightBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView icon, InputWithLabelView inputLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.inputLabel = inputLabel;
    }

    @NonNull
    public static ViewInputWithLabelWithImageOnRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ViewInputWithLabelWithImageOnRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root can only
        // supply layout parameters, and the caller adds the view later.
        return ViewDataBinding.<ViewInputWithLabelWithImageOnRightBinding>inflateInternal(inflater, R.layout.view_input_with_label_with_image_on_right, root, attachToRoot, component);
    }

    @NonNull
    public static ViewInputWithLabelWithImageOnRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ViewInputWithLabelWithImageOnRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned binding's root has no parent and no
        // parent-derived layout parameters.
        return ViewDataBinding.<ViewInputWithLabelWithImageOnRightBinding>inflateInternal(inflater, R.layout.view_input_with_label_with_image_on_right, null, false, component);
    }

    @NonNull
    public static ViewInputWithLabelWithImageOnRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ViewInputWithLabelWithImageOnRightBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which binding to build for this view, so the view should
        // be the root of this same layout.
        return (ViewInputWithLabelWithImageOnRightBinding)bind(component, view, R.layout.view_input_with_label_with_image_on_right);
    }
}
