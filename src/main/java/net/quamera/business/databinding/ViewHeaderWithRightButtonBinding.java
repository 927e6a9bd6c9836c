/*
 * Holds the root LinearLayout, back image, action button and title of the
 * view_header_with_right_button layout, and gives static ways to get a binding for it. The inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads end
 * in ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is filled in wherever no
 * component is given.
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
import net.quamera.business.views.ActionButton;

public abstract class ViewHeaderWithRightButtonBinding extends ViewDataBinding {
    /**
     * Inside the subclass constructor a View parameter is also named root, so code there must
     * write this.root to reach this LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ActionButton button;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The root LinearLayout is the last argument, after the three child views.
     */
    protected ViewHeaderWithRightButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ActionButton button
        , AppCompatTextView title
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.button = button;
        this.title = title;
    }

    @NonNull
    public static ViewHeaderWithRightButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderWithRightButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only lends layout parameters.
        return ViewDataBinding.<ViewHeaderWithRightButtonBinding>inflateInternal(inflater, R.layout.view_header_with_right_button, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHeaderWithRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderWithRightButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the view is inflated detached.
        return ViewDataBinding.<ViewHeaderWithRightButtonBinding>inflateInternal(inflater, R.layout.view_header_with_right_button, null, false, component);
    }
    public static ViewHeaderWithRightButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHeaderWithRightButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of this layout.
        return (ViewHeaderWithRightButtonBinding)bind(component, view, R.layout.view_header_with_right_button);
    }
}
