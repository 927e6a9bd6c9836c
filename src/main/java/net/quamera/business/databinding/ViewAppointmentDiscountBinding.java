/*
 * Gives typed access to the views of the view_appointment_discount layout: the LinearLayout
 * container and the discount text view. A caller gets an instance in one of two ways: an inflate
 * overload builds a new view tree, or bind wraps a tree that is already inflated. The overloads
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one. Those hand this layout's id to ViewDataBinding, which builds the concrete subclass.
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

public abstract class ViewAppointmentDiscountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final AppCompatTextView discount;
    /**
     * The subclass supplies both views and they go into final fields, so they refer to the same
     * views for the whole life of the binding.
     */
    protected ViewAppointmentDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView discount
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.discount = discount;
    }

    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentDiscountBinding>inflateInternal(inflater, R.layout.view_appointment_discount, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a container itself.
        return ViewDataBinding.<ViewAppointmentDiscountBinding>inflateInternal(inflater, R.layout.view_appointment_discount, null, false, component);
    }
    public static ViewAppointmentDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentDiscountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view came from view_appointment_discount, because the binding is
        // resolved by that layout id.
        return (ViewAppointmentDiscountBinding)bind(component, view, R.layout.view_appointment_discount);
    }
}
