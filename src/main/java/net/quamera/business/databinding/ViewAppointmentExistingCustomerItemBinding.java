/*
 * Gives typed access to the views of the view_appointment_existing_customer_item layout: a
 * CustomRadioButton, a name text view, phone and email views of type LockableCustomerDataTextView,
 * and an AvatarView photo. An instance comes either from an inflate overload, which creates a new
 * view tree, or from bind, which wraps a tree already inflated from this layout. Overloads without
 * a component argument forward DataBindingUtil's default component to the overloads that take one.
 * Those overloads pass this layout's id to ViewDataBinding.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomRadioButton;
import net.quamera.business.views.LockableCustomerDataTextView;

public abstract class ViewAppointmentExistingCustomerItemBinding extends ViewDataBinding {
    @NonNull
    public final LockableCustomerDataTextView email;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final LockableCustomerDataTextView phone;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final CustomRadioButton radio;
    /**
     * The views arrive in alphabetical order: email, name, phone, photo, radio. A subclass must
     * keep that order, because phone and email share a type and a swap between them would still
     * compile.
     */
    protected ViewAppointmentExistingCustomerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LockableCustomerDataTextView email
        , AppCompatTextView name
        , LockableCustomerDataTextView phone
        , AvatarView photo
        , CustomRadioButton radio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.photo = photo;
        this.radio = radio;
    }

    @NonNull
    public static ViewAppointmentExistingCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false still lets the inflater use root to size the
        // layout, without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentExistingCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentExistingCustomerItemBinding>inflateInternal(inflater, R.layout.view_appointment_existing_customer_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentExistingCustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentExistingCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned tree is detached, so the caller
        // must attach its root view.
        return ViewDataBinding.<ViewAppointmentExistingCustomerItemBinding>inflateInternal(inflater, R.layout.view_appointment_existing_customer_item, null, false, component);
    }
    public static ViewAppointmentExistingCustomerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentExistingCustomerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from view_appointment_existing_customer_item,
        // since the binding is looked up by that layout id.
        return (ViewAppointmentExistingCustomerItemBinding)bind(component, view, R.layout.view_appointment_existing_customer_item);
    }
}
