/*
 * Abstract binding for the combo pricing-tab layout, holding its price label, RecyclerView and
 * total-price text view as final fields. Each inflate and bind overload resolves to
 * R.layout.view_combo_pricing_tab in the library, which creates the concrete subclass that
 * supplies the three views through the protected constructor. No variables are declared, so what
 * the views show is set by callers through the fields.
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

public abstract class ViewComboPricingTabBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView comboPriceLabel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView totalComboPrice;
    /**
     * Views arrive in field order; the subclass maps its array slots to this order.
     */
    protected ViewComboPricingTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView comboPriceLabel
        , RecyclerView recyclerView
        , AppCompatTextView totalComboPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboPriceLabel = comboPriceLabel;
        this.recyclerView = recyclerView;
        this.totalComboPrice = totalComboPrice;
    }

    @NonNull
    public static ViewComboPricingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, the same value the single-argument
        // overload uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboPricingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComboPricingTabBinding>inflateInternal(inflater, R.layout.view_combo_pricing_tab, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboPricingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboPricingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attachToRoot: the view is built detached and without parent layout
        // params.
        return ViewDataBinding.<ViewComboPricingTabBinding>inflateInternal(inflater, R.layout.view_combo_pricing_tab, null, false, component);
    }
    public static ViewComboPricingTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboPricingTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library builds the binding class tied to this layout id.
        return (ViewComboPricingTabBinding)bind(component, view, R.layout.view_combo_pricing_tab);
    }
}
