/*
 * Exposes the seven views of the share layout: the header, the flyer image, three share buttons, a
 * done button and the bottom bar that holds them. The static inflate and bind overloads all
 * resolve through R.layout.activity_digital_flyer_share. The overloads that take no component
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(). The root view has no
 * public field here; only the views named by id are exposed. Callers attach click handlers or
 * images to these fields directly, since the binding carries no variables.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityDigitalFlyerShareBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView digitalFlyerImage;

  @NonNull
  public final AppCompatTextView doneButton;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout shareFacebookButton;

  @NonNull
  public final LinearLayout shareInstagramButton;

  @NonNull
  public final LinearLayout shareOnOtherButton;

  /**
   * The seven views arrive in alphabetical field order; the subclass must pass them in exactly
   * this order, because four of them share the LinearLayout type and a swap would still compile.
   */
  protected ActivityDigitalFlyerShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, ImageView digitalFlyerImage,
      AppCompatTextView doneButton, SimpleTextHeaderView header, LinearLayout shareFacebookButton,
      LinearLayout shareInstagramButton, LinearLayout shareOnOtherButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.digitalFlyerImage = digitalFlyerImage;
    this.doneButton = doneButton;
    this.header = header;
    this.shareFacebookButton = shareFacebookButton;
    this.shareInstagramButton = shareInstagramButton;
    this.shareOnOtherButton = shareOnOtherButton;
  }

  @NonNull
  public static ActivityDigitalFlyerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityDigitalFlyerShareBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component for the no-parent case.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching; the returned root has no layout parameters yet.
    return ViewDataBinding.<ActivityDigitalFlyerShareBinding>inflateInternal(inflater, R.layout.activity_digital_flyer_share, null, false, component);
  }

  public static ActivityDigitalFlyerShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalFlyerShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated activity_digital_flyer_share layout; the result
    // is cast to this type.
    return (ActivityDigitalFlyerShareBinding)bind(component, view, R.layout.activity_digital_flyer_share);
  }
}
