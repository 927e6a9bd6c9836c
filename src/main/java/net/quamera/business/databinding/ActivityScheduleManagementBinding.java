/*
 * Gives typed, non-null access to the six views of the activity_schedule_management layout: a
 * header, a calendar pager, two hour text views, a scroll view and an extended floating action
 * button. Callers get an instance in one of two ways. The static inflate overloads build the view
 * tree from the layout resource, and bind wraps a tree that is already inflated. Both routes go
 * through the data binding library, which returns an instance whose constructor assigns these
 * fields once.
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

import net.quamera.business.R;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityScheduleManagementBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView businessHours;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final CalendarPagerView openingCalendar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatTextView staffHours;
    @NonNull
    public final CustomExtendedFloatingActionButton staffTimeOff;
    /**
     * Stores views that the caller has already located in the inflated tree. The subclass must
     * pass them in exactly this parameter order. _localFieldCount goes to the base class, which
     * sizes its tracking of observed fields by it.
     */
    protected ActivityScheduleManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView businessHours
        , SimpleTextHeaderView header
        , CalendarPagerView openingCalendar
        , ScrollView scrollView
        , AppCompatTextView staffHours
        , CustomExtendedFloatingActionButton staffTimeOff
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessHours = businessHours;
        this.header = header;
        this.openingCalendar = openingCalendar;
        this.scrollView = scrollView;
        this.staffHours = staffHours;
        this.staffTimeOff = staffTimeOff;
    }

    @NonNull
    public static ActivityScheduleManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which is null unless the app has set one,
        // and the component parameter accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_schedule_management under root. When
        // attachToRoot is true the new tree is added to root; when it is false root only supplies
        // layout parameters, following LayoutInflater rules.
        return ViewDataBinding.<ActivityScheduleManagementBinding>inflateInternal(inflater, R.layout.activity_schedule_management, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityScheduleManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent: the overload below passes a null root and false, so the returned tree is
        // detached and has no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityScheduleManagementBinding>inflateInternal(inflater, R.layout.activity_schedule_management, null, false, component);
    }
    public static ActivityScheduleManagementBinding bind(@NonNull View view) {
        // Use this on a view already inflated from this layout without data binding, such as an
        // activity's content view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScheduleManagementBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding from the layout id and returns it as ViewDataBinding,
        // so the cast narrows it to this type.
        return (ActivityScheduleManagementBinding)bind(component, view, R.layout.activity_schedule_management);
    }
}
