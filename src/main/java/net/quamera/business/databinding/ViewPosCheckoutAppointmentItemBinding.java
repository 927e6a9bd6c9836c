/*
 * Declares the typed view references for the checkout appointment row and the static ways to get a
 * binding for that layout. The inflate overloads build a new view tree from
 * view_pos_checkout_appointment_item, either under a parent or on its own. The bind overloads
 * attach to a view that is already inflated. All of them go through ViewDataBinding's
 * inflateInternal or bind, and use the default component when none is given. Subclasses supply the
 * seven views to the constructor, which only stores them.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPosCheckoutAppointmentItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final net.quamera.business.views.DateTileView date;

  @NonNull
  public final LinearLayout multiBookingServices;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final net.quamera.business.views.CustomerBookingServiceView service;

  @NonNull
  public final net.quamera.business.views.SmallBookingStatusView status;

  @NonNull
  public final net.quamera.business.views.SmallBookingStatusView statusSecondary;

  /**
   * Stores the views in parameter order. _localFieldCount is passed unchanged to the base
   * constructor.
   */
  protected ViewPosCheckoutAppointmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, net.quamera.business.views.DateTileView date, LinearLayout
      multiBookingServices, ImageView remove, LinearLayout root,
      net.quamera.business.views.CustomerBookingServiceView service,
      net.quamera.business.views.SmallBookingStatusView status,
      net.quamera.business.views.SmallBookingStatusView statusSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.multiBookingServices = multiBookingServices;
    this.remove = remove;
    this.root = root;
    this.service = service;
    this.status = status;
    this.statusSecondary = statusSecondary;
  }

  @NonNull
  public static ViewPosCheckoutAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the optional parent ViewGroup, not the root field. When attachToRoot is false,
    // the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosCheckoutAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPosCheckoutAppointmentItemBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_checkout_appointment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPosCheckoutAppointmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the new root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosCheckoutAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPosCheckoutAppointmentItemBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_checkout_appointment_item, null, false, component);
  }

  public static ViewPosCheckoutAppointmentItemBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPosCheckoutAppointmentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPosCheckoutAppointmentItemBinding)bind(component, view, net.quamera.business.R.layout.view_pos_checkout_appointment_item);
  }
}
