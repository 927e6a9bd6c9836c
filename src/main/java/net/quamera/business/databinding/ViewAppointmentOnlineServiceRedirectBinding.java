/*
 * Gives typed access to the view tree of the view_appointment_online_service_redirect layout,
 * whose one exposed child is the text view held in start. Callers either inflate the layout
 * through an inflate overload, each of which ends in ViewDataBinding.inflateInternal with that
 * layout id, or wrap an already inflated view with bind. Overloads without a component argument
 * fill it from DataBindingUtil.getDefaultComponent(), so both paths share the same default
 * component. The concrete subclass finds the views and handles rebinding.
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

public abstract class ViewAppointmentOnlineServiceRedirectBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass looked up, and final, so it names the
   * same view for the binding's whole life.
   */
  @NonNull
  public final AppCompatTextView start;

  protected ViewAppointmentOnlineServiceRedirectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.start = start;
  }

  @NonNull
  public static ViewAppointmentOnlineServiceRedirectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentOnlineServiceRedirectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root, when given,
    // only supplies layout parameters for the new root view.
    return ViewDataBinding.<ViewAppointmentOnlineServiceRedirectBinding>inflateInternal(inflater, R.layout.view_appointment_online_service_redirect, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentOnlineServiceRedirectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentOnlineServiceRedirectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned tree is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ViewAppointmentOnlineServiceRedirectBinding>inflateInternal(inflater, R.layout.view_appointment_online_service_redirect, null, false, component);
  }

  public static ViewAppointmentOnlineServiceRedirectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentOnlineServiceRedirectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup's result is cast to this type, so view is expected to be the root of this
    // same layout.
    return (ViewAppointmentOnlineServiceRedirectBinding)bind(component, view, R.layout.view_appointment_online_service_redirect);
  }
}
