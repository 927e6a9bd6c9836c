/*
 * Gives typed access to the eight views of the checkout item edit layout, among them a header, an
 * item preview, price and quantity inputs, and remove and save buttons. The inflate overloads
 * create the tree from that layout, and the bind overloads wrap a tree that already exists. Each
 * overload without a component argument passes the default component to its deprecated
 * counterpart. All paths reach the ViewDataBinding helpers, which return the layout's concrete
 * subclass after it has filled the final fields through the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.header.SimpleTextHeaderView;
import net.quamera.business.views.pos.PosCheckoutItemView;

/**
 * Callers use this abstract type, and the subclass for the layout supplies which found view goes
 * into which field.
 */
public abstract class ActivityPosCheckoutEditItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final PosCheckoutItemView item;
    @NonNull
    public final DecimalInputView price;
    @NonNull
    public final NumberChangeView quantity;
    @NonNull
    public final AppCompatTextView quantityLabel;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final AppCompatTextView taxExcluded;
    /**
     * The view arguments come in alphabetical order of field name, so the subclass must pass them
     * in exactly this sequence; swapping the two text views would still compile.
     */
    protected ActivityPosCheckoutEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , PosCheckoutItemView item
        , DecimalInputView price
        , NumberChangeView quantity
        , AppCompatTextView quantityLabel
        , ImageActionButton remove
        , ActionButton save
        , AppCompatTextView taxExcluded
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.item = item;
        this.price = price;
        this.quantity = quantity;
        this.quantityLabel = quantityLabel;
        this.remove = remove;
        this.save = save;
        this.taxExcluded = taxExcluded;
    }

    @NonNull
    public static ActivityPosCheckoutEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so the result is the same as calling the
        // deprecated overload with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource id ties this binding to its one layout, and attachToRoot decides
        // whether the inflated root is added to root.
        return ViewDataBinding.<ActivityPosCheckoutEditItemBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_edit_item, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutEditItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<ActivityPosCheckoutEditItemBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_edit_item, null, false, component);
    }
    public static ActivityPosCheckoutEditItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutEditItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base type returned by the shared helper.
        return (ActivityPosCheckoutEditItemBinding)bind(component, view, R.layout.activity_pos_checkout_edit_item);
    }
}
