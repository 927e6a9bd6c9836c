/*
 * Gives callers typed handles on the four text views of the service variant item layout, by
 * inflating that layout afresh or by wrapping a view tree that already exists. Overloads without a
 * component argument pass DataBindingUtil's default component to their twins, so every path ends
 * in inflateInternal or the inherited bind with the same layout resource.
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

public abstract class ViewServiceVariantItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView duration;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView priceType;
    protected ViewServiceVariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView duration
        , AppCompatTextView label
        , AppCompatTextView price
        , AppCompatTextView priceType
    ) {
        // The superclass keeps the root and the number of observed fields; the view references set
        // below are final, so they stay tied to this one inflated tree.
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.label = label;
        this.price = price;
        this.priceType = priceType;
    }

    @NonNull
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent, if any, only lends its layout params and the caller
        // adds the root view itself.
        return ViewDataBinding.<ViewServiceVariantItemBinding>inflateInternal(inflater, R.layout.view_service_variant_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServiceVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceVariantItemBinding>inflateInternal(inflater, R.layout.view_service_variant_item, null, false, component);
    }
    public static ViewServiceVariantItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceVariantItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class the inherited lookup builds for this view, and
        // the result is cast back to this type.
        return (ViewServiceVariantItemBinding)bind(component, view, R.layout.view_service_variant_item);
    }
}
