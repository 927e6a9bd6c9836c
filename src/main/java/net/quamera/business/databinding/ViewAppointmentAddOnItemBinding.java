/*
 * Gives typed access to an appointment add-on row: an embedded add-on item view, a number-changing
 * quantity control and an image button labelled remove. The static overloads inflate
 * view_appointment_add_on_item or wrap an existing view from it through the base class. The
 * concrete binding returned sets the three final fields. Overloads without a component supply the
 * default one before delegating.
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
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.addons.AddOnItemView;

public abstract class ViewAppointmentAddOnItemBinding extends ViewDataBinding {
    @NonNull
    public final AddOnItemView addOn;
    @NonNull
    public final NumberChangeView quantity;
    @NonNull
    public final ImageActionButton remove;
    /**
     * Parameters are in alphabetical order (addOn, quantity, remove). The concrete binding must
     * map its slots onto this order.
     */
    protected ViewAppointmentAddOnItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddOnItemView addOn
        , NumberChangeView quantity
        , ImageActionButton remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOn = addOn;
        this.quantity = quantity;
        this.remove = remove;
    }

    @NonNull
    public static ViewAppointmentAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a non-null root with attachToRoot true adds the inflated row to that container.
        return ViewDataBinding.<ViewAppointmentAddOnItemBinding>inflateInternal(inflater, R.layout.view_appointment_add_on_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentAddOnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentAddOnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row comes back detached and its root layout params are not applied.
        return ViewDataBinding.<ViewAppointmentAddOnItemBinding>inflateInternal(inflater, R.layout.view_appointment_add_on_item, null, false, component);
    }
    public static ViewAppointmentAddOnItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentAddOnItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the base class returns for an existing row view.
        return (ViewAppointmentAddOnItemBinding)bind(component, view, R.layout.view_appointment_add_on_item);
    }
}
