/*
 * Gives typed access to the eight views of the view_stripe_device_item layout: its root row, an
 * icon and a Lottie loader, two text lines, a connection status label, and two ActionButton
 * controls. The inflate overloads build the tree from that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing root through
 * ViewDataBinding.bind. A concrete subclass locates the views and passes them to the constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewStripeDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton connect;

  @NonNull
  public final AppCompatTextView connectionStatus;

  @NonNull
  public final AppCompatTextView firstLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView loader;

  /**
   * This is the layout's root view (slot 0), the same object getRoot returns, exposed with its
   * LinearLayout type.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView secondLine;

  @NonNull
  public final ActionButton updateApp;

  /**
   * Parameters follow alphabetical order, not slot order, so arguments must be matched by name;
   * _root and root are the same view when the subclass calls this.
   */
  protected ViewStripeDeviceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton connect, AppCompatTextView connectionStatus,
      AppCompatTextView firstLine, ImageView icon, LottieAnimationView loader, LinearLayout root,
      AppCompatTextView secondLine, ActionButton updateApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.connectionStatus = connectionStatus;
    this.firstLine = firstLine;
    this.icon = icon;
    this.loader = loader;
    this.root = root;
    this.secondLine = secondLine;
    this.updateApp = updateApp;
  }

  @NonNull
  public static ViewStripeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStripeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDeviceItemBinding>inflateInternal(inflater, R.layout.view_stripe_device_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStripeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false give a detached tree without parent layout parameters.
    return ViewDataBinding.<ViewStripeDeviceItemBinding>inflateInternal(inflater, R.layout.view_stripe_device_item, null, false, component);
  }

  public static ViewStripeDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStripeDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from view_stripe_device_item.
    return (ViewStripeDeviceItemBinding)bind(component, view, R.layout.view_stripe_device_item);
  }
}
