/*
 * Gives typed access to the views of the activity_working_hours layout: seven
 * WorkingHoursWithDateView fields named for the weekdays, a ComposeView, an OnBoardingHeaderView,
 * two AppCompatTextViews and an ActionButton. Static inflate overloads build the tree from the
 * layout resource through ViewDataBinding.inflateInternal, and bind wraps a tree that was already
 * inflated. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its counterpart. A concrete subclass supplies the views
 * through the constructor, so each field is set once and never changes.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.WorkingHoursWithDateView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityWorkingHoursBinding extends ViewDataBinding {
  @NonNull
  public final WorkingHoursWithDateView friday;

  @NonNull
  public final ComposeView header;

  @NonNull
  public final WorkingHoursWithDateView monday;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final WorkingHoursWithDateView saturday;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final AppCompatTextView stafferName;

  @NonNull
  public final WorkingHoursWithDateView sunday;

  @NonNull
  public final WorkingHoursWithDateView thursday;

  @NonNull
  public final WorkingHoursWithDateView tuesday;

  @NonNull
  public final WorkingHoursWithDateView wednesday;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, so a subclass must pass each view in the matching position. The seven day views share
   * one type, so two of them swapped would still compile but would fill the wrong fields.
   */
  protected ActivityWorkingHoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WorkingHoursWithDateView friday, ComposeView header, WorkingHoursWithDateView monday,
      AppCompatTextView note, OnBoardingHeaderView onboardingHeader,
      WorkingHoursWithDateView saturday, ActionButton save, AppCompatTextView stafferName,
      WorkingHoursWithDateView sunday, WorkingHoursWithDateView thursday,
      WorkingHoursWithDateView tuesday, WorkingHoursWithDateView wednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friday = friday;
    this.header = header;
    this.monday = monday;
    this.note = note;
    this.onboardingHeader = onboardingHeader;
    this.saturday = saturday;
    this.save = save;
    this.stafferName = stafferName;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @NonNull
  public static ActivityWorkingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component held by DataBindingUtil to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_working_hours with root supplying layout params; the result is
    // added to root at once only when attachToRoot is true.
    return ViewDataBinding.<ActivityWorkingHoursBinding>inflateInternal(inflater, R.layout.activity_working_hours, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkingHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<ActivityWorkingHoursBinding>inflateInternal(inflater, R.layout.activity_working_hours, null, false, component);
  }

  /**
   * Use this on a view already inflated from activity_working_hours; the layout id tells
   * ViewDataBinding which binding class to create.
   */
  public static ActivityWorkingHoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkingHoursBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWorkingHoursBinding)bind(component, view, R.layout.activity_working_hours);
  }
}
