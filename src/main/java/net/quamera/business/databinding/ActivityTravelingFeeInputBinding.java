/*
 * Gives typed access to the four views of the traveling-fee input layout: an address view, a
 * decimal fee input, a header and a save button. Callers get an instance in one of two ways.
 * inflate creates the views from activity_traveling_fee_input, optionally inside a parent. bind
 * wraps a view tree that already exists. The one-, two- and three-argument forms fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * pass the layout id on to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTravelingFeeInputBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never null, as declared; callers read it directly
     * instead of calling findViewById.
     */
    @NonNull
    public final net.quamera.business.views.appointment.AppointmentTravelingAddressView address;
    @NonNull
    public final net.quamera.business.views.DecimalInputView fee;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final net.quamera.business.views.ActionButton save;
    protected ActivityTravelingFeeInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.appointment.AppointmentTravelingAddressView address
        , net.quamera.business.views.DecimalInputView fee
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , net.quamera.business.views.ActionButton save
    ) {
        // The superclass must be built before the view fields can be set. Each field then holds
        // exactly the view the subclass found.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.fee = fee;
        this.header = header;
        this.save = save;
    }
    public static ActivityTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument call keeps the caller's parent and attach choice and adds only the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTravelingFeeInputBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_traveling_fee_input, root, attachToRoot, component);
    }
    public static ActivityTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves out a parent, so the result is not attached and has no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false, as in the single-argument inflate.
        return ViewDataBinding.<ActivityTravelingFeeInputBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_traveling_fee_input, null, false, component);
    }
    public static ActivityTravelingFeeInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTravelingFeeInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_traveling_fee_input tree for the lookup by this
        // layout id to yield this binding type.
        return (ActivityTravelingFeeInputBinding)bind(component, view, net.quamera.business.R.layout.activity_traveling_fee_input);
    }
}
