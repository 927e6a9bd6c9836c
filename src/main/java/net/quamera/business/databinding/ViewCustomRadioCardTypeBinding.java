/*
 * Gives typed access to the radio-card-type layout through three views: a BoostCustomerBadgeView
 * badge, an AppCompatTextView description and a CustomRadioButton radio. Each is a public final
 * field set once by the constructor. Every static inflate and bind helper targets
 * R.layout.view_custom_radio_card_type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to
 * this class.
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
import net.quamera.business.views.BoostCustomerBadgeView;
import net.quamera.business.views.CustomRadioButton;

public abstract class ViewCustomRadioCardTypeBinding extends ViewDataBinding {
    @NonNull
    public final BoostCustomerBadgeView badge;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final CustomRadioButton radio;
    /**
     * The views are taken in the order badge, description, radio, and subclasses must pass them in
     * that order.
     */
    protected ViewCustomRadioCardTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BoostCustomerBadgeView badge
        , AppCompatTextView description
        , CustomRadioButton radio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.description = description;
        this.radio = radio;
    }

    @NonNull
    public static ViewCustomRadioCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view joins root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomRadioCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomRadioCardTypeBinding>inflateInternal(inflater, R.layout.view_custom_radio_card_type, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomRadioCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomRadioCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with a null parent and not attached, so the caller adds the
        // returned root.
        return ViewDataBinding.<ViewCustomRadioCardTypeBinding>inflateInternal(inflater, R.layout.view_custom_radio_card_type, null, false, component);
    }
    public static ViewCustomRadioCardTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomRadioCardTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by this layout's id, and the cast assumes the view came from that layout.
        return (ViewCustomRadioCardTypeBinding)bind(component, view, R.layout.view_custom_radio_card_type);
    }
}
