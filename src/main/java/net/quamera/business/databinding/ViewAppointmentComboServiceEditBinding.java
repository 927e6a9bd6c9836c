/*
 * Exposes the views of the combo-service editing layout (a children container and the description,
 * edit, error and name texts), plus the binding of its included service-time layout. inflate
 * creates the tree from R.layout.view_appointment_combo_service_edit, and bind wraps an existing
 * root. Either way, a concrete subclass finds the children and hands them to the protected
 * constructor, after which callers read the fields directly. comboChildren is a bare LinearLayout,
 * so its child rows are managed by callers. waitTime is a nested ViewDataBinding rather than a
 * view.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewAppointmentComboServiceEditBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout comboChildren;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView edit;
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final AppCompatTextView name;
    /**
     * A nested binding for the included layout; its views are reached through it.
     */
    @NonNull
    public final IncludeAppointmentServiceTimeBinding waitTime;
    /**
     * Parameters arrive in alphabetical field order, and the subclass must pass a value of the
     * matching type in each position.
     */
    protected ViewAppointmentComboServiceEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout comboChildren
        , AppCompatTextView description
        , AppCompatTextView edit
        , AppCompatTextView error
        , AppCompatTextView name
        , IncludeAppointmentServiceTimeBinding waitTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboChildren = comboChildren;
        this.description = description;
        this.edit = edit;
        this.error = error;
        this.name = name;
        this.waitTime = waitTime;
    }

    /**
     * Inflates with the default component. The parent gives layout parameters, and receives the
     * view only when attachToRoot is true.
     */
    @NonNull
    public static ViewAppointmentComboServiceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentComboServiceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentComboServiceEditBinding>inflateInternal(inflater, R.layout.view_appointment_combo_service_edit, root, attachToRoot, component);
    }
    /**
     * Detached inflation: a null parent and attachToRoot false.
     */
    @NonNull
    public static ViewAppointmentComboServiceEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentComboServiceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentComboServiceEditBinding>inflateInternal(inflater, R.layout.view_appointment_combo_service_edit, null, false, component);
    }
    /**
     * Expects a root view inflated from this layout.
     */
    public static ViewAppointmentComboServiceEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Narrows the ViewDataBinding returned by the base bind to this type.
     */
    @Deprecated
    public static ViewAppointmentComboServiceEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAppointmentComboServiceEditBinding)bind(component, view, R.layout.view_appointment_combo_service_edit);
    }
}
