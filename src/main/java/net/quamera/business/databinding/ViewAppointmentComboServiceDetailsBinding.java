/*
 * Gives typed access to the combo-service details layout: four views plus the binding of an
 * included service-time layout. inflate turns R.layout.view_appointment_combo_service_details into
 * a view tree and returns its binding, and bind wraps a root already inflated from it. In both
 * cases a concrete subclass locates the children and passes them to the protected constructor.
 * waitTime differs from the other fields because it is itself a ViewDataBinding: its own views are
 * reached through it, and its rebinds are coordinated by the subclass.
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
import net.quamera.business.views.DecimalInputView;

public abstract class ViewAppointmentComboServiceDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout comboChildren;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final DecimalInputView price;
    /**
     * A nested binding, not a view; its root sits inside this layout.
     */
    @NonNull
    public final IncludeAppointmentServiceTimeBinding waitTime;
    /**
     * Stores the four views and the nested binding. All are final, so they do not change after
     * construction.
     */
    protected ViewAppointmentComboServiceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout comboChildren
        , AppCompatTextView description
        , AppCompatTextView name
        , DecimalInputView price
        , IncludeAppointmentServiceTimeBinding waitTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboChildren = comboChildren;
        this.description = description;
        this.name = name;
        this.price = price;
        this.waitTime = waitTime;
    }

    /**
     * The parent supplies layout parameters; when attachToRoot is true, the inflated root is also
     * added to it.
     */
    @NonNull
    public static ViewAppointmentComboServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentComboServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentComboServiceDetailsBinding>inflateInternal(inflater, R.layout.view_appointment_combo_service_details, root, attachToRoot, component);
    }
    /**
     * No parent is passed, so the root is inflated without parent layout parameters and left
     * detached.
     */
    @NonNull
    public static ViewAppointmentComboServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentComboServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentComboServiceDetailsBinding>inflateInternal(inflater, R.layout.view_appointment_combo_service_details, null, false, component);
    }
    /**
     * Uses the default component, and expects the root view of this layout.
     */
    public static ViewAppointmentComboServiceDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base bind returns a ViewDataBinding, so the cast narrows it to this type.
     */
    @Deprecated
    public static ViewAppointmentComboServiceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAppointmentComboServiceDetailsBinding)bind(component, view, R.layout.view_appointment_combo_service_details);
    }
}
