/*
 * Holds typed references to the views of the view_pos_checkout_add_item_and_discount layout, so
 * callers reach them without looking views up by id: two LinearLayout rows, each paired with a
 * CustomFloatingActionButton. Every inflate and bind overload ends in a ViewDataBinding call that
 * takes this layout's resource id. The library creates the concrete subclass, and the result is
 * cast back to this type. The fields are final and set once in the constructor, so each binding
 * keeps the same views for its whole lifetime.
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
import net.quamera.business.views.CustomFloatingActionButton;

public abstract class ViewPosCheckoutAddItemAndDiscountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addItem;
    @NonNull
    public final CustomFloatingActionButton addItemButton;
    @NonNull
    public final LinearLayout discount;
    @NonNull
    public final CustomFloatingActionButton discountButton;
    /**
     * Subclasses must pass the views in exactly this order. addItem and discount are both
     * LinearLayout, and the two buttons share a type, so swapping either pair still compiles but
     * wires each field to the wrong view.
     */
    protected ViewPosCheckoutAddItemAndDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addItem
        , CustomFloatingActionButton addItemButton
        , LinearLayout discount
        , CustomFloatingActionButton discountButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addItem = addItem;
        this.addItemButton = addItemButton;
        this.discount = discount;
        this.discountButton = discountButton;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true, the inflated layout is
     * added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ViewPosCheckoutAddItemAndDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes this layout's resource id to inflateInternal, which inflates it and returns the
     * binding typed by the explicit type argument.
     */
    @NonNull
    @Deprecated
    public static ViewPosCheckoutAddItemAndDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPosCheckoutAddItemAndDiscountBinding>inflateInternal(inflater, R.layout.view_pos_checkout_add_item_and_discount, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the new root view has no layout parameters
     * from a container until the caller adds it somewhere.
     */
    @NonNull
    public static ViewPosCheckoutAddItemAndDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosCheckoutAddItemAndDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosCheckoutAddItemAndDiscountBinding>inflateInternal(inflater, R.layout.view_pos_checkout_add_item_and_discount, null, false, component);
    }
    /**
     * The view must already be the root of this layout. The library's binding for it is cast to
     * this type.
     */
    public static ViewPosCheckoutAddItemAndDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosCheckoutAddItemAndDiscountBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPosCheckoutAddItemAndDiscountBinding)bind(component, view, R.layout.view_pos_checkout_add_item_and_discount);
    }
}
