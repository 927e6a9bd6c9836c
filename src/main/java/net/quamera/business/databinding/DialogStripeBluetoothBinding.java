/*
 * Holds the views of the dialog_stripe_bluetooth layout: a title, an image, a switch view with
 * text and label, and a next button inside a content layout under the root. Four inflate overloads
 * create the layout, and two bind overloads attach to an existing view. Each one ends in the data
 * binding library with this layout id. The library returns the concrete binding, which fills the
 * final fields once.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchWithTextAndLabelView;

public abstract class DialogStripeBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final CustomSwitchWithTextAndLabelView bluetoothSwitch;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ActionButton next;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Every view argument lands in the field of the same name. The base constructor gets the
   * component, the root view and the count of observed fields.
   */
  protected DialogStripeBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSwitchWithTextAndLabelView bluetoothSwitch, ImageView circle, LinearLayout content,
      ActionButton next, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothSwitch = bluetoothSwitch;
    this.circle = circle;
    this.content = content;
    this.next = next;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogStripeBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStripeBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStripeBluetoothBinding>inflateInternal(inflater, R.layout.dialog_stripe_bluetooth, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, which leaves the caller to place the returned
   * root.
   */
  @NonNull
  public static DialogStripeBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStripeBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStripeBluetoothBinding>inflateInternal(inflater, R.layout.dialog_stripe_bluetooth, null, false, component);
  }

  public static DialogStripeBluetoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path for a caller-supplied component; the cast assumes the library built this
   * binding type for the view.
   */
  @Deprecated
  public static DialogStripeBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStripeBluetoothBinding)bind(component, view, R.layout.dialog_stripe_bluetooth);
  }
}
