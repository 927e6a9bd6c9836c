/*
 * Abstract binding for the combo pricing-tab header layout, exposing two CustomCheckBox views as
 * final fields. The inflate and bind overloads all end in the library with
 * R.layout.view_combo_pricing_tab_header, which returns the concrete subclass that passes both
 * boxes to the protected constructor. No variables are bound, so callers read and wire the boxes
 * through the fields.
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
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewComboPricingTabHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox serviceCustom;
    @NonNull
    public final CustomCheckBox serviceDefault;
    /**
     * The custom box comes before the default box here, the reverse of their slot numbers in the
     * subclass.
     */
    protected ViewComboPricingTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox serviceCustom
        , CustomCheckBox serviceDefault
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceCustom = serviceCustom;
        this.serviceDefault = serviceDefault;
    }

    @NonNull
    public static ViewComboPricingTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so both public forms share the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboPricingTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComboPricingTabHeaderBinding>inflateInternal(inflater, R.layout.view_combo_pricing_tab_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboPricingTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboPricingTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewComboPricingTabHeaderBinding>inflateInternal(inflater, R.layout.view_combo_pricing_tab_header, null, false, component);
    }
    public static ViewComboPricingTabHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboPricingTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps an already inflated header view to a binding by this layout id.
        return (ViewComboPricingTabHeaderBinding)bind(component, view, R.layout.view_combo_pricing_tab_header);
    }
}
