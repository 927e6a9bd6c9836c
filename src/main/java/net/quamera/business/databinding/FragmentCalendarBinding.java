/*
 * Gives typed access to sixteen views of the fragment_calendar layout. Among them are four
 * CustomFloatingActionButtons, three CustomExtendedFloatingActionButtons, the agenda, pager and
 * schedule views, a header, a notification popup and a swipe-refresh container. The inflate
 * overloads build the tree from the layout resource, and the bind overloads wrap an existing tree.
 * Each returns this abstract type, whose fields are filled once, by a subclass, through the
 * protected constructor. No-component forms pass DataBindingUtil's default component to their
 * deprecated counterparts.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton add;

  @NonNull
  public final CustomExtendedFloatingActionButton addAppointment;

  @NonNull
  public final CustomExtendedFloatingActionButton addTimeOff;

  @NonNull
  public final CustomExtendedFloatingActionButton addTimeReservation;

  @NonNull
  public final CalendarAgendaView agenda;

  @NonNull
  public final CalendarPagerView calendarPager;

  @NonNull
  public final CustomFloatingActionButton changeLandscapeMode;

  @NonNull
  public final CustomFloatingActionButton copilot;

  @NonNull
  public final AppCompatTextView currentDate;

  /**
   * fabBackground is typed only as View, so code that needs a particular subclass must cast it
   * itself.
   */
  @NonNull
  public final View fabBackground;

  @NonNull
  public final CalendarHeaderView header;

  @NonNull
  public final CustomFloatingActionButton modeSwitch;

  @NonNull
  public final ImageView modeSwitchIndicator;

  @NonNull
  public final NotificationPopupView notificationPopup;

  @NonNull
  public final ScheduleView schedule;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The sixteen parameters follow the fields' alphabetical order, and several share a type. add,
   * changeLandscapeMode, copilot and modeSwitch are all CustomFloatingActionButton.
   * addAppointment, addTimeOff and addTimeReservation are all CustomExtendedFloatingActionButton.
   * A swap within either group compiles yet wires the wrong view to a field.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFloatingActionButton add, CustomExtendedFloatingActionButton addAppointment,
      CustomExtendedFloatingActionButton addTimeOff,
      CustomExtendedFloatingActionButton addTimeReservation, CalendarAgendaView agenda,
      CalendarPagerView calendarPager, CustomFloatingActionButton changeLandscapeMode,
      CustomFloatingActionButton copilot, AppCompatTextView currentDate, View fabBackground,
      CalendarHeaderView header, CustomFloatingActionButton modeSwitch,
      ImageView modeSwitchIndicator, NotificationPopupView notificationPopup, ScheduleView schedule,
      CustomSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addAppointment = addAppointment;
    this.addTimeOff = addTimeOff;
    this.addTimeReservation = addTimeReservation;
    this.agenda = agenda;
    this.calendarPager = calendarPager;
    this.changeLandscapeMode = changeLandscapeMode;
    this.copilot = copilot;
    this.currentDate = currentDate;
    this.fabBackground = fabBackground;
    this.header = header;
    this.modeSwitch = modeSwitch;
    this.modeSwitchIndicator = modeSwitchIndicator;
    this.notificationPopup = notificationPopup;
    this.schedule = schedule;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. false leaves it detached and only borrows
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned tree is detached and its root gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a fragment_calendar tree, and the library's result is
    // cast to this type.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
