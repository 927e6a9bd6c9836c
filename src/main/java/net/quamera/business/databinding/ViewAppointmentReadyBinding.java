/*
 * Gives typed access to the view_appointment_ready layout, exposing its ActionButtonWithImage as
 * ready. Callers either inflate the layout through an inflate overload, each of which ends in
 * ViewDataBinding.inflateInternal with that layout id, or attach to an existing view with bind.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(). The subclass
 * finds the button and passes it up through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButtonWithImage;

public abstract class ViewAppointmentReadyBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it always refers to the button found when the
   * binding was created.
   */
  @NonNull
  public final ActionButtonWithImage ready;

  protected ViewAppointmentReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButtonWithImage ready) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ready = ready;
  }

  @NonNull
  public static ViewAppointmentReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ViewAppointmentReadyBinding>inflateInternal(inflater, R.layout.view_appointment_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewAppointmentReadyBinding>inflateInternal(inflater, R.layout.view_appointment_ready, null, false, component);
  }

  public static ViewAppointmentReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup's result is cast to this type, so view is expected to be this layout's root.
    return (ViewAppointmentReadyBinding)bind(component, view, R.layout.view_appointment_ready);
  }
}
