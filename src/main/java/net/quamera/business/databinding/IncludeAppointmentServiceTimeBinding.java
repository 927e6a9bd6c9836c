/*
 * Declares the single text view field of the include_appointment_service_time layout and static
 * factories that create the binding. The factories either inflate that layout or wrap a view
 * already inflated from it. Each inflate overload ends in inflateInternal with
 * R.layout.include_appointment_service_time. Each bind overload ends in the base class bind call
 * with the same id.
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

public abstract class IncludeAppointmentServiceTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView time;

  /**
   * Stores the resolved text view in a final field and passes the local field count to the base
   * constructor.
   */
  protected IncludeAppointmentServiceTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  /**
   * Uses the default component. When attachToRoot is true, the tree is added to root.
   */
  @NonNull
  public static IncludeAppointmentServiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppointmentServiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeAppointmentServiceTimeBinding>inflateInternal(inflater, net.quamera.business.R.layout.include_appointment_service_time, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the result detached.
   */
  @NonNull
  public static IncludeAppointmentServiceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppointmentServiceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeAppointmentServiceTimeBinding>inflateInternal(inflater, net.quamera.business.R.layout.include_appointment_service_time, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout.
   */
  public static IncludeAppointmentServiceTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this binding type.
   */
  @Deprecated
  public static IncludeAppointmentServiceTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeAppointmentServiceTimeBinding)bind(component, view, net.quamera.business.R.layout.include_appointment_service_time);
  }
}
