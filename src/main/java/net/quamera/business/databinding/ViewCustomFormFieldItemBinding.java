/*
 * Gives typed access to the form-field-item layout, which exposes no child views, so the binding
 * carries only the root through ViewDataBinding. Every static inflate and bind helper targets
 * R.layout.view_custom_form_field_item. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and hand off to their deprecated counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind and return the result
 * typed as this class.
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

public abstract class ViewCustomFormFieldItemBinding extends ViewDataBinding {
    /**
     * Takes no view arguments, because the layout has no id-tagged children to expose.
     */
    protected ViewCustomFormFieldItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewCustomFormFieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomFormFieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomFormFieldItemBinding>inflateInternal(inflater, R.layout.view_custom_form_field_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomFormFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomFormFieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the caller must add the returned root to a
        // container.
        return ViewDataBinding.<ViewCustomFormFieldItemBinding>inflateInternal(inflater, R.layout.view_custom_form_field_item, null, false, component);
    }
    public static ViewCustomFormFieldItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomFormFieldItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from this layout id.
        return (ViewCustomFormFieldItemBinding)bind(component, view, R.layout.view_custom_form_field_item);
    }
}
