/*
 * Gives typed access to four views of the activity_migration_splash layout (close, description,
 * image and learnMore) on top of AndroidX ViewDataBinding. Each inflate overload ends in
 * inflateInternal with that layout id, and bind wraps a view that was already inflated from it.
 * Overloads that take no component use DataBindingUtil's default one.
 * ActivityMigrationSplashBindingImpl passes the views in through the protected constructor.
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

public abstract class ActivityMigrationSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ProximaView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProximaView learnMore;

  /**
   * Parameters follow the field order, not the slot order of the binding array, so description
   * must come before image.
   */
  protected ActivityMigrationSplashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ProximaView description, ImageView image,
      ProximaView learnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.description = description;
    this.image = image;
    this.learnMore = learnMore;
  }

  @NonNull
  public static ActivityMigrationSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrationSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityMigrationSplashBinding>inflateInternal(inflater, R.layout.activity_migration_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMigrationSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMigrationSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no parent-based layout parameters until
    // the caller attaches it.
    return ViewDataBinding.<ActivityMigrationSplashBinding>inflateInternal(inflater, R.layout.activity_migration_splash, null, false, component);
  }

  public static ActivityMigrationSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMigrationSplashBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an activity_migration_splash
    // inflation.
    return (ActivityMigrationSplashBinding)bind(component, view, R.layout.activity_migration_splash);
  }
}
