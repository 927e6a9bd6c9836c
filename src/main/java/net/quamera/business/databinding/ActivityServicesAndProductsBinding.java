/*
 * Provides final typed fields for the add-ons container, text header, scroll view and labelled
 * option of activity_services_and_products, plus static inflate and bind entry points for that
 * layout. Each entry point hands the layout's resource id to ViewDataBinding.inflateInternal or
 * bind. The concrete subclass produced there fills the fields once through the protected
 * constructor. Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServicesAndProductsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addOns;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final OptionWithLabelView services;
    /**
     * Arguments are in field-name order, which is not the slot order the subclass uses for them.
     */
    protected ActivityServicesAndProductsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addOns
        , SimpleTextHeaderView header
        , ScrollView scrollView
        , OptionWithLabelView services
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOns = addOns;
        this.header = header;
        this.scrollView = scrollView;
        this.services = services;
    }

    @NonNull
    public static ActivityServicesAndProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component through to the library along with this layout id; the
     * three-argument overload supplies the default component.
     */
    @NonNull
    @Deprecated
    public static ActivityServicesAndProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicesAndProductsBinding>inflateInternal(inflater, R.layout.activity_services_and_products, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root stays detached and gets no layout parameters
     * from a container until the caller adds it.
     */
    @NonNull
    public static ActivityServicesAndProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServicesAndProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicesAndProductsBinding>inflateInternal(inflater, R.layout.activity_services_and_products, null, false, component);
    }
    /**
     * Expects a view inflated from activity_services_and_products, whose tree supplies the four
     * fields.
     */
    public static ActivityServicesAndProductsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityServicesAndProductsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityServicesAndProductsBinding)bind(component, view, R.layout.activity_services_and_products);
    }
}
