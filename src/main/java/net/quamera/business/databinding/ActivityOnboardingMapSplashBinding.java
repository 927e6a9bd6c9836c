/*
 * Holds typed references to the views of the onboarding map splash layout: a header, a map, an
 * address entry row, a hint text and a continue button. Inflating goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_onboarding_map_splash, and binding an
 * existing view goes through ViewDataBinding.bind with the same layout id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The protected constructor stores each
 * view a subclass passes in, once, in a final field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityOnboardingMapSplashBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final LinearLayout enterAddress;

  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final AppCompatTextView hint;

  /**
   * A Google Maps MapView only draws once its owner forwards the lifecycle calls to it; holding it
   * here does not do that.
   */
  @NonNull
  public final MapView map;

  /**
   * Parameters come in field order, so a subclass must pass the views in exactly this order for
   * the casts to land in the right fields.
   */
  protected ActivityOnboardingMapSplashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton continueButton, LinearLayout enterAddress,
      OnBoardingHeaderView header, AppCompatTextView hint, MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.enterAddress = enterAddress;
    this.header = header;
    this.hint = hint;
    this.map = map;
  }

  @NonNull
  public static ActivityOnboardingMapSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingMapSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, using the given
    // component.
    return ViewDataBinding.<ActivityOnboardingMapSplashBinding>inflateInternal(inflater, R.layout.activity_onboarding_map_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingMapSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingMapSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingMapSplashBinding>inflateInternal(inflater, R.layout.activity_onboarding_map_splash, null, false, component);
  }

  public static ActivityOnboardingMapSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingMapSplashBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_onboarding_map_splash, the
    // layout id passed here.
    return (ActivityOnboardingMapSplashBinding)bind(component, view, R.layout.activity_onboarding_map_splash);
  }
}
