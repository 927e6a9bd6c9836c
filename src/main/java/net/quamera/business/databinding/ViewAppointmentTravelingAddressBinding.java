/*
 * Gives typed access to the views of the view_appointment_traveling_address layout: two address
 * line text views, an arrow ImageView and a ProximaView named directions. An instance comes either
 * from an inflate overload, which builds a new view tree, or from bind, which wraps a tree already
 * inflated from this layout. Overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads hand this layout's id to
 * ViewDataBinding, which builds the concrete subclass that fills the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewAppointmentTravelingAddressBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addressLine1;
    @NonNull
    public final AppCompatTextView addressLine2;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ProximaView directions;
    /**
     * The parameters follow alphabetical order. addressLine1 and addressLine2 share a type, so a
     * subclass that swaps them still compiles but shows the lines in reverse.
     */
    protected ViewAppointmentTravelingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView addressLine1
        , AppCompatTextView addressLine2
        , ImageView arrow
        , ProximaView directions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // All four views are stored in final fields, so they keep referring to the same views for
        // the life of the binding.
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.arrow = arrow;
        this.directions = directions;
    }

    @NonNull
    public static ViewAppointmentTravelingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root with attachToRoot false gives the inflated layout its parent's layout params
        // without adding it to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentTravelingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentTravelingAddressBinding>inflateInternal(inflater, R.layout.view_appointment_traveling_address, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentTravelingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentTravelingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a detached tree, which the caller must add
        // to a container itself.
        return ViewDataBinding.<ViewAppointmentTravelingAddressBinding>inflateInternal(inflater, R.layout.view_appointment_traveling_address, null, false, component);
    }
    public static ViewAppointmentTravelingAddressBinding bind(@NonNull View view) {
        // Forwards DataBindingUtil's default component so that both bind overloads resolve the
        // same way.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentTravelingAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from view_appointment_traveling_address,
        // since the binding is looked up by that layout id.
        return (ViewAppointmentTravelingAddressBinding)bind(component, view, R.layout.view_appointment_traveling_address);
    }
}
