/*
 * Declares typed handles for the add-item checkout screen and the static ways to get a binding for
 * the activity_pos_checkout_add_item layout. Inflating always ends in
 * ViewDataBinding.inflateInternal with that layout id. Variants that take no component use
 * DataBindingUtil's default one. bind instead wraps a view that already exists, through the
 * library's lookup for the same id, and casts the result. Six final view fields are filled once by
 * a subclass constructor, which gets them from the inflated tree.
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
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;
import net.quamera.business.views.menus.MenuItemView;

/**
 * Abstract: a concrete subclass locates the six views and passes them to the constructor below.
 */
public abstract class ActivityPosCheckoutAddItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addOns;
    @NonNull
    public final DecimalInputView amount;
    @NonNull
    public final MenuItemView appointments;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout products;
    @NonNull
    public final OptionWithLabelView services;
    /**
     * Parameters follow the alphabetical field order, not the order of the views in the layout.
     */
    protected ActivityPosCheckoutAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addOns
        , DecimalInputView amount
        , MenuItemView appointments
        , SimpleTextHeaderView header
        , LinearLayout products
        , OptionWithLabelView services
    ) {
        // Library setup with the component, root and field count happens before the handles are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.addOns = addOns;
        this.amount = amount;
        this.appointments = appointments;
        this.header = header;
        this.products = products;
        this.services = services;
    }

    @NonNull
    public static ActivityPosCheckoutAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers only choose the parent and whether to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root. With false, root only lends layout parameters
        // and may be null.
        return ViewDataBinding.<ActivityPosCheckoutAddItemBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_item, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Simplest entry: no parent, not attached, default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied until it is added to one.
        return ViewDataBinding.<ActivityPosCheckoutAddItemBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_item, null, false, component);
    }
    public static ActivityPosCheckoutAddItemBinding bind(@NonNull View view) {
        // Builds a binding over an existing view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutAddItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects this layout's root view, because the result is cast to this binding type for
        // this layout id.
        return (ActivityPosCheckoutAddItemBinding)bind(component, view, R.layout.activity_pos_checkout_add_item);
    }
}
