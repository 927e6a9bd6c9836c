/*
 * Declares the typed handle for the view_appointment_traveling layout: six public final view
 * fields, each set once by the constructor, plus static factories. The factories either inflate
 * the layout or attach to a view that is already inflated. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * inflateInternal with the layout id, and bind goes through the library's bind the same way. A
 * subclass must pass the views in the constructor's parameter order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewAppointmentTravelingBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView address;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ProximaView directions;
    @NonNull
    public final AppCompatTextView fee;
    @NonNull
    public final LinearLayout feeLayout;
    protected ViewAppointmentTravelingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView address
        , LinearLayout addressLayout
        , ImageView arrow
        , ProximaView directions
        , AppCompatTextView fee
        , LinearLayout feeLayout
    ) {
        // The parent must be set up before the fields are assigned. _localFieldCount sizes the
        // parent's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressLayout = addressLayout;
        this.arrow = arrow;
        this.directions = directions;
        this.fee = fee;
        this.feeLayout = feeLayout;
    }

    @NonNull
    public static ViewAppointmentTravelingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentTravelingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params for the inflated root. With attachToRoot false, the
        // returned binding's root is not added to root.
        return ViewDataBinding.<ViewAppointmentTravelingBinding>inflateInternal(inflater, R.layout.view_appointment_traveling, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentTravelingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentTravelingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false gives a detached tree that has no parent layout params.
        return ViewDataBinding.<ViewAppointmentTravelingBinding>inflateInternal(inflater, R.layout.view_appointment_traveling, null, false, component);
    }
    public static ViewAppointmentTravelingBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentTravelingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view_appointment_traveling layout.
        return (ViewAppointmentTravelingBinding)bind(component, view, R.layout.view_appointment_traveling);
    }
}
