/*
 * Holds the seventeen views of the resource time-off details screen and the static factories for
 * the activity_resource_time_off_details layout. Besides the inputs for staffer, reason, dates,
 * hours, repeat and repeat-until, it exposes the container layouts daysLayout, hoursLayout,
 * notAllDayLayout and buttonsLayout as plain LinearLayout fields. Callers can therefore reach
 * whole groups of views as well as single inputs. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, taking DataBindingUtil's default
 * component when none is given. A subclass finds the views and assigns them once through the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityResourceTimeOffDetailsBinding extends ViewDataBinding {
    /**
     * allDay and repeat are both CustomCheckBox, so nothing but their names and argument positions
     * separates them.
     */
    @NonNull
    public final CustomCheckBox allDay;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final InputWithLabelView date;

    @NonNull
    public final InputWithLabelView dateEnd;

    @NonNull
    public final InputWithLabelView dateStart;

    @NonNull
    public final LinearLayout daysLayout;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final InputWithLabelView hourEnd;

    @NonNull
    public final InputWithLabelView hourStart;

    @NonNull
    public final LinearLayout hoursLayout;

    @NonNull
    public final LinearLayout notAllDayLayout;

    @NonNull
    public final InputWithLabelView reason;

    @NonNull
    public final ImageActionButton remove;

    @NonNull
    public final CustomCheckBox repeat;

    @NonNull
    public final InputWithLabelView repeatTill;

    @NonNull
    public final ActionButton save;

    @NonNull
    public final InputWithLabelView staffer;

    /**
     * The seventeen views follow in alphabetical field order. Eight of them are InputWithLabelView
     * and two are CustomCheckBox, so a misplaced argument still compiles and puts a view in the
     * wrong field.
     */
    protected ActivityResourceTimeOffDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    CustomCheckBox allDay, LinearLayout buttonsLayout, InputWithLabelView date,
                                                    InputWithLabelView dateEnd, InputWithLabelView dateStart, LinearLayout daysLayout,
                                                    SimpleTextHeaderView header, InputWithLabelView hourEnd, InputWithLabelView hourStart,
                                                    LinearLayout hoursLayout, LinearLayout notAllDayLayout, InputWithLabelView reason,
                                                    ImageActionButton remove, CustomCheckBox repeat, InputWithLabelView repeatTill,
                                                    ActionButton save, InputWithLabelView staffer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allDay = allDay;
        this.buttonsLayout = buttonsLayout;
        this.date = date;
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.daysLayout = daysLayout;
        this.header = header;
        this.hourEnd = hourEnd;
        this.hourStart = hourStart;
        this.hoursLayout = hoursLayout;
        this.notAllDayLayout = notAllDayLayout;
        this.reason = reason;
        this.remove = remove;
        this.repeat = repeat;
        this.repeatTill = repeatTill;
        this.save = save;
        this.staffer = staffer;
    }

    /**
     * Delegates with the default component; attachToRoot matters only when root is non-null.
     */
    @NonNull
    public static ActivityResourceTimeOffDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResourceTimeOffDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_resource_time_off_details and builds the binding from the inflated
        // tree in one step.
        return ViewDataBinding.<ActivityResourceTimeOffDetailsBinding>inflateInternal(inflater, R.layout.activity_resource_time_off_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityResourceTimeOffDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResourceTimeOffDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root to a hierarchy
        // itself.
        return ViewDataBinding.<ActivityResourceTimeOffDetailsBinding>inflateInternal(inflater, R.layout.activity_resource_time_off_details, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static ActivityResourceTimeOffDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityResourceTimeOffDetailsBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // The binder lookup is keyed by activity_resource_time_off_details, so the view must come
        // from that layout for the cast to succeed.
        return (ActivityResourceTimeOffDetailsBinding)bind(component, view, R.layout.activity_resource_time_off_details);
    }
}
