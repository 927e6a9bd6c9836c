/*
 * Exposes the container, hint and label views of the add-ons editing layout as final fields, and
 * offers static ways to obtain them. inflate builds the tree from
 * R.layout.view_appointment_add_ons_edit, and bind wraps a root already built from it. Both return
 * a concrete subclass that finds the three views before this constructor stores them. addOns is a
 * plain LinearLayout, so any rows it shows are added by callers rather than through this binding.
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
import net.quamera.business.views.HintView;

public abstract class ViewAppointmentAddOnsEditBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addOns;
    @NonNull
    public final HintView hint;
    @NonNull
    public final AppCompatTextView label;
    /**
     * Stores the located views. Because the fields are final, a binding keeps the same three views
     * for its lifetime.
     */
    protected ViewAppointmentAddOnsEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addOns
        , HintView hint
        , AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOns = addOns;
        this.hint = hint;
        this.label = label;
    }

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is false, the parent only
     * lends layout parameters.
     */
    @NonNull
    public static ViewAppointmentAddOnsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentAddOnsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentAddOnsEditBinding>inflateInternal(inflater, R.layout.view_appointment_add_ons_edit, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root comes back detached.
     */
    @NonNull
    public static ViewAppointmentAddOnsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentAddOnsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentAddOnsEditBinding>inflateInternal(inflater, R.layout.view_appointment_add_ons_edit, null, false, component);
    }
    /**
     * The view must be the root of this layout, since the layout id given to bind chooses the
     * binding class.
     */
    public static ViewAppointmentAddOnsEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Narrows the ViewDataBinding returned by the base bind to this type.
     */
    @Deprecated
    public static ViewAppointmentAddOnsEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAppointmentAddOnsEditBinding)bind(component, view, R.layout.view_appointment_add_ons_edit);
    }
}
