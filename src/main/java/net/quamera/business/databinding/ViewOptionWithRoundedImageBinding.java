/*
 * Exposes the image and text views of the view_option_with_rounded_image layout as final fields
 * and provides static ways to inflate that layout or wrap an existing view from it. The inflate
 * and bind overloads without a component pass the library's default component on to the deprecated
 * overloads, which call inflateInternal or bind with this layout id and cast the result to this
 * type.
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

public abstract class ViewOptionWithRoundedImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Keeps the two views exactly as handed over; the concrete binding is responsible for passing
     * non-null views.
     */
    protected ViewOptionWithRoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    /**
     * With attachToRoot true the root view is added to root; with false, root only provides layout
     * parameters.
     */
    @NonNull
    public static ViewOptionWithRoundedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithRoundedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewOptionWithRoundedImageBinding>inflateInternal(inflater, R.layout.view_option_with_rounded_image, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root view is detached and has no parent layout
     * parameters.
     */
    @NonNull
    public static ViewOptionWithRoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithRoundedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewOptionWithRoundedImageBinding>inflateInternal(inflater, R.layout.view_option_with_rounded_image, null, false, component);
    }
    /**
     * The view must have been inflated from view_option_with_rounded_image, because the
     * two-argument form casts the library's result to this type.
     */
    public static ViewOptionWithRoundedImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithRoundedImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewOptionWithRoundedImageBinding)bind(component, view, R.layout.view_option_with_rounded_image);
    }
}
