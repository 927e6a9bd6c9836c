/*
 * Typed handle on the booking redirect layout, exposing its single view, start, as a final field.
 * The static inflate overloads create the layout through inflateInternal, and bind wraps a view
 * that is already inflated. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins. Subclasses pass the
 * already cast start view to the constructor.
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
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewBookingOnlineServiceRedirectBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView start;

  protected ViewBookingOnlineServiceRedirectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView start) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned, so the reference stays valid for the binding's life.
    this.start = start;
  }

  @NonNull
  public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root or only borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which resource is inflated, and the component is passed through as
    // given.
    return ViewDataBinding.<ViewBookingOnlineServiceRedirectBinding>inflateInternal(inflater, R.layout.view_booking_online_service_redirect, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookingOnlineServiceRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the returned root is detached and carries no container layout params.
    return ViewDataBinding.<ViewBookingOnlineServiceRedirectBinding>inflateInternal(inflater, R.layout.view_booking_online_service_redirect, null, false, bindingComponent);
  }

  @NonNull
  public static ViewBookingOnlineServiceRedirectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookingOnlineServiceRedirectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from view_booking_online_service_redirect.
    return (ViewBookingOnlineServiceRedirectBinding)bind(bindingComponent, view, R.layout.view_booking_online_service_redirect);
  }
}
