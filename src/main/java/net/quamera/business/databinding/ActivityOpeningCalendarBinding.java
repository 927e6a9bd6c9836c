/*
 * Gives typed access to the fourteen views of the opening-calendar layout so code can reach them
 * without findViewById. They include a ScheduleView calendar, month navigation (a month
 * ProximaView, its LinearLayout and prev and next text views), a WorkingHoursWithDateView for the
 * selected day, a floating action button with a background view, two RelativeLayout rows for
 * adding a day off or staffer time off, shifts and staff-management LinearLayouts, and a timeOffs
 * text view. The inflate overloads build the tree from R.layout.activity_opening_calendar and bind
 * wraps an existing one. The short overloads supply the default component and delegate.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.calendar.schedule.view.ScheduleView;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.WorkingHoursWithDateView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOpeningCalendarBinding extends ViewDataBinding {
    @NonNull
    public final CustomFloatingActionButton add;
    @NonNull
    public final RelativeLayout addDayOff;
    @NonNull
    public final RelativeLayout addStafferTimeOff;
    @NonNull
    public final ScheduleView calendar;
    /**
     * Declared as plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View fabBackground;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ProximaView month;
    @NonNull
    public final LinearLayout monthLayout;
    @NonNull
    public final AppCompatTextView nextMonth;
    @NonNull
    public final AppCompatTextView prevMonth;
    @NonNull
    public final WorkingHoursWithDateView selectedDay;
    @NonNull
    public final LinearLayout shifts;
    @NonNull
    public final LinearLayout staffManagement;
    @NonNull
    public final AppCompatTextView timeOffs;
    /**
     * All fourteen views come in alphabetical field order. Several share a type (prevMonth and
     * nextMonth, shifts and staffManagement, addDayOff and addStafferTimeOff), so a subclass that
     * passes two of them in swapped order compiles but wires the wrong views.
     */
    protected ActivityOpeningCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFloatingActionButton add
        , RelativeLayout addDayOff
        , RelativeLayout addStafferTimeOff
        , ScheduleView calendar
        , View fabBackground
        , SimpleTextHeaderView header
        , ProximaView month
        , LinearLayout monthLayout
        , AppCompatTextView nextMonth
        , AppCompatTextView prevMonth
        , WorkingHoursWithDateView selectedDay
        , LinearLayout shifts
        , LinearLayout staffManagement
        , AppCompatTextView timeOffs
    ) {
        // super runs first, so the base class is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.addDayOff = addDayOff;
        this.addStafferTimeOff = addStafferTimeOff;
        this.calendar = calendar;
        this.fabBackground = fabBackground;
        this.header = header;
        this.month = month;
        this.monthLayout = monthLayout;
        this.nextMonth = nextMonth;
        this.prevMonth = prevMonth;
        this.selectedDay = selectedDay;
        this.shifts = shifts;
        this.staffManagement = staffManagement;
        this.timeOffs = timeOffs;
    }

    @NonNull
    public static ActivityOpeningCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards, so all inflation goes through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOpeningCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the calendar layout into root, attaching only when attachToRoot is true; the
        // binding wraps the inflated root either way.
        return ViewDataBinding.<ActivityOpeningCalendarBinding>inflateInternal(inflater, R.layout.activity_opening_calendar, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOpeningCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOpeningCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the caller receives a detached root to attach itself, for
        // example as an activity's content view.
        return ViewDataBinding.<ActivityOpeningCalendarBinding>inflateInternal(inflater, R.layout.activity_opening_calendar, null, false, component);
    }
    public static ActivityOpeningCalendarBinding bind(@NonNull View view) {
        // Uses the default component, so the binding gets the same component as one made by
        // inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOpeningCalendarBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from the calendar layout; because the library
        // chooses the class by layout id, a view from any other layout fails the cast.
        return (ActivityOpeningCalendarBinding)bind(component, view, R.layout.activity_opening_calendar);
    }
}
