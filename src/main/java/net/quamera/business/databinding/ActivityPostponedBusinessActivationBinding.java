/*
 * Binds the three identified views of R.layout.activity_postponed_business_activation: a header, a
 * value picker and an action button. The protected constructor stores the views that a subclass
 * finds in the tree. The static inflate and bind methods are the entry points that produce that
 * subclass, from a LayoutInflater or from an existing view.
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
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.OnBoardingHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityPostponedBusinessActivationBinding extends ViewDataBinding {

    @NonNull
    public final OnBoardingHeaderView header;

    @NonNull
    public final ValuePickerView picker;

    @NonNull
    public final ActionButton save;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its observer storage
     * from it.
     */
    protected ActivityPostponedBusinessActivationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, OnBoardingHeaderView header, ValuePickerView picker, ActionButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.picker = picker;
        this.save = save;
    }

    @NonNull
    public static ActivityPostponedBusinessActivationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, which DataBindingUtil returns
        // and which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPostponedBusinessActivationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPostponedBusinessActivationBinding>inflateInternal(inflater, R.layout.activity_postponed_business_activation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPostponedBusinessActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPostponedBusinessActivationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates without a parent, so the top view is not attached and gets no layout parameters
        // from a parent.
        return ViewDataBinding.<ActivityPostponedBusinessActivationBinding>inflateInternal(inflater, R.layout.activity_postponed_business_activation, null, false, bindingComponent);
    }

    public static ActivityPostponedBusinessActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPostponedBusinessActivationBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast is needed because the shared bind helper returns the base binding type.
        return (ActivityPostponedBusinessActivationBinding)bind(bindingComponent, view, R.layout.activity_postponed_business_activation);
    }
}
