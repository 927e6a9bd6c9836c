/*
 * Declares typed handles for the appointment-picking checkout screen, plus static entry points
 * that create or attach a binding for the activity_pos_checkout_add_appointment layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The overloads
 * without a component supply DataBindingUtil's default one. bind goes through the library's lookup
 * for the same id and casts the result to this type. The five view fields are final and are set
 * once, by a subclass constructor that already holds the views found in the inflated tree.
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
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Abstract so that only a concrete subclass, which locates the views, can be created.
 */
public abstract class ActivityPosCheckoutAddAppointmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout appointmentSelected;
    @NonNull
    public final AppCompatTextView appointmentsForCustomer;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    protected ActivityPosCheckoutAddAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout appointmentSelected
        , AppCompatTextView appointmentsForCustomer
        , LinearLayout emptyLayout
        , SimpleTextHeaderView header
        , SimpleUpdateOnScrollRecyclerView recyclerView
    ) {
        // The superclass receives the component, root view and observed-field count before any
        // view handle is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentSelected = appointmentSelected;
        this.appointmentsForCustomer = appointmentsForCustomer;
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityPosCheckoutAddAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, so callers need only the inflater, parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutAddAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<ActivityPosCheckoutAddAppointmentBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_appointment, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCheckoutAddAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest form: no parent, no attach, default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCheckoutAddAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach, so layout parameters on the layout's root
        // element are not resolved against any parent.
        return ViewDataBinding.<ActivityPosCheckoutAddAppointmentBinding>inflateInternal(inflater, R.layout.activity_pos_checkout_add_appointment, null, false, component);
    }
    public static ActivityPosCheckoutAddAppointmentBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCheckoutAddAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of this layout. The cast assumes the lookup for this layout
        // id returns a binding of this type.
        return (ActivityPosCheckoutAddAppointmentBinding)bind(component, view, R.layout.activity_pos_checkout_add_appointment);
    }
}
