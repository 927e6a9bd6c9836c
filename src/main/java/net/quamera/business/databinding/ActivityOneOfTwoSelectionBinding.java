/*
 * Exposes the four views of a layout offering two choices: two CustomRadioCardView options, a
 * header and an ok ActionButton. An inflate overload creates the tree from
 * R.layout.activity_one_of_two_selection, and bind wraps a tree already inflated from it. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() to their deprecated twins,
 * which call ViewDataBinding. Each field is final and assigned once in the constructor.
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
import net.quamera.business.views.CustomRadioCardView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOneOfTwoSelectionBinding extends ViewDataBinding {
    @NonNull
    public final CustomRadioCardView firstOption;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton okButton;
    @NonNull
    public final CustomRadioCardView secondOption;
    /**
     * Parameters are alphabetical; firstOption and secondOption share a type, so a subclass that
     * swaps them still compiles but binds the wrong cards.
     */
    protected ActivityOneOfTwoSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRadioCardView firstOption
        , SimpleTextHeaderView header
        , ActionButton okButton
        , CustomRadioCardView secondOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.header = header;
        this.okButton = okButton;
        this.secondOption = secondOption;
    }

    @NonNull
    public static ActivityOneOfTwoSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOneOfTwoSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root and attaches only if attachToRoot is true; the binding refers to the
        // inflated layout either way.
        return ViewDataBinding.<ActivityOneOfTwoSelectionBinding>inflateInternal(inflater, R.layout.activity_one_of_two_selection, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOneOfTwoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOneOfTwoSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the returned root is detached and its layout attributes are
        // not resolved against a container.
        return ViewDataBinding.<ActivityOneOfTwoSelectionBinding>inflateInternal(inflater, R.layout.activity_one_of_two_selection, null, false, component);
    }
    public static ActivityOneOfTwoSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOneOfTwoSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding by layout id; a view from another layout fails the cast.
        return (ActivityOneOfTwoSelectionBinding)bind(component, view, R.layout.activity_one_of_two_selection);
    }
}
