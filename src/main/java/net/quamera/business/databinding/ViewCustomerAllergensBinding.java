/*
 * Exposes the single InputWithLabelView held by the view_customer_allergens layout, together with
 * static factories that either inflate that layout or wrap a tree built from it. Both inflate
 * paths reach ViewDataBinding.inflateInternal with the fixed layout resource. Both bind paths
 * reach ViewDataBinding.bind. The library then constructs the concrete subclass, which supplies
 * the view to this class's constructor. The non-deprecated overloads differ from the deprecated
 * ones only in supplying DataBindingUtil's default component.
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
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewCustomerAllergensBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView allergens;
    /**
     * The view arrives already located in the tree, and the final field holds that same instance
     * for the binding's lifetime.
     */
    protected ViewCustomerAllergensBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView allergens
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allergens = allergens;
    }

    @NonNull
    public static ViewCustomerAllergensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerAllergensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root. When root is null, the tree is
        // returned unattached.
        return ViewDataBinding.<ViewCustomerAllergensBinding>inflateInternal(inflater, R.layout.view_customer_allergens, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerAllergensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerAllergensBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false skips both attaching and any parent-based layout
        // parameters.
        return ViewDataBinding.<ViewCustomerAllergensBinding>inflateInternal(inflater, R.layout.view_customer_allergens, null, false, component);
    }
    public static ViewCustomerAllergensBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerAllergensBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from view_customer_allergens, so a view from
        // another layout cannot be wrapped here.
        return (ViewCustomerAllergensBinding)bind(component, view, R.layout.view_customer_allergens);
    }
}
