/*
 * Declares the binding type for the happy hours days setup layout, exposing its continue button,
 * discount picker, header and hours recycler view as final fields. A subclass finds these views
 * and passes them to the constructor. The static inflate overloads inflate
 * R.layout.fragment_happy_hours_days_setup through ViewDataBinding, defaulting the component to
 * DataBindingUtil's default component. bind attaches a binding to a view already inflated from
 * that layout.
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
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentHappyHoursDaysSetupBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final NumberChangeWithDescriptionView discountPicker;
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final RecyclerView hoursView;
    /**
     * _localFieldCount is the number of observable fields the base class tracks;
     * FragmentHappyHoursDaysSetupBindingImpl passes 0.
     */
    protected FragmentHappyHoursDaysSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton continueButton
        , NumberChangeWithDescriptionView discountPicker
        , TextHeaderView header
        , RecyclerView hoursView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.discountPicker = discountPicker;
        this.header = header;
        this.hoursView = hoursView;
    }

    @NonNull
    public static FragmentHappyHoursDaysSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHappyHoursDaysSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflater. A non-null root with attachToRoot true adds
        // the tree to root, while false uses root only for layout parameters.
        return ViewDataBinding.<FragmentHappyHoursDaysSetupBinding>inflateInternal(inflater, R.layout.fragment_happy_hours_days_setup, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHappyHoursDaysSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHappyHoursDaysSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attachToRoot return a detached tree.
        return ViewDataBinding.<FragmentHappyHoursDaysSetupBinding>inflateInternal(inflater, R.layout.fragment_happy_hours_days_setup, null, false, component);
    }
    public static FragmentHappyHoursDaysSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHappyHoursDaysSetupBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this layout's binding type.
        return (FragmentHappyHoursDaysSetupBinding)bind(component, view, R.layout.fragment_happy_hours_days_setup);
    }
}
