/*
 * Exposes the nine named views of the fragment_boost_enable layout as typed final fields:
 * navigation and action buttons, price and start labels, a promotion tools container, a terms
 * input with its checkbox, and a terms-required container. Static inflate and bind factories
 * create or attach an instance. The overloads without a component argument use DataBindingUtil's
 * default component and delegate to the overloads that take one. Those pass
 * R.layout.fragment_boost_enable to ViewDataBinding, which builds the concrete subclass and runs
 * the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ProximaCheckBox;

public abstract class FragmentBoostEnableBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ActionButton cancel;
    @NonNull
    public final ProximaView cost;
    @NonNull
    public final ActionButton profileSupport;
    @NonNull
    public final LinearLayout promotionTools;
    @NonNull
    public final ProximaView start;
    @NonNull
    public final InputWithLabelView terms;
    @NonNull
    public final ProximaCheckBox termsCheckBox;
    @NonNull
    public final LinearLayout termsRequired;
    /**
     * The nine views are taken in alphabetical field order, not in layout order, so a subclass
     * must match this exact parameter sequence.
     */
    protected FragmentBoostEnableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ActionButton cancel
        , ProximaView cost
        , ActionButton profileSupport
        , LinearLayout promotionTools
        , ProximaView start
        , InputWithLabelView terms
        , ProximaCheckBox termsCheckBox
        , LinearLayout termsRequired
    ) {
        // The superclass records the root view and the observed-field count before the view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.cancel = cancel;
        this.cost = cost;
        this.profileSupport = profileSupport;
        this.promotionTools = promotionTools;
        this.start = start;
        this.terms = terms;
        this.termsCheckBox = termsCheckBox;
        this.termsRequired = termsRequired;
    }

    @NonNull
    public static FragmentBoostEnableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostEnableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed through unchecked; a null component works the same as the
        // no-component overloads whenever the default component is itself null.
        return ViewDataBinding.<FragmentBoostEnableBinding>inflateInternal(inflater, R.layout.fragment_boost_enable, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBoostEnableBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view has no layout parameters until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostEnableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostEnableBinding>inflateInternal(inflater, R.layout.fragment_boost_enable, null, false, component);
    }
    public static FragmentBoostEnableBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBoostEnableBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_boost_enable.
        return (FragmentBoostEnableBinding)bind(component, view, R.layout.fragment_boost_enable);
    }
}
