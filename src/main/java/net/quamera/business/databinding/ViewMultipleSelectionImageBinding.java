/*
 * Gives typed access to the two views of the multiple-selection image layout: an ImageView and an
 * InputWithLabelView. Each static inflate or bind overload without a component delegates to its
 * deprecated twin with DataBindingUtil's default component. inflateInternal then builds
 * R.layout.view_multiple_selection_image, or the library's bind wraps an existing tree. A subclass
 * constructor fills the final fields once, from views it has already located.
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

public abstract class ViewMultipleSelectionImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final InputWithLabelView number;
    /**
     * Callers pass image before number. This order is independent of the slot order the subclass
     * uses when it reads the views from its lookup array.
     */
    protected ViewMultipleSelectionImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , InputWithLabelView number
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.number = number;
    }

    @NonNull
    public static ViewMultipleSelectionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMultipleSelectionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent and attach flag are forwarded as given. The two-argument form below fixes them to
        // null and false.
        return ViewDataBinding.<ViewMultipleSelectionImageBinding>inflateInternal(inflater, R.layout.view_multiple_selection_image, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMultipleSelectionImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMultipleSelectionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag return the tree detached from any view group.
        return ViewDataBinding.<ViewMultipleSelectionImageBinding>inflateInternal(inflater, R.layout.view_multiple_selection_image, null, false, component);
    }
    public static ViewMultipleSelectionImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMultipleSelectionImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from R.layout.view_multiple_selection_image,
        // because the layout id decides which binding class is built.
        return (ViewMultipleSelectionImageBinding)bind(component, view, R.layout.view_multiple_selection_image);
    }
}
