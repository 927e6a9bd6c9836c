/*
 * Exposes the title, description and icon of a walkthrough category item as public final fields
 * and provides inflate and bind entry points for R.layout.view_walkthroughs_category_item. Each
 * inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in
 * ViewDataBinding.bind. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * used. The fields are final, so a subclass constructor must pass all three views at creation.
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

public abstract class ViewWalkthroughsCategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Only subclasses call this, with views they already located. _localFieldCount is how many
     * observable fields the base class tracks.
     */
    protected ViewWalkthroughsCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView iconView
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.iconView = iconView;
        this.title = title;
    }

    @NonNull
    public static ViewWalkthroughsCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the view joins root. If it is false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWalkthroughsCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWalkthroughsCategoryItemBinding>inflateInternal(inflater, R.layout.view_walkthroughs_category_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWalkthroughsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated item is not attached, for example before an adapter
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWalkthroughsCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewWalkthroughsCategoryItemBinding>inflateInternal(inflater, R.layout.view_walkthroughs_category_item, null, false, component);
    }
    public static ViewWalkthroughsCategoryItemBinding bind(@NonNull View view) {
        // view should be the root of this item layout, since the layout id selects the binding
        // class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWalkthroughsCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind mapping the layout id to a subclass of this type.
        return (ViewWalkthroughsCategoryItemBinding)bind(component, view, R.layout.view_walkthroughs_category_item);
    }
}
