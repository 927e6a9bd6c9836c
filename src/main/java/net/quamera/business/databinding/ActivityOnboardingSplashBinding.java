/*
 * Holds typed references to six views of R.layout.activity_onboarding_splash: a plain ImageView, a
 * custom ActionButton, three AppCompatTextView fields and a SquareImageView. Callers get an
 * instance through the static inflate or bind methods, each of which leads to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The library then
 * constructs the subclass, which assigns the final fields once through the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.SquareImageView;

public abstract class ActivityOnboardingSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView extraBack;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the views as given and does no lookup itself, so each field holds whatever view the
   * subclass passed in that parameter position.
   */
  protected ActivityOnboardingSplashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, ActionButton continueButton,
      AppCompatTextView description, AppCompatTextView extraBack, SquareImageView image,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.continueButton = continueButton;
    this.description = description;
    this.extraBack = extraBack;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static ActivityOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this type to its XML; inflateInternal returns the
    // binding for that layout, which is cast to this class.
    return (ActivityOnboardingSplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityOnboardingSplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_splash, null, false, component);
  }

  public static ActivityOnboardingSplashBinding bind(@NonNull View view) {
    // Uses the default component, so a component registered with DataBindingUtil applies here
    // without being passed explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingSplashBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOnboardingSplashBinding)bind(component, view, R.layout.activity_onboarding_splash);
  }
}
