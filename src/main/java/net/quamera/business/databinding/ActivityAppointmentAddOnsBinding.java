/*
 * Holds direct references to the header, OK button and list views of the
 * activity_appointment_add_ons layout, and creates instances of itself. Every inflate overload
 * ends in inflateInternal with that layout id, and every bind overload ends in the base bind call.
 * The caller gets back a concrete subclass typed as this class. The shorter overloads fill in
 * DataBindingUtil's default component and pass it to the marked-deprecated forms that take an
 * explicit component.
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

public abstract class ActivityAppointmentAddOnsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton ok;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Subclasses pass views already found in the inflated tree. The fields are final, so these
     * references stay fixed for the life of the binding.
     */
    protected ActivityAppointmentAddOnsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ActionButton ok
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ok = ok;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates under root. When attachToRoot is false, root only supplies layout parameters, and
     * the caller must add the returned root view to the hierarchy itself.
     */
    @NonNull
    public static ActivityAppointmentAddOnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentAddOnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentAddOnsBinding>inflateInternal(inflater, R.layout.activity_appointment_add_ons, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAppointmentAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent with no attachment, so the inflated root gets no layout parameters from
     * a parent until it is added somewhere.
     */
    @NonNull
    @Deprecated
    public static ActivityAppointmentAddOnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentAddOnsBinding>inflateInternal(inflater, R.layout.activity_appointment_add_ons, null, false, component);
    }
    public static ActivityAppointmentAddOnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated. The cast expects that view to be the root of an
     * activity_appointment_add_ons layout.
     */
    @Deprecated
    public static ActivityAppointmentAddOnsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppointmentAddOnsBinding)bind(component, view, R.layout.activity_appointment_add_ons);
    }
}
