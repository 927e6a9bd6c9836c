/*
 * Exposes the six id-bearing views of the loyalty card deadline layout: a header, three radio
 * buttons, a value picker and an OK button. Static factories either inflate
 * activity_loyalty_card_deadline through ViewDataBinding.inflateInternal or attach to an existing
 * view through ViewDataBinding.bind. A subclass then supplies the views through the protected
 * constructor. The fields are final and set once, so they stay valid for the life of the binding.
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
import net.quamera.business.views.CustomRadioButton;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyCardDeadlineBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton okButton;
    @NonNull
    public final ValuePickerView picker;
    @NonNull
    public final CustomRadioButton radioFromCardIssue;
    @NonNull
    public final CustomRadioButton radioFromLastAppointment;
    @NonNull
    public final CustomRadioButton radioNever;

    /**
     * Takes its views in alphabetical field order: header, okButton, picker, then the three radio
     * buttons. Callers must keep this order, because the three radios share a type and a swap
     * would compile yet wire the wrong button.
     */
    protected ActivityLoyaltyCardDeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleTextHeaderView header, ActionButton okButton, ValuePickerView picker,
        CustomRadioButton radioFromCardIssue, CustomRadioButton radioFromLastAppointment,
        CustomRadioButton radioNever) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.okButton = okButton;
        this.picker = picker;
        this.radioFromCardIssue = radioFromCardIssue;
        this.radioFromLastAppointment = radioFromLastAppointment;
        this.radioNever = radioNever;
    }

    /**
     * A null root is allowed; then attachToRoot has nothing to attach to, and the tree comes back
     * without parent layout params.
     */
    @NonNull
    public static ActivityLoyaltyCardDeadlineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDeadlineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardDeadlineBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_deadline, root, attachToRoot, component);
    }

    /**
     * Equivalent to the three-argument inflate with a null root and attachToRoot false.
     */
    @NonNull
    public static ActivityLoyaltyCardDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDeadlineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardDeadlineBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_deadline, null, false, component);
    }

    /**
     * Uses the default component. The view must have been inflated from
     * activity_loyalty_card_deadline for the cast in the two-argument form to hold.
     */
    @NonNull
    public static ActivityLoyaltyCardDeadlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDeadlineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyCardDeadlineBinding)bind(component, view, R.layout.activity_loyalty_card_deadline);
    }
}
