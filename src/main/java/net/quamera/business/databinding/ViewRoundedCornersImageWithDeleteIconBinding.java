/*
 * Exposes the views of view_rounded_corners_image_with_delete_icon as final public fields: a
 * RoundedCornersImageView named image and an ImageActionButton named remove. Static factories
 * either inflate that layout or bind to a view already inflated from it. Each overload without a
 * component parameter fills in DataBindingUtil's default component and forwards to its deprecated
 * overload, which hands the layout id to ViewDataBinding and returns the result as this abstract
 * type.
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
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.RoundedCornersImageView;

public abstract class ViewRoundedCornersImageWithDeleteIconBinding extends ViewDataBinding {
    @NonNull
    public final RoundedCornersImageView image;
    @NonNull
    public final ImageActionButton remove;
    /**
     * Arguments arrive as image, then remove. _localFieldCount goes to ViewDataBinding to size its
     * field-observer table.
     */
    protected ViewRoundedCornersImageWithDeleteIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedCornersImageView image
        , ImageActionButton remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.remove = remove;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; when false, root only provides
     * layout params.
     */
    @NonNull
    public static ViewRoundedCornersImageWithDeleteIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is forwarded as given, and
     * R.layout.view_rounded_corners_image_with_delete_icon picks the layout.
     */
    @NonNull
    @Deprecated
    public static ViewRoundedCornersImageWithDeleteIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRoundedCornersImageWithDeleteIconBinding>inflateInternal(inflater, R.layout.view_rounded_corners_image_with_delete_icon, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    public static ViewRoundedCornersImageWithDeleteIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRoundedCornersImageWithDeleteIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewRoundedCornersImageWithDeleteIconBinding>inflateInternal(inflater, R.layout.view_rounded_corners_image_with_delete_icon, null, false, component);
    }
    /**
     * The view must have been inflated from view_rounded_corners_image_with_delete_icon.
     */
    public static ViewRoundedCornersImageWithDeleteIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up through ViewDataBinding using this layout id and casts it to this type.
     */
    @Deprecated
    public static ViewRoundedCornersImageWithDeleteIconBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewRoundedCornersImageWithDeleteIconBinding)bind(component, view, R.layout.view_rounded_corners_image_with_delete_icon);
    }
}
