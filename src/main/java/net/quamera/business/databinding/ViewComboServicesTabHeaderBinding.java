/*
 * Abstract binding for the combo services-tab header layout, exposing an alert text view and two
 * CustomCheckBox views, parallel and sequence, as final fields. Its inflate and bind overloads
 * pass R.layout.view_combo_services_tab_header to the library, which builds the concrete subclass
 * that supplies the three views through the protected constructor. No variables are declared, so
 * callers wire the boxes and set the alert through the fields.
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

public abstract class ViewComboServicesTabHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView alert;
    @NonNull
    public final CustomCheckBox parallel;
    @NonNull
    public final CustomCheckBox sequence;
    /**
     * Views arrive in field order: alert, parallel, sequence.
     */
    protected ViewComboServicesTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView alert
        , CustomCheckBox parallel
        , CustomCheckBox sequence
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alert = alert;
        this.parallel = parallel;
        this.sequence = sequence;
    }

    @NonNull
    public static ViewComboServicesTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboServicesTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComboServicesTabHeaderBinding>inflateInternal(inflater, R.layout.view_combo_services_tab_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboServicesTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboServicesTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root null and attachToRoot false, so the header view comes back detached.
        return ViewDataBinding.<ViewComboServicesTabHeaderBinding>inflateInternal(inflater, R.layout.view_combo_services_tab_header, null, false, component);
    }
    public static ViewComboServicesTabHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboServicesTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates a binding for a view already inflated from this layout.
        return (ViewComboServicesTabHeaderBinding)bind(component, view, R.layout.view_combo_services_tab_header);
    }
}
