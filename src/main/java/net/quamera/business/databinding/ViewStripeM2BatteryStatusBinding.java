/*
 * Declares the typed handle for the M2 battery status layout: one status text view and four
 * ImageView dots, held as final fields. The static inflate overloads build the hierarchy from
 * R.layout.view_stripe_m2_battery_status, optionally under a parent, and the bind overloads wrap
 * an existing view. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewStripeM2BatteryStatusBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView chargeStatusText;

  public final ImageView firstDot;

  public final ImageView fourthDot;

  public final ImageView secondDot;

  public final ImageView thirdDot;

  /**
   * Parameters arrive in alphabetical field order, so fourthDot comes before secondDot. Subclasses
   * must pass each view in that position, not in first-to-fourth order.
   */
  protected ViewStripeM2BatteryStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView chargeStatusText, ImageView firstDot,
      ImageView fourthDot, ImageView secondDot, ImageView thirdDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeStatusText = chargeStatusText;
    this.firstDot = firstDot;
    this.fourthDot = fourthDot;
    this.secondDot = secondDot;
    this.thirdDot = thirdDot;
  }

  @NonNull
  public static ViewStripeM2BatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent still supplies layout parameters but the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeM2BatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeM2BatteryStatusBinding>inflateInternal(inflater, R.layout.view_stripe_m2_battery_status, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStripeM2BatteryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeM2BatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters from the XML root are not applied and the caller must add
    // the view itself.
    return ViewDataBinding.<ViewStripeM2BatteryStatusBinding>inflateInternal(inflater, R.layout.view_stripe_m2_battery_status, null, false, component);
  }

  @NonNull
  public static ViewStripeM2BatteryStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeM2BatteryStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewStripeM2BatteryStatusBinding)bind(component, view, R.layout.view_stripe_m2_battery_status);
  }
}
