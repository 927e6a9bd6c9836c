/*
 * Gives typed access to the checkbox and remove button of the server list row, with static
 * factories that inflate that row or bind to one already inflated. Calls without a component use
 * the default binding component and forward to the overload that takes one. Those overloads pass
 * the row layout resource to the base class, which builds the binding and returns it typed as this
 * class.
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
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.ImageActionButton;

public abstract class ViewServerListItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox checkbox;
    /**
     * Remove button of the row, typed as the custom ImageActionButton rather than a plain image
     * view.
     */
    @NonNull
    public final ImageActionButton remove;
    /**
     * Views arrive as checkbox then remove; the subclass passes them in this order even though
     * remove has the lower slot.
     */
    protected ViewServerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox checkbox
        , ImageActionButton remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.remove = remove;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root, which may be null, only
     * gives layout parameters.
     */
    @NonNull
    public static ViewServerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServerListItemBinding>inflateInternal(inflater, R.layout.view_server_list_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row lacks container layout parameters until the caller adds
     * it.
     */
    @NonNull
    public static ViewServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServerListItemBinding>inflateInternal(inflater, R.layout.view_server_list_item, null, false, component);
    }
    /**
     * Returns the binding for a view of the server list row using the default component; another
     * binding type fails the cast.
     */
    public static ViewServerListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServerListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServerListItemBinding)bind(component, view, R.layout.view_server_list_item);
    }
}
