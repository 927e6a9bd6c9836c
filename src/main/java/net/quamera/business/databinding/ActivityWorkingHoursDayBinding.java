/*
 * Gives typed access to seven views of the working hours day layout: a header with a switch, an
 * hours list, default-hours and description texts, a divider layout, a save button and a shift
 * header. Static inflate and bind methods reach R.layout.activity_working_hours_day through
 * ViewDataBinding, which returns the concrete binding. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.HeaderWithSwitchView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityWorkingHoursDayBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView defaultHours;
    /**
     * The header is a HeaderWithSwitchView, unlike shiftHeader, which is a SimpleTextHeaderView.
     */
    @NonNull
    public final HeaderWithSwitchView header;
    @NonNull
    public final RecyclerView hours;
    /**
     * A LinearLayout typed field, so callers get layout-level access to it, not just View.
     */
    @NonNull
    public final LinearLayout lineHorizontal;
    @NonNull
    public final AppCompatTextView openingHoursDsc;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final SimpleTextHeaderView shiftHeader;
    /**
     * The seven parameters follow field order, from defaultHours to shiftHeader, and a subclass
     * must pass its casts in this order.
     */
    protected ActivityWorkingHoursDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView defaultHours
        , HeaderWithSwitchView header
        , RecyclerView hours
        , LinearLayout lineHorizontal
        , AppCompatTextView openingHoursDsc
        , ActionButton save
        , SimpleTextHeaderView shiftHeader
    ) {
        // The local field count is passed to the base for observed fields; this class keeps only
        // the seven view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultHours = defaultHours;
        this.header = header;
        this.hours = hours;
        this.lineHorizontal = lineHorizontal;
        this.openingHoursDsc = openingHoursDsc;
        this.save = save;
        this.shiftHeader = shiftHeader;
    }

    @NonNull
    public static ActivityWorkingHoursDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWorkingHoursDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true also adds the root to the parent; false only applies the parent's
        // layout params to it.
        return ViewDataBinding.<ActivityWorkingHoursDayBinding>inflateInternal(inflater, R.layout.activity_working_hours_day, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWorkingHoursDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWorkingHoursDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent returns a detached root whose layout_ attributes have nothing to resolve
        // against.
        return ViewDataBinding.<ActivityWorkingHoursDayBinding>inflateInternal(inflater, R.layout.activity_working_hours_day, null, false, component);
    }
    public static ActivityWorkingHoursDayBinding bind(@NonNull View view) {
        // Binds an already inflated tree instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWorkingHoursDayBinding bind(@NonNull View view, @Nullable Object component) {
        // The base resolves the binding registered for this layout id on the view, and the result
        // is cast to this type.
        return (ActivityWorkingHoursDayBinding)bind(component, view, R.layout.activity_working_hours_day);
    }
}
