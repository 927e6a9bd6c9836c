/*
 * Gives typed access to the four views of the open register layout: a header, an opening amount
 * input, a note input and an add button. The inflate overloads build the tree from that layout,
 * and the bind overloads attach to an existing tree. Overloads without a component argument supply
 * the default component and defer to their deprecated forms. Every path ends in a ViewDataBinding
 * helper that returns the layout's concrete subclass, which fills the final fields through the
 * protected constructor.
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
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Callers hold this abstract type, and the subclass for the layout fixes which found view fills
 * each field.
 */
public abstract class ActivityPosCheckoutOpenRegisterBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final InputWithLabelView note;
    @NonNull
    public final DecimalInputView opening;
    /**
     * Arguments follow alphabetical field order, so the subclass must supply add, header, note and
     * opening in that sequence.
     */
    protected ActivityPosCheckoutOpenRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
        , SimpleTextHeaderView header
        , InputWithLabelView note
        , DecimalInputView opening
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.header = header;
        this.note = note;
        this.opening = opening;
    }

    @NonNull
    public static ActivityPosCheckoutOpenRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutOpenRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout id under the given parent; when attachToRoot is true, the new root
        // is added to that parent.
        return ViewDataBinding.<ActivityPosCheckoutOpenRegisterBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_open_register, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutOpenRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutOpenRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attaching leaves it to the caller to add the root view to a
        // container.
        return ViewDataBinding.<ActivityPosCheckoutOpenRegisterBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_open_register, null, false, component);
    }
    public static ActivityPosCheckoutOpenRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutOpenRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base binding returned by the helper to this type.
        return (ActivityPosCheckoutOpenRegisterBinding)bind(component, view, R.layout.activity_pos_checkout_open_register);
    }
}
