/*
 * Holds the ten views of the digital flyer layout, among them image views, a gray mask, a shadow,
 * an editable middle text and several text labels. Instances come from the static inflate and bind
 * methods for R.layout.view_digital_flyer. The component-free overloads pass DataBindingUtil's
 * default component to the deprecated overloads that take one, and those call
 * ViewDataBinding.inflateInternal or bind. The protected constructor assigns every field exactly
 * once from its arguments.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.UnlimitedHeightEditText;

public abstract class ViewDigitalFlyerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bookMeAtLayout;

  @NonNull
  public final AppCompatTextView bookMeAtTextView;

  @NonNull
  public final ImageView quameraLogoImageView;

  /**
   * A plain View rather than an image, so its effect on the flyer comes from the layout's own
   * attributes.
   */
  @NonNull
  public final View grayMaskView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final UnlimitedHeightEditText middleTextInput;

  @NonNull
  public final AppCompatTextView reviewTextView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final AppCompatTextView subdomainTextView;

  /**
   * Four arguments are ImageView or FrameLayout and three are AppCompatTextView, so position alone
   * tells them apart; subclasses must keep this order.
   */
  protected ViewDigitalFlyerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bookMeAtLayout, AppCompatTextView bookMeAtTextView, ImageView quameraLogoImageView,
      View grayMaskView, ImageView imageView, ImageView logoImageView,
      UnlimitedHeightEditText middleTextInput, AppCompatTextView reviewTextView, View shadowView,
      AppCompatTextView subdomainTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookMeAtLayout = bookMeAtLayout;
    this.bookMeAtTextView = bookMeAtTextView;
    this.quameraLogoImageView = quameraLogoImageView;
    this.grayMaskView = grayMaskView;
    this.imageView = imageView;
    this.logoImageView = logoImageView;
    this.middleTextInput = middleTextInput;
    this.reviewTextView = reviewTextView;
    this.shadowView = shadowView;
    this.subdomainTextView = subdomainTextView;
  }

  /**
   * root here is the parent to attach to, not part of the flyer; the returned binding's root view
   * is the inflated layout.
   */
  @NonNull
  public static ViewDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDigitalFlyerBinding>inflateInternal(inflater, R.layout.view_digital_flyer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the flyer's root is returned detached for the caller to place.
    return ViewDataBinding.<ViewDigitalFlyerBinding>inflateInternal(inflater, R.layout.view_digital_flyer, null, false, component);
  }

  public static ViewDigitalFlyerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDigitalFlyerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the binding found for view was built for this flyer layout.
    return (ViewDigitalFlyerBinding)bind(component, view, R.layout.view_digital_flyer);
  }
}
