/*
 * Gives typed access to the add-on item layout's views: an avatar photo, a name, a description,
 * and two price texts labelled subtotal and total. Callers either inflate view_add_on_item or bind
 * a view already inflated from it. Each overload without a component fetches the default component
 * and forwards to a deprecated overload that passes the layout id to the base class. The base
 * class builds the concrete binding, whose constructor sets the five final view fields.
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

public abstract class ViewAddOnItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final AppCompatTextView subtotalPrice;
    @NonNull
    public final AppCompatTextView totalPrice;
    /**
     * The five views arrive in alphabetical parameter order, not layout order. The concrete
     * binding picks each view from its slot and passes it in this order.
     */
    protected ViewAddOnItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , AppCompatTextView name
        , AvatarView photo
        , AppCompatTextView subtotalPrice
        , AppCompatTextView totalPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.name = name;
        this.photo = photo;
        this.subtotalPrice = subtotalPrice;
        this.totalPrice = totalPrice;
    }

    @NonNull
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root at once. False only borrows root's
        // layout params.
        return ViewDataBinding.<ViewAddOnItemBinding>inflateInternal(inflater, R.layout.view_add_on_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root element's layout params are ignored until the caller
        // adds the view to a container.
        return ViewDataBinding.<ViewAddOnItemBinding>inflateInternal(inflater, R.layout.view_add_on_item, null, false, component);
    }
    public static ViewAddOnItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAddOnItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view from view_add_on_item and casts the base result to this binding
        // type.
        return (ViewAddOnItemBinding)bind(component, view, R.layout.view_add_on_item);
    }
}
