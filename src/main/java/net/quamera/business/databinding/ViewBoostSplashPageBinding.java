/*
 * Gives typed access to the boost splash page layout: a close image, a main image, two title texts
 * and a description text, as final fields. The subclass supplies the views through the protected
 * constructor. Callers obtain an instance from the inflate overloads, which create the layout
 * through the binding library, or from bind, which wraps a view already built from this layout.
 * The overloads without a component argument forward with DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewBoostSplashPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title2;

  /**
   * Fields are assigned in parameter order: close, description, image, title, title2. The subclass
   * must pass its slots to match.
   */
  protected ViewBoostSplashPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, AppCompatTextView description, ImageView image, AppCompatTextView title,
      AppCompatTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.description = description;
    this.image = image;
    this.title = title;
    this.title2 = title2;
  }

  @NonNull
  public static ViewBoostSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root. false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBoostSplashPageBinding>inflateInternal(inflater, R.layout.view_boost_splash_page, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBoostSplashPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ViewBoostSplashPageBinding>inflateInternal(inflater, R.layout.view_boost_splash_page, null, false, component);
  }

  public static ViewBoostSplashPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBoostSplashPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check the view and build the matching subclass. Binding a
    // view from another layout will not yield this type.
    return (ViewBoostSplashPageBinding)bind(component, view, R.layout.view_boost_splash_page);
  }
}
