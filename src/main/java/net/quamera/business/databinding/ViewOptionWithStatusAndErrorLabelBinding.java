/*
 * Exposes the error and label texts and the SmallBookingStatusView status of the
 * view_option_with_status_and_error_label layout as final fields. Static factories either inflate
 * that layout or attach to a view built from it; the overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call the library's
 * inflateInternal or bind with this layout id. Fields are set once in the protected constructor
 * and never reassigned.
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
import net.quamera.business.views.SmallBookingStatusView;

public abstract class ViewOptionWithStatusAndErrorLabelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final SmallBookingStatusView status;
    /**
     * Takes the views in parameter order and stores them without checks; the caller supplies the
     * non-null views.
     */
    protected ViewOptionWithStatusAndErrorLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView error
        , AppCompatTextView label
        , SmallBookingStatusView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.label = label;
        this.status = status;
    }

    /**
     * When attachToRoot is false, root is used only for layout parameters and the caller adds the
     * returned root view later.
     */
    @NonNull
    public static ViewOptionWithStatusAndErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithStatusAndErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewOptionWithStatusAndErrorLabelBinding>inflateInternal(inflater, R.layout.view_option_with_status_and_error_label, root, attachToRoot, component);
    }
    /**
     * Inflates detached: no parent and no parent layout parameters, so the caller must add the
     * root view itself.
     */
    @NonNull
    public static ViewOptionWithStatusAndErrorLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithStatusAndErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewOptionWithStatusAndErrorLabelBinding>inflateInternal(inflater, R.layout.view_option_with_status_and_error_label, null, false, component);
    }
    /**
     * Only works on a view that was inflated from view_option_with_status_and_error_label, since
     * the two-argument form casts the library's result to this type.
     */
    public static ViewOptionWithStatusAndErrorLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithStatusAndErrorLabelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewOptionWithStatusAndErrorLabelBinding)bind(component, view, R.layout.view_option_with_status_and_error_label);
    }
}
