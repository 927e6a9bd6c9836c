/*
 * Exposes the single ImageView of view_rounded_corners_image as a final public field. Static
 * factories either inflate that layout or bind to a view inflated from it. Overloads without a
 * component parameter supply DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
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

public abstract class ViewRoundedCornersImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * Stores the ImageView that a subclass has already located. _localFieldCount sizes
     * ViewDataBinding's observer table.
     */
    protected ViewRoundedCornersImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * attachToRoot follows LayoutInflater rules: when true the view is added to root, otherwise
     * root only supplies layout params.
     */
    @NonNull
    public static ViewRoundedCornersImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component passes through unchanged, and R.layout.view_rounded_corners_image chooses what
     * is inflated.
     */
    @NonNull
    @Deprecated
    public static ViewRoundedCornersImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRoundedCornersImageBinding>inflateInternal(inflater, R.layout.view_rounded_corners_image, root, attachToRoot, component);
    }
    /**
     * Produces a detached root with no parent.
     */
    @NonNull
    public static ViewRoundedCornersImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRoundedCornersImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewRoundedCornersImageBinding>inflateInternal(inflater, R.layout.view_rounded_corners_image, null, false, component);
    }
    /**
     * The view must come from view_rounded_corners_image for the binding to be found.
     */
    public static ViewRoundedCornersImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRoundedCornersImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewRoundedCornersImageBinding)bind(component, view, R.layout.view_rounded_corners_image);
    }
}
