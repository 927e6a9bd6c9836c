/*
 * Typed holder for the existing-customer layout, with four public final view references set once
 * by the constructor. Static factories either inflate the layout or attach to a view that is
 * already inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to its deprecated counterpart, which passes the layout resource id to
 * the base class.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAppointmentExistingCustomerBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    @NonNull
    public final ActionButton cancel;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Subclasses pass the views already cast, in the order add, cancel, header, recyclerView.
     * _localFieldCount tells the base class how many observed fields to track.
     */
    protected ActivityAppointmentExistingCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
        , ActionButton cancel
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.cancel = cancel;
        this.header = header;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static ActivityAppointmentExistingCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentExistingCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.<ActivityAppointmentExistingCustomerBinding>inflateInternal(inflater, R.layout.activity_appointment_existing_customer, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAppointmentExistingCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentExistingCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above but with no parent, so the returned root view is detached and has no
        // parent layout parameters.
        return ViewDataBinding.<ActivityAppointmentExistingCustomerBinding>inflateInternal(inflater, R.layout.activity_appointment_existing_customer, null, false, component);
    }
    public static ActivityAppointmentExistingCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppointmentExistingCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result of the base bind is cast to this
        // type.
        return (ActivityAppointmentExistingCustomerBinding)bind(component, view, R.layout.activity_appointment_existing_customer);
    }
}
