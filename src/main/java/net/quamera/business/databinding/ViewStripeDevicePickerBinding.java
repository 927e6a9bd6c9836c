/*
 * Gives typed access to the id-carrying views of the view_stripe_device_picker layout. There are
 * eight StripeDeviceFeatureItemView rows, a LinearLayout block, and two price labels. The inflate
 * overloads build a new tree from that layout through ViewDataBinding.inflateInternal, while the
 * bind overloads wrap an already inflated root through ViewDataBinding.bind. A concrete subclass
 * must locate all eleven views and pass them to the constructor, which stores each in a final
 * field for callers to fill or toggle.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.stripe.StripeDeviceFeatureItemView;

public abstract class ViewStripeDevicePickerBinding extends ViewDataBinding {
  /**
   * Each StripeDeviceFeatureItemView field is a custom view, so its contents are set through that
   * view's own methods, not through this binding.
   */
  @NonNull
  public final StripeDeviceFeatureItemView bluetooth;

  @NonNull
  public final StripeDeviceFeatureItemView desktop;

  /**
   * A plain text label that callers set directly; the binding itself writes no text to it.
   */
  @NonNull
  public final AppCompatTextView m2Price;

  @NonNull
  public final StripeDeviceFeatureItemView phone;

  @NonNull
  public final StripeDeviceFeatureItemView screen;

  @NonNull
  public final StripeDeviceFeatureItemView tablet;

  @NonNull
  public final StripeDeviceFeatureItemView tips;

  @NonNull
  public final StripeDeviceFeatureItemView wifi;

  @NonNull
  public final StripeDeviceFeatureItemView wireless;

  /**
   * Kept as a LinearLayout, so callers get the container itself, not one of the feature item rows.
   */
  @NonNull
  public final LinearLayout wisePos;

  @NonNull
  public final AppCompatTextView wisePosPrice;

  /**
   * The eleven view parameters are alphabetical, so a subclass must match them by name to its
   * mapped slots; _root is the tree's root and goes only to ViewDataBinding.
   */
  protected ViewStripeDevicePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StripeDeviceFeatureItemView bluetooth,
      StripeDeviceFeatureItemView desktop, AppCompatTextView m2Price,
      StripeDeviceFeatureItemView phone, StripeDeviceFeatureItemView screen,
      StripeDeviceFeatureItemView tablet, StripeDeviceFeatureItemView tips,
      StripeDeviceFeatureItemView wifi, StripeDeviceFeatureItemView wireless, LinearLayout wisePos,
      AppCompatTextView wisePosPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetooth = bluetooth;
    this.desktop = desktop;
    this.m2Price = m2Price;
    this.phone = phone;
    this.screen = screen;
    this.tablet = tablet;
    this.tips = tips;
    this.wifi = wifi;
    this.wireless = wireless;
    this.wisePos = wisePos;
    this.wisePosPrice = wisePosPrice;
  }

  @NonNull
  public static ViewStripeDevicePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStripeDevicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeDevicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDevicePickerBinding>inflateInternal(inflater, R.layout.view_stripe_device_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStripeDevicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false yield a detached tree with no parent layout parameters.
    return ViewDataBinding.<ViewStripeDevicePickerBinding>inflateInternal(inflater, R.layout.view_stripe_device_picker, null, false, component);
  }

  public static ViewStripeDevicePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStripeDevicePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from view_stripe_device_picker.
    return (ViewStripeDevicePickerBinding)bind(component, view, R.layout.view_stripe_device_picker);
  }
}
