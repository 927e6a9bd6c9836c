/*
 * Gives callers typed handles on the six views of the service variant list item layout: four text
 * views, a plain View named line and a DecimalInputView for the price. The static inflate methods
 * create the tree from the layout resource and bind wraps one that already exists; overloads
 * lacking a component argument hand DataBindingUtil's default component to their twins, so each
 * path reaches the same layout id.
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
import net.quamera.business.views.DecimalInputView;

public abstract class ViewServiceVariantListItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView mobileService;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final DecimalInputView price;
    @NonNull
    public final AppCompatTextView warning;
    protected ViewServiceVariantListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , View line
        , AppCompatTextView mobileService
        , AppCompatTextView name
        , DecimalInputView price
        , AppCompatTextView warning
    ) {
        // The references are final and come from the subclass constructor, which finds each view
        // by id before this runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.line = line;
        this.mobileService = mobileService;
        this.name = name;
        this.price = price;
        this.warning = warning;
    }

    @NonNull
    public static ViewServiceVariantListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating under root with attachToRoot true adds the new tree to root as well as
        // returning its binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServiceVariantListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceVariantListItemBinding>inflateInternal(inflater, R.layout.view_service_variant_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServiceVariantListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServiceVariantListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null as parent means the returned root has no parent layout params and is not
        // attached anywhere.
        return ViewDataBinding.<ViewServiceVariantListItemBinding>inflateInternal(inflater, R.layout.view_service_variant_list_item, null, false, component);
    }
    public static ViewServiceVariantListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServiceVariantListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the inherited lookup choosing the binding class that matches this
        // layout id.
        return (ViewServiceVariantListItemBinding)bind(component, view, R.layout.view_service_variant_list_item);
    }
}
