/*
 * Gives typed access to the four views of the checkout discount layout, along with ways to obtain
 * it. The inflate overloads create the view tree from that layout, and the bind overloads attach
 * to a tree that already exists. Each overload without a component argument passes the default
 * component to its deprecated counterpart. Both paths end in the ViewDataBinding helpers, which
 * return a concrete subclass that has filled the final view fields through the protected
 * constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Callers hold this abstract type, and the subclass for the layout decides which found view goes
 * into each field.
 */
public abstract class ActivityPosCheckoutDiscountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clear;
    @NonNull
    public final DecimalInputView discount;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton save;
    /**
     * Each view argument must already have been found in the inflated tree, and the fields are
     * final, so they stay fixed for the life of the binding.
     */
    protected ActivityPosCheckoutDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView clear
        , DecimalInputView discount
        , SimpleTextHeaderView header
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clear = clear;
        this.discount = discount;
        this.header = header;
        this.save = save;
    }

    @NonNull
    public static ActivityPosCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing this layout resource id ties the binding to that one layout, and attachToRoot
        // decides whether the new root is added to root.
        return ViewDataBinding.<ActivityPosCheckoutDiscountBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_discount, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, so the layout parameters of its root are
        // not resolved against a container, and the caller must place the root view itself.
        return ViewDataBinding.<ActivityPosCheckoutDiscountBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_discount, null, false, component);
    }
    public static ActivityPosCheckoutDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutDiscountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the shared helper returns the base binding type.
        return (ActivityPosCheckoutDiscountBinding)bind(component, view, R.layout.activity_pos_checkout_discount);
    }
}
