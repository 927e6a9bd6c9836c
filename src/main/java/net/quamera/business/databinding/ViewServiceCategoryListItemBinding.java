/*
 * Gives typed access to the two views with ids in the view_service_category_list_item layout: an
 * image named expanded and a text view named name. An instance comes from inflating the layout
 * through an inflate overload or from wrapping an inflated root with bind. Each path goes through
 * ViewDataBinding, which creates the concrete subclass that fills the final fields once. The
 * overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated ones.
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

public abstract class ViewServiceCategoryListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView expanded;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Takes views already located by the subclass and keeps them in final fields for the life of
     * this binding.
     */
    protected ViewServiceCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView expanded
        , AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expanded = expanded;
        this.name = name;
    }

    @NonNull
    public static ViewServiceCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A non-null parent supplies layout params for the inflated root; attachToRoot true also adds
     * the root to that parent.
     */
    @NonNull
    @Deprecated
    public static ViewServiceCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceCategoryListItemBinding>inflateInternal(inflater, R.layout.view_service_category_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned root is not attached anywhere and the caller
     * must add it.
     */
    @NonNull
    @Deprecated
    public static ViewServiceCategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceCategoryListItemBinding>inflateInternal(inflater, R.layout.view_service_category_list_item, null, false, component);
    }
    /**
     * The view must be the root of a view_service_category_list_item layout, since the lookup
     * result is cast to this type.
     */
    public static ViewServiceCategoryListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceCategoryListItemBinding)bind(component, view, R.layout.view_service_category_list_item);
    }
}
