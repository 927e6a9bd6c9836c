/*
 * Declares the typed handles for a schedule view with a month picker: a month label between
 * previous and next arrow images, plus their LinearLayout. Static inflate and bind methods pass
 * the view_schedule_with_month_picker layout id to the data binding library, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.calendar.schedule.view.ScheduleView;

public abstract class ViewScheduleWithMonthPickerBinding extends ViewDataBinding {
  @NonNull
  public final ScheduleView schedule;

  @NonNull
  public final AppCompatTextView scheduleMonth;

  @NonNull
  public final LinearLayout scheduleMonthLayout;

  /**
   * The next and previous arrows are plain ImageViews; click handling is left to whoever holds the
   * binding, since the layout declares no variables.
   */
  @NonNull
  public final ImageView scheduleMonthNext;

  @NonNull
  public final ImageView scheduleMonthPrev;

  /**
   * Parameter order follows the alphabetical field order, not layout order, so subclasses must
   * pass views in that position.
   */
  protected ViewScheduleWithMonthPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScheduleView schedule, AppCompatTextView scheduleMonth,
      LinearLayout scheduleMonthLayout, ImageView scheduleMonthNext, ImageView scheduleMonthPrev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schedule = schedule;
    this.scheduleMonth = scheduleMonth;
    this.scheduleMonthLayout = scheduleMonthLayout;
    this.scheduleMonthNext = scheduleMonthNext;
    this.scheduleMonthPrev = scheduleMonthPrev;
  }

  @NonNull
  public static ViewScheduleWithMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleWithMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleWithMonthPickerBinding>inflateInternal(inflater, R.layout.view_schedule_with_month_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScheduleWithMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleWithMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleWithMonthPickerBinding>inflateInternal(inflater, R.layout.view_schedule_with_month_picker, null, false, component);
  }

  public static ViewScheduleWithMonthPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScheduleWithMonthPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the result.
    return (ViewScheduleWithMonthPickerBinding)bind(component, view, R.layout.view_schedule_with_month_picker);
  }
}
