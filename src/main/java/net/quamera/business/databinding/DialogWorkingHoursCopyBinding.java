/*
 * Exposes typed handles for the dialog that copies working hours: seven day checkboxes plus ok and
 * cancel action buttons. The static inflate overloads create the view tree from
 * dialog_working_hours_copy, and the bind overloads wrap a tree that already exists. Every path
 * reaches ViewDataBinding with DataBindingUtil's default component unless the caller supplies one.
 * The protected constructor assigns all eleven final fields once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;

public abstract class DialogWorkingHoursCopyBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  /**
   * One checkbox per weekday. This class only holds the handles and reads or writes no checked
   * state.
   */
  @NonNull
  public final CustomCheckBox friday;

  @NonNull
  public final CustomCheckBox monday;

  /**
   * Confirm button. No click handling is wired up here.
   */
  @NonNull
  public final ActionButton ok;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CustomCheckBox saturday;

  @NonNull
  public final CustomCheckBox sunday;

  @NonNull
  public final CustomCheckBox thursday;

  @NonNull
  public final CustomCheckBox tuesday;

  @NonNull
  public final CustomCheckBox wednesday;

  /**
   * Views are passed in alphabetical field order, friday before monday, not in weekday order. A
   * subclass must match this order exactly.
   */
  protected DialogWorkingHoursCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton cancel, LinearLayout content, CustomCheckBox friday, CustomCheckBox monday,
      ActionButton ok, RelativeLayout root, CustomCheckBox saturday, CustomCheckBox sunday,
      CustomCheckBox thursday, CustomCheckBox tuesday, CustomCheckBox wednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.friday = friday;
    this.monday = monday;
    this.ok = ok;
    this.root = root;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  /**
   * With attachToRoot true, the new tree is added to root. Otherwise root only shapes the layout
   * parameters.
   */
  @NonNull
  public static DialogWorkingHoursCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that provide their own binding component.
   */
  @Deprecated
  @NonNull
  public static DialogWorkingHoursCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWorkingHoursCopyBinding>inflateInternal(inflater, net.quamera.business.R.layout.dialog_working_hours_copy, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static DialogWorkingHoursCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWorkingHoursCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, like the parameterless overload.
    return ViewDataBinding.<DialogWorkingHoursCopyBinding>inflateInternal(inflater, net.quamera.business.R.layout.dialog_working_hours_copy, null, false, component);
  }

  /**
   * Wraps an existing view already inflated from dialog_working_hours_copy.
   */
  @NonNull
  public static DialogWorkingHoursCopyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWorkingHoursCopyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DialogWorkingHoursCopyBinding)bind(component, view, net.quamera.business.R.layout.dialog_working_hours_copy);
  }
}
