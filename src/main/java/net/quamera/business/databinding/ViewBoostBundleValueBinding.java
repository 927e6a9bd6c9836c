/*
 * Typed handle on the bundle value row, exposing its description, image and title views as final
 * fields. The static inflate overloads create view_boost_bundle_value through inflateInternal, and
 * bind attaches to an existing view. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated twins. The views arrive
 * already cast from the subclass's bindings array.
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
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewBoostBundleValueBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProximaView title;

  /**
   * Parameter order is description, image, title, which the subclass feeds from slots 3, 1 and 2.
   */
  protected ViewBoostBundleValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView description, ImageView image, ProximaView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static ViewBoostBundleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new tree is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostBundleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, and the component is passed along as given.
    return ViewDataBinding.<ViewBoostBundleValueBinding>inflateInternal(inflater, R.layout.view_boost_bundle_value, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewBoostBundleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostBundleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false yields a detached root and no container layout params.
    return ViewDataBinding.<ViewBoostBundleValueBinding>inflateInternal(inflater, R.layout.view_boost_bundle_value, null, false, bindingComponent);
  }

  @NonNull
  public static ViewBoostBundleValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostBundleValueBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is valid only when the view came from view_boost_bundle_value.
    return (ViewBoostBundleValueBinding)bind(bindingComponent, view, R.layout.view_boost_bundle_value);
  }
}
