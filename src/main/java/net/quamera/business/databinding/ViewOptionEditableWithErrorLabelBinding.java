/*
 * Exposes the two views of the editable option with error label layout as final fields: an error
 * text view and an InputWithLabelView. It also offers static factories for a binding of
 * R.layout.view_option_editable_with_error_label. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal, or
 * cast the binding the parent finds for a view that already exists.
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
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewOptionEditableWithErrorLabelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final InputWithLabelView label;
    /**
     * error comes before label in the parameters. Each is stored once, and the fields cannot
     * change afterwards.
     */
    protected ViewOptionEditableWithErrorLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView error
        , InputWithLabelView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.label = label;
    }

    @NonNull
    public static ViewOptionEditableWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionEditableWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding typed as this class.
        return ViewDataBinding.<ViewOptionEditableWithErrorLabelBinding>inflateInternal(inflater, R.layout.view_option_editable_with_error_label, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionEditableWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionEditableWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view for the caller to place.
        return ViewDataBinding.<ViewOptionEditableWithErrorLabelBinding>inflateInternal(inflater, R.layout.view_option_editable_with_error_label, null, false, component);
    }
    public static ViewOptionEditableWithErrorLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionEditableWithErrorLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // The parent's bind looks up the binding for the view by this layout id, and the cast
        // narrows it to this type.
        return (ViewOptionEditableWithErrorLabelBinding)bind(component, view, R.layout.view_option_editable_with_error_label);
    }
}
