/*
 * Gives typed access to the views of the view_appointment_subbooking_discount layout: a
 * DecimalInputView named price, and promotion, regularPrice and serviceName text views. An
 * instance comes either from an inflate overload, which builds a new view tree, or from bind,
 * which wraps a tree already inflated from this layout. Overloads without a component argument
 * pass DataBindingUtil's default component to the overloads that take one. Those overloads give
 * this layout's id to ViewDataBinding, which builds the concrete subclass.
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
import net.quamera.business.views.DecimalInputView;

public abstract class ViewAppointmentSubbookingDiscountBinding extends ViewDataBinding {
    @NonNull
    public final DecimalInputView price;
    @NonNull
    public final AppCompatTextView promotion;
    @NonNull
    public final AppCompatTextView regularPrice;
    @NonNull
    public final AppCompatTextView serviceName;
    /**
     * The parameters are in alphabetical order. The three text views share the AppCompatTextView
     * type, so a subclass must keep the order, because a swap among them would still compile.
     */
    protected ViewAppointmentSubbookingDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DecimalInputView price
        , AppCompatTextView promotion
        , AppCompatTextView regularPrice
        , AppCompatTextView serviceName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.promotion = promotion;
        this.regularPrice = regularPrice;
        this.serviceName = serviceName;
    }

    @NonNull
    public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Using root with attachToRoot false gives the layout its parent's layout params without
        // adding it to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentSubbookingDiscountBinding>inflateInternal(inflater, R.layout.view_appointment_subbooking_discount, root, attachToRoot, component);
    }
    @NonNull
    public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentSubbookingDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned tree is detached and the caller
        // must attach its root.
        return ViewDataBinding.<ViewAppointmentSubbookingDiscountBinding>inflateInternal(inflater, R.layout.view_appointment_subbooking_discount, null, false, component);
    }
    public static ViewAppointmentSubbookingDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAppointmentSubbookingDiscountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from view_appointment_subbooking_discount,
        // because bind resolves the binding by that layout id.
        return (ViewAppointmentSubbookingDiscountBinding)bind(component, view, R.layout.view_appointment_subbooking_discount);
    }
}
