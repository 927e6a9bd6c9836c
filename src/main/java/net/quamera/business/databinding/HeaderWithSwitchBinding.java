/*
 * Declares typed view fields for the header_with_switch layout, along with static factories that
 * create the binding. They either inflate that layout or wrap a view already inflated from it.
 * Each inflate overload ends in inflateInternal with R.layout.header_with_switch. Each bind
 * overload ends in the base class bind call with the same layout id. The overloads without a
 * component argument pass DataBindingUtil's default component.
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

import net.quamera.business.views.CustomSwitchWithLabelView;

public abstract class HeaderWithSwitchBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomSwitchWithLabelView switchView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores views already resolved by a subclass. Each field is final and assigned only here. The
   * base constructor receives the local field count used for observable tracking.
   */
  protected HeaderWithSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout root, CustomSwitchWithLabelView switchView,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.root = root;
    this.switchView = switchView;
    this.title = title;
  }

  /**
   * Uses the default component. When attachToRoot is true, the new tree is added to root as a
   * child.
   */
  @NonNull
  public static HeaderWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies the layout parameters for the inflated tree's top view.
   */
  @NonNull
  @Deprecated
  public static HeaderWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderWithSwitchBinding>inflateInternal(inflater, net.quamera.business.R.layout.header_with_switch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is not attached and its top view's layout parameters are
   * not resolved against a container.
   */
  @NonNull
  public static HeaderWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderWithSwitchBinding>inflateInternal(inflater, net.quamera.business.R.layout.header_with_switch, null, false, component);
  }

  /**
   * Wraps a view already inflated from header_with_switch, using the default component.
   */
  public static HeaderWithSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderWithSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderWithSwitchBinding)bind(component, view, net.quamera.business.R.layout.header_with_switch);
  }
}
