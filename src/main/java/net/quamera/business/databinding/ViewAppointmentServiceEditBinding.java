/*
 * Declares the typed handle for the service edit layout: a relative-layout root with a main
 * layout, select text, arrow, add-ons container, label, error text and two nested bindings for
 * included layouts. The protected constructor assigns each field once. The static inflate
 * overloads build view_appointment_service_edit through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewAppointmentServiceEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addOns;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final IncludeAppointmentServiceDetailsBinding details;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView select;

  @NonNull
  public final IncludeAppointmentServiceTimeBinding waitTime;

  /**
   * Receives every view already located and cast. _localFieldCount is passed to the base class for
   * its count of observed objects.
   */
  protected ViewAppointmentServiceEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addOns, ImageView arrow,
      IncludeAppointmentServiceDetailsBinding details, AppCompatTextView error,
      AppCompatTextView label, LinearLayout mainLayout, RelativeLayout root,
      AppCompatTextView select, IncludeAppointmentServiceTimeBinding waitTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOns = addOns;
    this.arrow = arrow;
    this.details = details;
    this.error = error;
    this.label = label;
    this.mainLayout = mainLayout;
    this.root = root;
    this.select = select;
    this.waitTime = waitTime;
  }

  @NonNull
  public static ViewAppointmentServiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentServiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentServiceEditBinding>inflateInternal(inflater, R.layout.view_appointment_service_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentServiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentServiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the root without layout parameters from any container.
    return ViewDataBinding.<ViewAppointmentServiceEditBinding>inflateInternal(inflater, R.layout.view_appointment_service_edit, null, false, component);
  }

  public static ViewAppointmentServiceEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentServiceEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from view_appointment_service_edit.
    return (ViewAppointmentServiceEditBinding)bind(component, view, R.layout.view_appointment_service_edit);
  }
}
