/*
 * Declares the typed handle for the service details layout. Its details field is an
 * AppointmentServiceDetailsBaseView itself, set beside two nested bindings (details2 and
 * processingTime) and the root LinearLayout. The protected constructor assigns the four fields
 * once. The static inflate and bind overloads create or wrap the layout through ViewDataBinding,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.appointment.AppointmentServiceDetailsBaseView;

public abstract class ViewAppointmentServiceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppointmentServiceDetailsBaseView details;

  @NonNull
  public final IncludeAppointmentServiceDetailsBinding details2;

  @NonNull
  public final IncludeAppointmentServiceTimeBinding processingTime;

  @NonNull
  public final LinearLayout root;

  /**
   * The two included bindings and the custom view are passed in already resolved. _localFieldCount
   * is forwarded to the base class unchanged.
   */
  protected ViewAppointmentServiceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppointmentServiceDetailsBaseView details,
      IncludeAppointmentServiceDetailsBinding details2,
      IncludeAppointmentServiceTimeBinding processingTime, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    this.details2 = details2;
    this.processingTime = processingTime;
    this.root = root;
  }

  @NonNull
  public static ViewAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentServiceDetailsBinding>inflateInternal(inflater, R.layout.view_appointment_service_details, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root receives no layout parameters from a container.
    return ViewDataBinding.<ViewAppointmentServiceDetailsBinding>inflateInternal(inflater, R.layout.view_appointment_service_details, null, false, component);
  }

  public static ViewAppointmentServiceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentServiceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // view_appointment_service_details.
    return (ViewAppointmentServiceDetailsBinding)bind(component, view, R.layout.view_appointment_service_details);
  }
}
