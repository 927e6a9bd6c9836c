/*
 * Gives typed, non-null access to the error, label and status text views of the
 * option-with-error-label layout, with static entry points to inflate that layout or bind to an
 * existing view. Overloads that take no component fill in DataBindingUtil.getDefaultComponent()
 * and call their deprecated twins. Those twins pass R.layout.view_option_with_error_label to the
 * ViewDataBinding base. The concrete subclass the base returns fills the fields through the
 * protected constructor.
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

public abstract class ViewOptionWithErrorLabelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView status;
    /**
     * Parameters come in alphabetical order (error, label, status). All three are
     * AppCompatTextView, so a subclass that passes slots in the wrong order compiles and runs but
     * shows text in the wrong view.
     */
    protected ViewOptionWithErrorLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView error
        , AppCompatTextView label
        , AppCompatTextView status
    ) {
        // _localFieldCount sets how many observed fields the base tracks. The shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.label = label;
        this.status = status;
    }

    @NonNull
    public static ViewOptionWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true, the inflated layout is added to
        // root; otherwise root only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_option_with_error_label and returns the binding
        // typed as this class.
        return ViewDataBinding.<ViewOptionWithErrorLabelBinding>inflateInternal(inflater, R.layout.view_option_with_error_label, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOptionWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result stays detached until the caller adds it
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithErrorLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false flag give the detached inflation.
        return ViewDataBinding.<ViewOptionWithErrorLabelBinding>inflateInternal(inflater, R.layout.view_option_with_error_label, null, false, component);
    }
    public static ViewOptionWithErrorLabelBinding bind(@NonNull View view) {
        // Binds to a view that already holds this layout, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithErrorLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the binding class. The cast narrows the general ViewDataBinding
        // result.
        return (ViewOptionWithErrorLabelBinding)bind(component, view, R.layout.view_option_with_error_label);
    }
}
