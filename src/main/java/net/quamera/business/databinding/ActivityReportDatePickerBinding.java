/*
 * Holds typed references to the three views of the report date picker screen (a header, a
 * month-and-schedule picker and a confirm button) and offers static factories that either inflate
 * the activity_report_date_picker layout or attach to a view already inflated from it. Every
 * factory ends in one of two ViewDataBinding calls: inflateInternal for new views and bind for
 * existing ones. When no component is given, the component defaults to
 * DataBindingUtil.getDefaultComponent(). Finding the views is left to a subclass, which hands them
 * to the protected constructor once; they are held in final fields.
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
import net.quamera.business.views.ScheduleWithMonthPickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityReportDatePickerBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton confirm;

    @NonNull
    public final ScheduleWithMonthPickerView datePicker;

    @NonNull
    public final SimpleTextHeaderView header;

    /**
     * Receives views that were already located in the hierarchy. _localFieldCount is the number of
     * observable fields the binding tracks and goes straight to ViewDataBinding.
     */
    protected ActivityReportDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionButton confirm,
                                              ScheduleWithMonthPickerView datePicker, SimpleTextHeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.datePicker = datePicker;
        this.header = header;
    }

    /**
     * Delegates with the default component, which is whatever was last set through
     * DataBindingUtil.setDefaultComponent and is null if nothing was set.
     */
    @NonNull
    public static ActivityReportDatePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReportDatePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportDatePickerBinding>inflateInternal(inflater, R.layout.activity_report_date_picker, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReportDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReportDatePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes a null parent and false for attaching, so the returned root has no parent and no
        // parent layout params; the caller must add it to a hierarchy.
        return ViewDataBinding.<ActivityReportDatePickerBinding>inflateInternal(inflater, R.layout.activity_report_date_picker, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_report_date_picker instead of inflating a new
     * one.
     */
    public static ActivityReportDatePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReportDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The binder is looked up by the layout id, so the cast holds only for a view that came
        // from that layout.
        return (ActivityReportDatePickerBinding)bind(component, view, R.layout.activity_report_date_picker);
    }
}
