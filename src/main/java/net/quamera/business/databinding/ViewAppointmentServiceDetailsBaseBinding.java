/*
 * Declares the typed handle for the service details base layout. It holds four public final
 * fields, set once by the protected constructor: an add-ons LinearLayout, the root LinearLayout
 * and two nested bindings for included layouts. The static inflate overloads build that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated ones that take it.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewAppointmentServiceDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addOns;

  @NonNull
  public final IncludeAppointmentServiceDetailsBinding details;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final IncludeAppointmentServiceTimeBinding waitTime;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks. The views
   * and nested bindings arrive already located and cast.
   */
  protected ViewAppointmentServiceDetailsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addOns, IncludeAppointmentServiceDetailsBinding details,
      LinearLayout root, IncludeAppointmentServiceTimeBinding waitTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOns = addOns;
    this.details = details;
    this.root = root;
    this.waitTime = waitTime;
  }

  @NonNull
  public static ViewAppointmentServiceDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentServiceDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentServiceDetailsBaseBinding>inflateInternal(inflater, R.layout.view_appointment_service_details_base, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentServiceDetailsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentServiceDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ViewAppointmentServiceDetailsBaseBinding>inflateInternal(inflater, R.layout.view_appointment_service_details_base, null, false, component);
  }

  public static ViewAppointmentServiceDetailsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentServiceDetailsBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from view_appointment_service_details_base.
    return (ViewAppointmentServiceDetailsBaseBinding)bind(component, view, R.layout.view_appointment_service_details_base);
  }
}
