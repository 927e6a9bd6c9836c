/*
 * Holds the view references and static factories for the staff attendance list layout, and leaves
 * setModel to concrete subclasses. The inflate overloads build
 * R.layout.fragment_staff_attendance_list through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that was already inflated, and the shorter variants of both supply
 * DataBindingUtil's default component. The model field is bindable, so getModel returns whatever a
 * subclass setter last stored, or null before that.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.fragments.StaffAttendanceListFragment;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.AppointmentsHeader;

import pl.melraro.calendar.schedule.view.ScheduleView;

public abstract class FragmentStaffAttendanceListBinding extends ViewDataBinding {
  @NonNull
  public final SectionView attendancePresentSectionView;

  @NonNull
  public final RecyclerView attendanceRecyclerView;

  @NonNull
  public final ClickableSpanTextView businessClosedTodayTextView;

  @NonNull
  public final LinearLayout dragHintRootLayout;

  @NonNull
  public final AppointmentsHeader headerView;

  @NonNull
  public final RecyclerView notPresentRecyclerView;

  @NonNull
  public final ScheduleView scheduleView;

  @NonNull
  public final ImageView staffAttendanceEmptyListIconImageView;

  /**
   * Written only through the subclass's setModel. Being protected and bindable lets the generated
   * code read it when it rebinds.
   */
  @Bindable
  protected StaffAttendanceListFragment.StaffAttendanceBindingModel mModel;

  /**
   * Takes views the subclass has already located in the layout, and stores them final so a binding
   * never switches to different views. _localFieldCount tells the superclass how many observable
   * fields it tracks.
   */
  protected FragmentStaffAttendanceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SectionView attendancePresentSectionView,
      RecyclerView attendanceRecyclerView, ClickableSpanTextView businessClosedTodayTextView,
      LinearLayout dragHintRootLayout, AppointmentsHeader headerView,
      RecyclerView notPresentRecyclerView, ScheduleView scheduleView,
      ImageView staffAttendanceEmptyListIconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendancePresentSectionView = attendancePresentSectionView;
    this.attendanceRecyclerView = attendanceRecyclerView;
    this.businessClosedTodayTextView = businessClosedTodayTextView;
    this.dragHintRootLayout = dragHintRootLayout;
    this.headerView = headerView;
    this.notPresentRecyclerView = notPresentRecyclerView;
    this.scheduleView = scheduleView;
    this.staffAttendanceEmptyListIconImageView = staffAttendanceEmptyListIconImageView;
  }

  /**
   * Abstract so that the concrete binding can store the model, mark itself dirty and request a
   * rebind. The argument may be null.
   */
  public abstract void setModel(
      @Nullable StaffAttendanceListFragment.StaffAttendanceBindingModel mModel);

  @Nullable
  public StaffAttendanceListFragment.StaffAttendanceBindingModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentStaffAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStaffAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root still
    // supplies layout parameters if it is non-null.
    return ViewDataBinding.<FragmentStaffAttendanceListBinding>inflateInternal(inflater, R.layout.fragment_staff_attendance_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStaffAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStaffAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no container layout parameters and stays detached until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentStaffAttendanceListBinding>inflateInternal(inflater, R.layout.fragment_staff_attendance_list, null, false, component);
  }

  @NonNull
  public static FragmentStaffAttendanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStaffAttendanceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing hierarchy inflated from this layout. The layout id selects which binding
    // is created, and the result is cast to this type.
    return (FragmentStaffAttendanceListBinding)bind(component, view, R.layout.fragment_staff_attendance_list);
  }
}
