/*
 * Declares typed handles to the thirteen id-bearing views of the fragment_bookings layout,
 * together with static factories that build a binding for that layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, both
 * with R.layout.fragment_bookings. The object returned is a subclass whose constructor supplies
 * the views. The fields are final and set once in the constructor, so a binding keeps the same
 * view instances for as long as it exists.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.calendar.schedule.view.ScheduleView;
import net.quamera.business.calendar.view.CalendarPagerView;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.CustomSwipeRefreshLayout;
import net.quamera.business.views.NotificationPopupView;
import net.quamera.business.views.calendar.CalendarAgendaView;
import net.quamera.business.views.calendar.CalendarHeaderView;

public abstract class FragmentBookingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton add;

  @NonNull
  public final CustomExtendedFloatingActionButton addAppointment;

  @NonNull
  public final CustomExtendedFloatingActionButton addTimeReservation;

  @NonNull
  public final CalendarAgendaView agenda;

  @NonNull
  public final CalendarPagerView calendarPager;

  @NonNull
  public final CustomFloatingActionButton changeLandscapeMode;

  @NonNull
  public final AppCompatTextView currentDate;

  /**
   * Typed only as View, so callers get no widget-specific API through this handle.
   */
  @NonNull
  public final View fabBackground;

  @NonNull
  public final CalendarHeaderView header;

  @NonNull
  public final CustomFloatingActionButton modeSwitch;

  @NonNull
  public final NotificationPopupView notificationPopup;

  @NonNull
  public final ScheduleView schedule;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  /**
   * _root is the layout's outermost view, kept by the base class, and _localFieldCount is the
   * number of observable fields it tracks. The thirteen view arguments arrive in alphabetical
   * order, matching the field list, not in the order the views sit in the layout.
   */
  protected FragmentBookingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFloatingActionButton add, CustomExtendedFloatingActionButton addAppointment,
      CustomExtendedFloatingActionButton addTimeReservation, CalendarAgendaView agenda,
      CalendarPagerView calendarPager, CustomFloatingActionButton changeLandscapeMode,
      AppCompatTextView currentDate, View fabBackground, CalendarHeaderView header,
      CustomFloatingActionButton modeSwitch, NotificationPopupView notificationPopup,
      ScheduleView schedule, CustomSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addAppointment = addAppointment;
    this.addTimeReservation = addTimeReservation;
    this.agenda = agenda;
    this.calendarPager = calendarPager;
    this.changeLandscapeMode = changeLandscapeMode;
    this.currentDate = currentDate;
    this.fabBackground = fabBackground;
    this.header = header;
    this.modeSwitch = modeSwitch;
    this.notificationPopup = notificationPopup;
    this.schedule = schedule;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Uses the default component from DataBindingUtil. Here root only supplies layout parameters
   * unless attachToRoot is true. With false, the caller must add the returned root view to a
   * parent itself.
   */
  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_bookings and casts the binding it gets, so this
    // method only works for that layout id.
    return ViewDataBinding.<FragmentBookingsBinding>inflateInternal(inflater, R.layout.fragment_bookings, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the view gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingsBinding>inflateInternal(inflater, R.layout.fragment_bookings, null, false, component);
  }

  /**
   * For a view already inflated from fragment_bookings. The view passed must be that layout's
   * outermost view, because the layout id handed on is fixed.
   */
  public static FragmentBookingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the binding produced for R.layout.fragment_bookings is of this
    // type.
    return (FragmentBookingsBinding)bind(component, view, R.layout.fragment_bookings);
  }
}
