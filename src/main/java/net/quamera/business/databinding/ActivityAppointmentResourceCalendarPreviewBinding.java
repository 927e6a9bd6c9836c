/*
 * Typed holder for the resource calendar preview layout, exposing a calendar pager, a header and a
 * schedule view as final fields set once in the constructor. Static inflate and bind factories
 * create the binding from a LayoutInflater or attach it to an inflated view. Overloads without a
 * component fill in DataBindingUtil's default and delegate to the deprecated variants, which name
 * the layout resource.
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
import net.quamera.business.calendar.schedule.view.ScheduleView;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAppointmentResourceCalendarPreviewBinding extends ViewDataBinding {
    @NonNull
    public final CalendarPagerView calendar;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ScheduleView schedule;
    /**
     * Views arrive already cast, in the order calendar, header, schedule; _localFieldCount sizes
     * the parent's observed-field tracking.
     */
    protected ActivityAppointmentResourceCalendarPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalendarPagerView calendar
        , SimpleTextHeaderView header
        , ScheduleView schedule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendar = calendar;
        this.header = header;
        this.schedule = schedule;
    }
    @NonNull
    public static ActivityAppointmentResourceCalendarPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentResourceCalendarPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false only uses root for layout parameters.
        return ViewDataBinding.<ActivityAppointmentResourceCalendarPreviewBinding>inflateInternal(inflater, R.layout.activity_appointment_resource_calendar_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAppointmentResourceCalendarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentResourceCalendarPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is unattached.
        return ViewDataBinding.<ActivityAppointmentResourceCalendarPreviewBinding>inflateInternal(inflater, R.layout.activity_appointment_resource_calendar_preview, null, false, component);
    }
    public static ActivityAppointmentResourceCalendarPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppointmentResourceCalendarPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Only the root view of this layout works here; the base result is cast to this type.
        return (ActivityAppointmentResourceCalendarPreviewBinding)bind(component, view, R.layout.activity_appointment_resource_calendar_preview);
    }
}
