/*
 * Declares the binding type for the happy hours edit layout: six views as final fields plus one
 * bindable boolean, mIsRunning. Subclasses find the views, pass them to the constructor and
 * implement setIsRunning, while getIsRunning reads the stored value back. The static inflate
 * overloads inflate R.layout.fragment_happy_hours_edit through ViewDataBinding, filling in
 * DataBindingUtil's default component when none is given. bind attaches to an already inflated
 * view.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentHappyHoursEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView dayName;
    @NonNull
    public final NumberChangeWithDescriptionView discountPicker;
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final ProximaView stop;
    @NonNull
    public final AppCompatTextView timeSlot;

    @Bindable
    protected boolean mIsRunning;

    protected FragmentHappyHoursEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView dayName
        , NumberChangeWithDescriptionView discountPicker
        , TextHeaderView header
        , ActionButton save
        , ProximaView stop
        , AppCompatTextView timeSlot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayName = dayName;
        this.discountPicker = discountPicker;
        this.header = header;
        this.save = save;
        this.stop = stop;
        this.timeSlot = timeSlot;
    }

    /**
     * FragmentHappyHoursEditBindingImpl stores the value, marks its dirty bit and notifies
     * observers of BR.isRunning.
     */
    public abstract void setIsRunning(boolean isRunning);

    /**
     * Returns the last value given to setIsRunning, or false if it was never called.
     */
    public boolean getIsRunning() {
        return mIsRunning;
    }

    @NonNull
    public static FragmentHappyHoursEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHappyHoursEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the tree is added to root; otherwise root,
        // if any, only supplies layout parameters.
        return ViewDataBinding.<FragmentHappyHoursEditBinding>inflateInternal(inflater, R.layout.fragment_happy_hours_edit, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHappyHoursEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHappyHoursEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHappyHoursEditBinding>inflateInternal(inflater, R.layout.fragment_happy_hours_edit, null, false, component);
    }
    public static FragmentHappyHoursEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHappyHoursEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result to this type.
        return (FragmentHappyHoursEditBinding)bind(component, view, R.layout.fragment_happy_hours_edit);
    }
}
