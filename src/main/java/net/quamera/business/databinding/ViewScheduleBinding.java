/*
 * Declares the typed handles for the schedule layout: a month label, a row of seven day labels, a
 * paging content area, a month tile view and a bottom line. The static inflate and bind methods
 * are how callers get an instance; each passes the view_schedule layout id to the data binding
 * library, which builds the concrete subclass. The overloads without a component argument supply
 * DataBindingUtil's default component.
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
import net.quamera.business.calendar.schedule.view.ScheduleViewPager;
import net.quamera.business.calendar.view.CalendarTileView;

public abstract class ViewScheduleBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout container;

  /**
   * The seven day labels are separate fields, firstDay through seventhDay, and like every field
   * here they are declared in alphabetical order, not weekday order.
   */
  @NonNull
  public final AppCompatTextView fifthDay;

  @NonNull
  public final AppCompatTextView firstDay;

  @NonNull
  public final AppCompatTextView fourthDay;

  @NonNull
  public final CalendarTileView monthView;

  @NonNull
  public final ScheduleViewPager scheduleContentPager;

  @NonNull
  public final LinearLayout scheduleDaysList;

  @NonNull
  public final AppCompatTextView scheduleMonth;

  @NonNull
  public final AppCompatTextView secondDay;

  @NonNull
  public final AppCompatTextView seventhDay;

  @NonNull
  public final AppCompatTextView sixthDay;

  @NonNull
  public final AppCompatTextView thirdDay;

  /**
   * Parameters follow the same alphabetical order as the fields, so a subclass must pass each view
   * in that position; the local field count goes straight to the parent.
   */
  protected ViewScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, RelativeLayout container, AppCompatTextView fifthDay,
      AppCompatTextView firstDay, AppCompatTextView fourthDay, CalendarTileView monthView,
      ScheduleViewPager scheduleContentPager, LinearLayout scheduleDaysList,
      AppCompatTextView scheduleMonth, AppCompatTextView secondDay, AppCompatTextView seventhDay,
      AppCompatTextView sixthDay, AppCompatTextView thirdDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.container = container;
    this.fifthDay = fifthDay;
    this.firstDay = firstDay;
    this.fourthDay = fourthDay;
    this.monthView = monthView;
    this.scheduleContentPager = scheduleContentPager;
    this.scheduleDaysList = scheduleDaysList;
    this.scheduleMonth = scheduleMonth;
    this.secondDay = secondDay;
    this.seventhDay = seventhDay;
    this.sixthDay = sixthDay;
    this.thirdDay = thirdDay;
  }

  @NonNull
  public static ViewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleBinding>inflateInternal(inflater, R.layout.view_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleBinding>inflateInternal(inflater, R.layout.view_schedule, null, false, component);
  }

  public static ViewScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the existing view up against the view_schedule layout id and casts the resulting
    // binding to this type.
    return (ViewScheduleBinding)bind(component, view, R.layout.view_schedule);
  }
}
