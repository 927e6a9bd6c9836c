/*
 * Gives typed access to the two InputWithLabelView fields, start and end, of the
 * view_appointment_start_and_end_date layout. An instance comes either from an inflate overload,
 * which builds a new view tree, or from bind, which wraps a tree already inflated from this
 * layout. The overloads without a component argument forward DataBindingUtil's default component
 * to the overloads that take one. Those overloads pass this layout's id to ViewDataBinding.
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
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewAppointmentStartAndEndDateBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView end;
    @NonNull
    public final InputWithLabelView start;
    /**
     * end comes before start because the parameters are in alphabetical order. Both have the same
     * type, so a subclass that swaps them still compiles but exposes the dates reversed.
     */
    protected ViewAppointmentStartAndEndDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView end
        , InputWithLabelView start
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.end = end;
        this.start = start;
    }

    @NonNull
    public static ViewAppointmentStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentStartAndEndDateBinding>inflateInternal(inflater, R.layout.view_appointment_start_and_end_date, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentStartAndEndDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the tree detached, so the caller must add the
        // root view to a container.
        return ViewDataBinding.<ViewAppointmentStartAndEndDateBinding>inflateInternal(inflater, R.layout.view_appointment_start_and_end_date, null, false, component);
    }
    public static ViewAppointmentStartAndEndDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentStartAndEndDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from view_appointment_start_and_end_date, since
        // the binding is looked up by that layout id.
        return (ViewAppointmentStartAndEndDateBinding)bind(component, view, R.layout.view_appointment_start_and_end_date);
    }
}
