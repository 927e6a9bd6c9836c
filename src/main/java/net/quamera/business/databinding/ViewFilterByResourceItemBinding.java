/*
 * Exposes five views of the view_filter_by_resource_item layout as public final fields: a
 * checkbox, an avatar, two text views and a plain View called availability. Static inflate
 * overloads build the tree through ViewDataBinding.inflateInternal, and bind wraps an existing
 * tree. Each overload without a component fills in DataBindingUtil.getDefaultComponent() and calls
 * its deprecated twin. ViewFilterByResourceItemBindingImpl passes the mapped views into the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewFilterByResourceItemBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers needing a specific widget type must cast it themselves.
     */
    @NonNull
    public final View availability;
    @NonNull
    public final CustomCheckBox checkbox;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AvatarView photo;

    /**
     * The parameter order differs from the order of the layout's ids, so the subclass must pass
     * its bindings slots in exactly this sequence.
     */
    protected ViewFilterByResourceItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View availability, CustomCheckBox checkbox,
        AppCompatTextView description, AppCompatTextView name, AvatarView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availability = availability;
        this.checkbox = checkbox;
        this.description = description;
        this.name = name;
        this.photo = photo;
    }

    @NonNull
    public static ViewFilterByResourceItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. root serves as parent, or with attachToRoot false
        // only as the source of layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static ViewFilterByResourceItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id R.layout.view_filter_by_resource_item ties this class to a single layout
        // resource.
        return ViewDataBinding.<ViewFilterByResourceItemBinding>inflateInternal(inflater, R.layout.view_filter_by_resource_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFilterByResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static ViewFilterByResourceItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false mean the returned root carries no parent layout
        // params.
        return ViewDataBinding.<ViewFilterByResourceItemBinding>inflateInternal(inflater, R.layout.view_filter_by_resource_item, null, false, component);
    }

    @NonNull
    public static ViewFilterByResourceItemBinding bind(@NonNull View view) {
        // Use this on a view that is already inflated, such as a list item view created elsewhere.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #bind(View)}
      */
    @Deprecated
    @NonNull
    public static ViewFilterByResourceItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view's binding being of this layout's type, and any other type
        // throws ClassCastException.
        return (ViewFilterByResourceItemBinding)bind(component, view, R.layout.view_filter_by_resource_item);
    }
}
