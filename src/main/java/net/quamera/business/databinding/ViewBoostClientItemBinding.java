/*
 * Typed handle on the client item row, exposing a badge, a description, a disabled overlay, a
 * round image and a name as final fields. The static inflate overloads build
 * view_boost_client_item through inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins. The constructor stores the views the subclass has already cast.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.views.BoostCustomerBadgeView;

public abstract class ViewBoostClientItemBinding extends ViewDataBinding {
  @NonNull
  public final BoostCustomerBadgeView badge;

  @NonNull
  public final ProximaView description;

  /**
   * Typed as plain View, so callers can change only generic view properties such as visibility or
   * alpha without a cast.
   */
  @NonNull
  public final View disabledOverlay;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ProximaView name;

  /**
   * The five views follow the parameter order badge, description, disabledOverlay, image, name,
   * and a subclass must pass its slots in that same order.
   */
  protected ViewBoostClientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoostCustomerBadgeView badge, ProximaView description, View disabledOverlay,
      RoundImageView image, ProximaView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.description = description;
    this.disabledOverlay = disabledOverlay;
    this.image = image;
    this.name = name;
  }

  @NonNull
  public static ViewBoostClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params to the inflated item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The component is forwarded untouched with this fixed layout id.
    return ViewDataBinding.<ViewBoostClientItemBinding>inflateInternal(inflater, R.layout.view_boost_client_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBoostClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false give a detached root with no container layout params.
    return ViewDataBinding.<ViewBoostClientItemBinding>inflateInternal(inflater, R.layout.view_boost_client_item, null, false, bindingComponent);
  }

  @NonNull
  public static ViewBoostClientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostClientItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from view_boost_client_item.
    return (ViewBoostClientItemBinding)bind(bindingComponent, view, R.layout.view_boost_client_item);
  }
}
