/*
 * Gives typed access to the views of the dialog_stripe_location layout, which holds two
 * ActionButtons, a ScrollView and the RelativeLayout root. inflate builds the tree from the layout
 * resource, and bind wraps a tree already built. Both end in a library call that receives the
 * layout id and return this abstract type, whose fields a subclass fills through the constructor.
 * No-component overloads pass DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogStripeLocationBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton back;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ActionButton goToSettings;

  @NonNull
  public final RelativeLayout root;

  /**
   * back and goToSettings are both ActionButton, so a subclass that passes them in the wrong order
   * still compiles but crosses the two fields.
   */
  protected DialogStripeLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton back, ScrollView content, ActionButton goToSettings, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.content = content;
    this.goToSettings = goToSettings;
    this.root = root;
  }

  @NonNull
  public static DialogStripeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root, while false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStripeLocationBinding>inflateInternal(inflater, R.layout.dialog_stripe_location, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStripeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree comes back without a parent, so its root has no parent-derived layout parameters.
    return ViewDataBinding.<DialogStripeLocationBinding>inflateInternal(inflater, R.layout.dialog_stripe_location, null, false, component);
  }

  public static DialogStripeLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStripeLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStripeLocationBinding)bind(component, view, R.layout.dialog_stripe_location);
  }
}
