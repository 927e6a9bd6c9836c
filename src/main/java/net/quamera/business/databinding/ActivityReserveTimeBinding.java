/*
 * Exposes the seven views of the time reservation screen as final fields: header, start and end
 * date, resources, reason input, delete, cancel and save. It also provides static factories for
 * the activity_reserve_time layout. The inflate overloads go to ViewDataBinding.inflateInternal
 * with that layout id, while the bind overloads wrap a view that was already inflated. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). A subclass locates the views
 * and passes them to the protected constructor, so each field is set once and never changes.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.appointment.AppointmentResourcesView;
import net.quamera.business.views.appointment.AppointmentStartAndEndDateView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityReserveTimeBinding extends ViewDataBinding {
    /**
     * cancel and save share the ActionButton type, so only their position among the constructor
     * arguments tells them apart.
     */
    @NonNull
    public final ActionButton cancel;

    @NonNull
    public final AppointmentStartAndEndDateView date;

    @NonNull
    public final ImageActionButton delete;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final InputWithLabelView reason;

    @NonNull
    public final AppointmentResourcesView resources;

    @NonNull
    public final ActionButton save;

    /**
     * Argument order is cancel, date, delete, header, reason, resources, save. Swapping the two
     * ActionButton arguments would exchange cancel and save without a type error.
     */
    protected ActivityReserveTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ActionButton cancel, AppointmentStartAndEndDateView date, ImageActionButton delete,
                                         SimpleTextHeaderView header, InputWithLabelView reason, AppointmentResourcesView resources,
                                         ActionButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.date = date;
        this.delete = delete;
        this.header = header;
        this.reason = reason;
        this.resources = resources;
        this.save = save;
    }

    /**
     * Uses the default component. As with LayoutInflater.inflate, attachToRoot has an effect only
     * when root is non-null.
     */
    @NonNull
    public static ActivityReserveTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReserveTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReserveTimeBinding>inflateInternal(inflater, R.layout.activity_reserve_time, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReserveTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReserveTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // With a null parent and false for attaching, the returned root has no parent and no
        // parent layout params.
        return ViewDataBinding.<ActivityReserveTimeBinding>inflateInternal(inflater, R.layout.activity_reserve_time, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivityReserveTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReserveTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binder up by the activity_reserve_time layout id, so the view must come from
        // that layout for the cast to hold.
        return (ActivityReserveTimeBinding)bind(component, view, R.layout.activity_reserve_time);
    }
}
