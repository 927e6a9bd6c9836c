/*
 * Gives typed access to the seven views of R.layout.activity_happy_hours, including the checkbox,
 * discount control, hours text, services option, and remove and save buttons. Callers create or
 * attach the tree through the inflate and bind overloads. Each of these reaches ViewDataBinding
 * with that layout id and yields an instance whose final view fields a subclass such as
 * ActivityHappyHoursBindingImpl fills through the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityHappyHoursBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox copy;
    @NonNull
    public final NumberChangeWithDescriptionView discount;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView hours;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final OptionWithLabelView services;
    protected ActivityHappyHoursBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox copy
        , NumberChangeWithDescriptionView discount
        , SimpleTextHeaderView header
        , AppCompatTextView hours
        , ImageActionButton remove
        , ActionButton save
        , OptionWithLabelView services
    ) {
        // The three leading arguments go straight to ViewDataBinding. The seven views that follow
        // are stored in final fields in alphabetical field order, copy through services, and the
        // caller must match that order exactly.
        super(_bindingComponent, _root, _localFieldCount);
        this.copy = copy;
        this.discount = discount;
        this.header = header;
        this.hours = hours;
        this.remove = remove;
        this.save = save;
        this.services = services;
    }

    @NonNull
    public static ActivityHappyHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Root supplies layout parameters and becomes
        // the parent of the inflated tree only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHappyHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_happy_hours through ViewDataBinding.inflateInternal and returns the
        // binding created for it.
        return ViewDataBinding.<ActivityHappyHoursBinding>inflateInternal(inflater, R.layout.activity_happy_hours, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHappyHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHappyHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned tree is detached and has no
        // parent layout parameters.
        return ViewDataBinding.<ActivityHappyHoursBinding>inflateInternal(inflater, R.layout.activity_happy_hours, null, false, component);
    }
    public static ActivityHappyHoursBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHappyHoursBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a tree inflated from activity_happy_hours, and casts the
        // looked-up binding to this type.
        return (ActivityHappyHoursBinding)bind(component, view, R.layout.activity_happy_hours);
    }
}
