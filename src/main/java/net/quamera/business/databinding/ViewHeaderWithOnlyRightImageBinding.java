/*
 * Holds the right image and title views of the view_header_with_only_right_image layout and gives
 * static ways to get a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the found views through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewHeaderWithOnlyRightImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final AppCompatTextView title;
    /**
     * _localFieldCount is how many observed fields the base class tracks for this binding.
     */
    protected ViewHeaderWithOnlyRightImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView rightImage
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightImage = rightImage;
        this.title = title;
    }

    @NonNull
    public static ViewHeaderWithOnlyRightImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderWithOnlyRightImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<ViewHeaderWithOnlyRightImageBinding>inflateInternal(inflater, R.layout.view_header_with_only_right_image, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHeaderWithOnlyRightImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderWithOnlyRightImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<ViewHeaderWithOnlyRightImageBinding>inflateInternal(inflater, R.layout.view_header_with_only_right_image, null, false, component);
    }
    public static ViewHeaderWithOnlyRightImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHeaderWithOnlyRightImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of the layout whose id is passed here.
        return (ViewHeaderWithOnlyRightImageBinding)bind(component, view, R.layout.view_header_with_only_right_image);
    }
}
