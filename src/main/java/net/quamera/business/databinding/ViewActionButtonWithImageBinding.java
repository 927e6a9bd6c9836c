/*
 * Gives typed access to the action button and the left and right images of the
 * view_action_button_with_image layout, either by inflating that layout or by wrapping a view
 * already inflated from it. The overloads without a component argument fetch the default binding
 * component and pass it to their deprecated twins. The twins hand the layout id to the base class,
 * which produces the concrete binding; that binding's constructor fills the three final view
 * fields.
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
import net.quamera.business.views.ActionButton;

public abstract class ViewActionButtonWithImageBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton button;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    /**
     * Receives views already found in the inflated tree. The local field count goes to the base
     * class as the number of observable objects it must track.
     */
    protected ViewActionButtonWithImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton button
        , ImageView imageLeft
        , ImageView imageRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    @NonNull
    public static ViewActionButtonWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewActionButtonWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight through, so LayoutInflater rules apply: a non-null
        // root with attachToRoot false gives the new view the root's layout params without adding
        // it.
        return ViewDataBinding.<ViewActionButtonWithImageBinding>inflateInternal(inflater, R.layout.view_action_button_with_image, root, attachToRoot, component);
    }
    @NonNull
    public static ViewActionButtonWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewActionButtonWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view detached and without parent
        // layout params, so the caller must add it to a container.
        return ViewDataBinding.<ViewActionButtonWithImageBinding>inflateInternal(inflater, R.layout.view_action_button_with_image, null, false, component);
    }
    public static ViewActionButtonWithImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewActionButtonWithImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one; the base
        // result is cast to this type.
        return (ViewActionButtonWithImageBinding)bind(component, view, R.layout.view_action_button_with_image);
    }
}
