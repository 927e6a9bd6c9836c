/*
 * Exposes the views of the activity_appointment_edit layout: an id label, a compact header, an
 * overflow action button, the list, a save button, and total and group-booking total texts with
 * their labels and row layout. Instances come only from the static factories. Each inflate
 * overload reaches inflateInternal with R.layout.activity_appointment_edit. Each bind overload
 * reaches the base bind call with the same id and casts the result. The overloads without a
 * component pull DataBindingUtil's default component and delegate to the marked-deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.compose.appointment.AppointmentHeaderSmall;

public abstract class ActivityAppointmentEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView appointmentId;
    @NonNull
    public final AppointmentHeaderSmall header;
    @NonNull
    public final ImageActionButton moreActions;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final AppCompatTextView total;
    @NonNull
    public final AppCompatTextView totalGroupBooking;
    @NonNull
    public final AppCompatTextView totalGroupBookingLabel;
    @NonNull
    public final AppCompatTextView totalLabel;
    @NonNull
    public final LinearLayout totalLayout;
    /**
     * The views are passed in the alphabetical order of the fields, not in the order the layout
     * lists them. A subclass must keep that order; total, totalGroupBooking,
     * totalGroupBookingLabel and totalLabel are all AppCompatTextView, so a misordered call still
     * compiles.
     */
    protected ActivityAppointmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appointmentId
        , AppointmentHeaderSmall header
        , ImageActionButton moreActions
        , RecyclerView recyclerView
        , ActionButton save
        , AppCompatTextView total
        , AppCompatTextView totalGroupBooking
        , AppCompatTextView totalGroupBookingLabel
        , AppCompatTextView totalLabel
        , LinearLayout totalLayout
    ) {
        // The local field count sizes the parent's table of observed fields. It is separate from
        // the number of views passed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentId = appointmentId;
        this.header = header;
        this.moreActions = moreActions;
        this.recyclerView = recyclerView;
        this.save = save;
        this.total = total;
        this.totalGroupBooking = totalGroupBooking;
        this.totalGroupBookingLabel = totalGroupBookingLabel;
        this.totalLabel = totalLabel;
        this.totalLayout = totalLayout;
    }

    /**
     * With attachToRoot false, root only lends layout parameters; with true, the tree is added to
     * it.
     */
    @NonNull
    public static ActivityAppointmentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated, but still the target of the overload above.
     */
    @NonNull
    @Deprecated
    public static ActivityAppointmentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentEditBinding>inflateInternal(inflater, R.layout.activity_appointment_edit, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent or attachment.
     */
    @NonNull
    public static ActivityAppointmentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent means the returned root has no layout parameters until it is added.
     */
    @NonNull
    @Deprecated
    public static ActivityAppointmentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentEditBinding>inflateInternal(inflater, R.layout.activity_appointment_edit, null, false, component);
    }
    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static ActivityAppointmentEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_appointment_edit layout for the result to be of
     * this type.
     */
    @Deprecated
    public static ActivityAppointmentEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppointmentEditBinding)bind(component, view, R.layout.activity_appointment_edit);
    }
}
