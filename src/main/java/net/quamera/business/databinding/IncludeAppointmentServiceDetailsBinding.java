/*
 * Declares five typed view fields for the include_appointment_service_details layout, along with
 * static factories that create the binding. The factories either inflate the layout or wrap a view
 * already inflated from it. Each inflate overload ends in inflateInternal with
 * R.layout.include_appointment_service_details. Each bind overload ends in the base class bind
 * call with the same layout id.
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

import net.quamera.business.views.TextViewWithImages;

public abstract class IncludeAppointmentServiceDetailsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextViewWithImages description;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  /**
   * Assigns each resolved view to its final field. Fields are never reassigned after construction.
   * The base constructor receives the local field count.
   */
  protected IncludeAppointmentServiceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithImages description, AppCompatTextView label, View line,
      AppCompatTextView name, AppCompatTextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.label = label;
    this.line = line;
    this.name = name;
    this.price = price;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated tree is added to root as a
   * child.
   */
  @NonNull
  public static IncludeAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when not null, supplies layout parameters for the inflated tree's top view.
   */
  @NonNull
  @Deprecated
  public static IncludeAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeAppointmentServiceDetailsBinding>inflateInternal(inflater, net.quamera.business.R.layout.include_appointment_service_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and its top layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static IncludeAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent and false for attaching.
   */
  @NonNull
  @Deprecated
  public static IncludeAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeAppointmentServiceDetailsBinding>inflateInternal(inflater, net.quamera.business.R.layout.include_appointment_service_details, null, false, component);
  }

  /**
   * Wraps an already inflated view from this layout with the default component.
   */
  public static IncludeAppointmentServiceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this binding type.
   */
  @Deprecated
  public static IncludeAppointmentServiceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeAppointmentServiceDetailsBinding)bind(component, view, net.quamera.business.R.layout.include_appointment_service_details);
  }
}
