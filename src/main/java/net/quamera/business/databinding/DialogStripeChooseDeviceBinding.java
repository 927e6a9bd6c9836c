/*
 * Gives typed access to the views of the dialog_stripe_choose_device layout. The inflate overloads
 * build that view tree from the layout resource, and the bind overloads wrap a tree that already
 * exists. Both return this abstract type, whose five final fields hold views handed in by a
 * subclass. Overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogStripeChooseDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout m2;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout wisePos;

  /**
   * Parameters arrive in alphabetical field order. m2 and wisePos share the LinearLayout type, so
   * swapping them still compiles but crosses the two references.
   */
  protected DialogStripeChooseDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, ScrollView content, LinearLayout m2,
      RelativeLayout root, LinearLayout wisePos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.m2 = m2;
    this.root = root;
    this.wisePos = wisePos;
  }

  @NonNull
  public static DialogStripeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout parameters unless attachToRoot is true, in which case the inflated
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStripeChooseDeviceBinding>inflateInternal(inflater, R.layout.dialog_stripe_choose_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStripeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the returned tree is detached until a caller adds it somewhere.
    return ViewDataBinding.<DialogStripeChooseDeviceBinding>inflateInternal(inflater, R.layout.dialog_stripe_choose_device, null, false, component);
  }

  public static DialogStripeChooseDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStripeChooseDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of a dialog_stripe_choose_device tree, and the library's
    // result is cast to this type.
    return (DialogStripeChooseDeviceBinding)bind(component, view, R.layout.dialog_stripe_choose_device);
  }
}
