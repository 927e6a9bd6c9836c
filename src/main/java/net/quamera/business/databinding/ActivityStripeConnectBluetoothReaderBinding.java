/*
 * Gives typed access to the five id-bearing views of activity_stripe_connect_bluetooth_reader, set
 * once through the protected constructor, together with static inflate and bind factories for that
 * layout. Each factory without a component argument passes DataBindingUtil.getDefaultComponent()
 * on to the variant that takes one. That variant hands
 * R.layout.activity_stripe_connect_bluetooth_reader to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityStripeConnectBluetoothReaderBinding extends ViewDataBinding {
  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final ImageView image;

  /**
   * Declared as a plain View, so callers must cast it to reach any subtype-specific methods.
   */
  @NonNull
  public final View m2BatteryStatuses;

  @NonNull
  public final ActionButtonWithImage next;

  @NonNull
  public final ScrollView scroll;

  /**
   * Parameters are in alphabetical order of the field names. The root view is not among them and
   * is reached through getRoot().
   */
  protected ActivityStripeConnectBluetoothReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OnBoardingHeaderView header, ImageView image, View m2BatteryStatuses,
      ActionButtonWithImage next, ScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.image = image;
    this.m2BatteryStatuses = m2BatteryStatuses;
    this.next = next;
    this.scroll = scroll;
  }

  @NonNull
  public static ActivityStripeConnectBluetoothReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated hierarchy is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeConnectBluetoothReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStripeConnectBluetoothReaderBinding>inflateInternal(inflater, R.layout.activity_stripe_connect_bluetooth_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeConnectBluetoothReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeConnectBluetoothReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the top view gets no parent layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<ActivityStripeConnectBluetoothReaderBinding>inflateInternal(inflater, R.layout.activity_stripe_connect_bluetooth_reader, null, false, component);
  }

  public static ActivityStripeConnectBluetoothReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeConnectBluetoothReaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from this layout, since the layout id decides which binding
    // class is returned and cast.
    return (ActivityStripeConnectBluetoothReaderBinding)bind(component, view, R.layout.activity_stripe_connect_bluetooth_reader);
  }
}
