/*
 * Declares the binding type for the digital flyer popup layout, giving callers its continue and
 * skip buttons as final fields set once in the constructor. Static inflate overloads create the
 * layout and its binding; the overloads lacking a component argument fill in DataBindingUtil's
 * default component. bind wraps a view already inflated from that layout.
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

public abstract class FragmentDigitalFlyerPopupBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final ActionButton skipButton;
    /**
     * Only subclasses build this type; they pass the two buttons already found in the inflated
     * tree.
     */
    protected FragmentDigitalFlyerPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton continueButton
        , ActionButton skipButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.skipButton = skipButton;
    }

    @NonNull
    public static FragmentDigitalFlyerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is always inflated by R.layout.fragment_digital_flyer_popup. root and
        // attachToRoot follow LayoutInflater rules, so root is used for layout parameters even
        // when the tree is not attached.
        return ViewDataBinding.<FragmentDigitalFlyerPopupBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer_popup, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDigitalFlyerPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDigitalFlyerPopupBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer_popup, null, false, component);
    }
    public static FragmentDigitalFlyerPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDigitalFlyerPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this binding's type.
        return (FragmentDigitalFlyerPopupBinding)bind(component, view, R.layout.fragment_digital_flyer_popup);
    }
}
