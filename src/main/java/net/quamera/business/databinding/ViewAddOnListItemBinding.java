/*
 * Exposes the add-on list item's views: an embedded add-on item view, a custom checkbox and a drag
 * LinearLayout. Inflating view_add_on_list_item or wrapping an existing view both lead to the base
 * class, which returns the concrete binding. That binding's constructor sets the three final
 * fields. The component-less overloads only supply the default component before delegating.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.addons.AddOnItemView;

public abstract class ViewAddOnListItemBinding extends ViewDataBinding {
    @NonNull
    public final AddOnItemView addOn;
    @NonNull
    public final CustomCheckBox checkbox;
    @NonNull
    public final LinearLayout drag;
    /**
     * The parameter order is addOn, checkbox, drag. The concrete binding must pass slots in this
     * order whatever their layout slot numbers are.
     */
    protected ViewAddOnListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddOnItemView addOn
        , CustomCheckBox checkbox
        , LinearLayout drag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOn = addOn;
        this.checkbox = checkbox;
        this.drag = drag;
    }

    @NonNull
    public static ViewAddOnListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddOnListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This and the other inflate methods all resolve R.layout.view_add_on_list_item, so the
        // binding class and the layout stay paired.
        return ViewDataBinding.<ViewAddOnListItemBinding>inflateInternal(inflater, R.layout.view_add_on_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAddOnListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAddOnListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached view with no parent layout params; attaching it is up to the caller.
        return ViewDataBinding.<ViewAddOnListItemBinding>inflateInternal(inflater, R.layout.view_add_on_list_item, null, false, component);
    }
    public static ViewAddOnListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAddOnListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result; the view passed in should come from this layout.
        return (ViewAddOnListItemBinding)bind(component, view, R.layout.view_add_on_list_item);
    }
}
