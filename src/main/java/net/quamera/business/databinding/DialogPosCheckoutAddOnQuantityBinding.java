/*
 * Declares typed handles for the add-on quantity dialog's four views, plus the static ways to get
 * a binding for R.layout.dialog_pos_checkout_add_on_quantity. The inflate and bind overloads that
 * take no component fill in DataBindingUtil's default component and delegate to the overloads that
 * take one. Those overloads call into ViewDataBinding with the layout id. A subclass supplies the
 * view instances through the protected constructor, which stores them in public final fields.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.addons.AddOnItemView;

/**
 * Each field is set once in the constructor and never reassigned, so callers may keep a reference
 * for the binding's lifetime.
 */
public abstract class DialogPosCheckoutAddOnQuantityBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    @NonNull
    public final AddOnItemView addOn;
    @NonNull
    public final ActionButton cancel;
    @NonNull
    public final NumberChangeView quantity;
    /**
     * _localFieldCount goes straight to ViewDataBinding; the views arrive in the same order as the
     * fields are declared.
     */
    protected DialogPosCheckoutAddOnQuantityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
        , AddOnItemView addOn
        , ActionButton cancel
        , NumberChangeView quantity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.addOn = addOn;
        this.cancel = cancel;
        this.quantity = quantity;
    }

    /**
     * Uses the default component; when attachToRoot is false, root only provides layout parameters
     * and the caller adds getRoot() itself.
     */
    @NonNull
    public static DialogPosCheckoutAddOnQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPosCheckoutAddOnQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and returns the binding, cast to this
        // type.
        return ViewDataBinding.<DialogPosCheckoutAddOnQuantityBinding>inflateInternal(inflater, R.layout.dialog_pos_checkout_add_on_quantity, root, attachToRoot, component);
    }
    /**
     * Uses the default component and no parent.
     */
    @NonNull
    public static DialogPosCheckoutAddOnQuantityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPosCheckoutAddOnQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view gets no layout parameters from
        // a container.
        return ViewDataBinding.<DialogPosCheckoutAddOnQuantityBinding>inflateInternal(inflater, R.layout.dialog_pos_checkout_add_on_quantity, null, false, component);
    }
    /**
     * Wraps a view that is already inflated from this layout, using the default component.
     */
    public static DialogPosCheckoutAddOnQuantityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPosCheckoutAddOnQuantityBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding for the view; the cast narrows it to this type.
        return (DialogPosCheckoutAddOnQuantityBinding)bind(component, view, R.layout.dialog_pos_checkout_add_on_quantity);
    }
}
