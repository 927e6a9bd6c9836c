/*
 * Holds typed references to six views in the view_customer_appointments layout. These are an
 * UpdateOnScrollRecyclerView, a LottieAnimationView, a CustomSwipeRefreshLayout, an
 * OptionSelectorView, a ScrollView and an AppCompatTextView inside it. Callers get an instance
 * through the static inflate overloads, which create the tree from that layout resource, or
 * through bind, which wraps an existing tree. Every overload ends in ViewDataBinding's
 * inflateInternal or bind. The library then runs the concrete subclass's constructor, which passes
 * the six views, already found in the tree, to this class's constructor. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.CustomSwipeRefreshLayout;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public abstract class ViewCustomerAppointmentsBinding extends ViewDataBinding {
    @NonNull
    public final UpdateOnScrollRecyclerView appointmentsList;
    @NonNull
    public final LottieAnimationView loader;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final OptionSelectorView timeSelector;
    @NonNull
    public final ScrollView zeroState;
    @NonNull
    public final AppCompatTextView zeroStateText;
    /**
     * The parameter order here is fixed, and subclasses must pass the views in this order. It does
     * not follow the id slot numbers: loader is the second argument but comes from slot 5.
     */
    protected ViewCustomerAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UpdateOnScrollRecyclerView appointmentsList
        , LottieAnimationView loader
        , CustomSwipeRefreshLayout swipeRefreshLayout
        , OptionSelectorView timeSelector
        , ScrollView zeroState
        , AppCompatTextView zeroStateText
    ) {
        // The superclass is set up with the root view before any field is assigned, so the fields
        // refer to views inside that root.
        super(_bindingComponent, _root, _localFieldCount);
        this.appointmentsList = appointmentsList;
        this.loader = loader;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timeSelector = timeSelector;
        this.zeroState = zeroState;
        this.zeroStateText = zeroStateText;
    }

    @NonNull
    public static ViewCustomerAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is hard-coded. Only the parent, the attach choice and the component
        // come from the caller.
        return ViewDataBinding.<ViewCustomerAppointmentsBinding>inflateInternal(inflater, R.layout.view_customer_appointments, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent with attachToRoot false, so the returned tree is detached and the
        // caller must add it to a parent later.
        return ViewDataBinding.<ViewCustomerAppointmentsBinding>inflateInternal(inflater, R.layout.view_customer_appointments, null, false, component);
    }
    public static ViewCustomerAppointmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerAppointmentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that ViewDataBinding.bind resolved the view to this layout's binding,
        // which requires the view to be the root of a view_customer_appointments tree.
        return (ViewCustomerAppointmentsBinding)bind(component, view, R.layout.view_customer_appointments);
    }
}
