/*
 * Abstract binding for a pricing-tab item layout, exposing a plain View named line and the service
 * name and price text views as final fields. All inflate and bind overloads hand
 * R.layout.view_combo_pricing_tab_item to the library, which yields the concrete subclass that
 * supplies the three views. No variables are declared, so rows are filled by callers through the
 * fields.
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

public abstract class ViewComboPricingTabItemBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView serviceName;
    @NonNull
    public final AppCompatTextView servicePrice;
    /**
     * Parameters follow field order: line, then name, then price.
     */
    protected ViewComboPricingTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View line
        , AppCompatTextView serviceName
        , AppCompatTextView servicePrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.serviceName = serviceName;
        this.servicePrice = servicePrice;
    }

    @NonNull
    public static ViewComboPricingTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root at once; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboPricingTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComboPricingTabItemBinding>inflateInternal(inflater, R.layout.view_combo_pricing_tab_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboPricingTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboPricingTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout params from a container are not applied.
        return ViewDataBinding.<ViewComboPricingTabItemBinding>inflateInternal(inflater, R.layout.view_combo_pricing_tab_item, null, false, component);
    }
    public static ViewComboPricingTabItemBinding bind(@NonNull View view) {
        // Uses the default component; the view must have been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboPricingTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewComboPricingTabItemBinding)bind(component, view, R.layout.view_combo_pricing_tab_item);
    }
}
