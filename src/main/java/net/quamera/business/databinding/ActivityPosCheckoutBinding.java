/*
 * Declares typed handles for the main checkout screen and the static entry points for the
 * activity_pos_checkout layout. The seven view fields include the continue button, the tip
 * selector, the item list and three text views. All are final and set once by a subclass
 * constructor. The inflate overloads funnel into ViewDataBinding.inflateInternal with this layout
 * id, and those that take no component substitute DataBindingUtil's default. bind looks up a
 * binding for an existing view with the same id and casts it.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.TipSelectionView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Abstract base: the concrete subclass finds the seven views in the inflated tree and passes them
 * in.
 */
public abstract class ActivityPosCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final AppCompatTextView fastCharge;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView platformFeeInfo;
    @NonNull
    public final AppCompatTextView quameraGiftCardInfo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TipSelectionView tipSelection;
    /**
     * The seven view parameters are in alphabetical field order. The subclass must pass its casts
     * in that same order.
     */
    protected ActivityPosCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton continueButton
        , AppCompatTextView fastCharge
        , SimpleTextHeaderView header
        , AppCompatTextView platformFeeInfo
        , AppCompatTextView quameraGiftCardInfo
        , RecyclerView recyclerView
        , TipSelectionView tipSelection
    ) {
        // The superclass gets the component, root and observed-field count before any handle is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.fastCharge = fastCharge;
        this.header = header;
        this.platformFeeInfo = platformFeeInfo;
        this.quameraGiftCardInfo = quameraGiftCardInfo;
        this.recyclerView = recyclerView;
        this.tipSelection = tipSelection;
    }

    @NonNull
    public static ActivityPosCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the component-taking overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added under root. With false, root only gives layout
        // parameters and may be null.
        return ViewDataBinding.<ActivityPosCheckoutBinding>inflateInternal(inflater, R.layout.activity_pos_checkout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Minimal form with no parent, no attach and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means layout parameters on the layout's root element are not resolved
        // until the view is placed in a parent.
        return ViewDataBinding.<ActivityPosCheckoutBinding>inflateInternal(inflater, R.layout.activity_pos_checkout, null, false, component);
    }
    public static ActivityPosCheckoutBinding bind(@NonNull View view) {
        // Attaches a binding to an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be this layout's root for the cast to this binding type to hold.
        return (ActivityPosCheckoutBinding)bind(component, view, R.layout.activity_pos_checkout);
    }
}
