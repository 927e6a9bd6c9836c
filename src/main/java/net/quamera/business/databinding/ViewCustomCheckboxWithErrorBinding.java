/*
 * Gives typed access to the checkbox-with-error layout through its checkBox and error views, which
 * are public final fields set once by the constructor. Every static inflate and bind helper
 * targets R.layout.view_custom_checkbox_with_error. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts
 * do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind and return the
 * result typed as this class.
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
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewCustomCheckboxWithErrorBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final AppCompatTextView error;
    protected ViewCustomCheckboxWithErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox checkBox
        , AppCompatTextView error
    ) {
        // The local field count from the subclass goes to ViewDataBinding, which uses it to size
        // its list of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.error = error;
    }

    @NonNull
    public static ViewCustomCheckboxWithErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomCheckboxWithErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomCheckboxWithErrorBinding>inflateInternal(inflater, R.layout.view_custom_checkbox_with_error, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomCheckboxWithErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomCheckboxWithErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<ViewCustomCheckboxWithErrorBinding>inflateInternal(inflater, R.layout.view_custom_checkbox_with_error, null, false, component);
    }
    public static ViewCustomCheckboxWithErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomCheckboxWithErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout's id, and the cast assumes the view was inflated from
        // that layout.
        return (ViewCustomCheckboxWithErrorBinding)bind(component, view, R.layout.view_custom_checkbox_with_error);
    }
}
