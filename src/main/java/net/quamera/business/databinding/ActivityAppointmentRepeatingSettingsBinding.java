/*
 * Typed holder for the repeating settings layout, giving direct access to eighteen views. These
 * include three TextWithLabelView settings, four LinearLayout containers, a tab bar, a list, a
 * scroll view holding space for the schedule with month picker, two image views and a save button.
 * The constructor sets every field once and each is final, so callers read them but never swap
 * them. Static inflate and bind factories create the binding or attach it to an inflated view.
 * Overloads without a component pass DataBindingUtil's default and delegate to the deprecated
 * variants that name the layout resource.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ScheduleWithMonthPickerView;
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAppointmentRepeatingSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomButtonsLayout;
    /**
     * Held as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View divider2;
    @NonNull
    public final TextWithLabelView endAfter;
    @NonNull
    public final TextWithLabelView endType;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final TextWithLabelView interval;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final LinearLayout labelLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * remove is an ImageView, not an ActionButton like save, so it has no ActionButton methods.
     */
    @NonNull
    public final ImageView remove;
    @NonNull
    public final LinearLayout repeatingNeverHint;
    @NonNull
    public final ActionButton save;
    /**
     * scheduleScrollView and scheduleWithMonthPicker are separate fields, so callers reach the
     * container and the picker independently.
     */
    @NonNull
    public final ScrollView scheduleScrollView;
    @NonNull
    public final ScheduleWithMonthPickerView scheduleWithMonthPicker;
    @NonNull
    public final LinearLayout seriesHint;
    @NonNull
    public final AppCompatTextView seriesHintText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView tapHint;
    /**
     * Parameters follow the alphabetical field order, which differs from the slot order used by
     * the subclass. A wrong order here would put views of the same type, such as the three
     * TextWithLabelView or four LinearLayout fields, into the wrong fields without any cast error.
     */
    protected ActivityAppointmentRepeatingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomButtonsLayout
        , View divider2
        , TextWithLabelView endAfter
        , TextWithLabelView endType
        , SimpleTextHeaderView header
        , TextWithLabelView interval
        , AppCompatTextView label
        , LinearLayout labelLayout
        , RecyclerView recyclerView
        , ImageView remove
        , LinearLayout repeatingNeverHint
        , ActionButton save
        , ScrollView scheduleScrollView
        , ScheduleWithMonthPickerView scheduleWithMonthPicker
        , LinearLayout seriesHint
        , AppCompatTextView seriesHintText
        , TabLayout tabLayout
        , ImageView tapHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButtonsLayout = bottomButtonsLayout;
        this.divider2 = divider2;
        this.endAfter = endAfter;
        this.endType = endType;
        this.header = header;
        this.interval = interval;
        this.label = label;
        this.labelLayout = labelLayout;
        this.recyclerView = recyclerView;
        this.remove = remove;
        this.repeatingNeverHint = repeatingNeverHint;
        this.save = save;
        this.scheduleScrollView = scheduleScrollView;
        this.scheduleWithMonthPicker = scheduleWithMonthPicker;
        this.seriesHint = seriesHint;
        this.seriesHintText = seriesHintText;
        this.tabLayout = tabLayout;
        this.tapHint = tapHint;
    }
    @NonNull
    public static ActivityAppointmentRepeatingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentRepeatingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return ViewDataBinding.<ActivityAppointmentRepeatingSettingsBinding>inflateInternal(inflater, R.layout.activity_appointment_repeating_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAppointmentRepeatingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentRepeatingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view comes back unattached.
        return ViewDataBinding.<ActivityAppointmentRepeatingSettingsBinding>inflateInternal(inflater, R.layout.activity_appointment_repeating_settings, null, false, component);
    }
    public static ActivityAppointmentRepeatingSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAppointmentRepeatingSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the base result is cast to this type.
        return (ActivityAppointmentRepeatingSettingsBinding)bind(component, view, R.layout.activity_appointment_repeating_settings);
    }
}
