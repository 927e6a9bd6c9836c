/*
 * Gives typed access to the views of the view_stripe_device_feature_item layout: a title, a left
 * and a right circle image, and the root LinearLayout itself. The inflate overloads create the
 * tree from that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * existing root through ViewDataBinding.bind. A concrete subclass supplies the views it finds.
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

import net.quamera.business.R;

public abstract class ViewStripeDeviceFeatureItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftCircle;

  @NonNull
  public final ImageView rightCircle;

  /**
   * This field is the layout's root view (slot 0 in the subclass's array), so it is the same
   * object the binding's getRoot returns, not a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _root and root refer to the same view when called from the subclass; the first goes to
   * ViewDataBinding and the second is kept as a typed LinearLayout.
   */
  protected ViewStripeDeviceFeatureItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftCircle, ImageView rightCircle, LinearLayout root,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftCircle = leftCircle;
    this.rightCircle = rightCircle;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ViewStripeDeviceFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStripeDeviceFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStripeDeviceFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDeviceFeatureItemBinding>inflateInternal(inflater, R.layout.view_stripe_device_feature_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStripeDeviceFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewStripeDeviceFeatureItemBinding>inflateInternal(inflater, R.layout.view_stripe_device_feature_item, null, false, component);
  }

  public static ViewStripeDeviceFeatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStripeDeviceFeatureItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from view_stripe_device_feature_item.
    return (ViewStripeDeviceFeatureItemBinding)bind(component, view, R.layout.view_stripe_device_feature_item);
  }
}
