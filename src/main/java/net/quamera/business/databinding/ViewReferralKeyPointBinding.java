/*
 * Typed handle for the referral key-point layout. It exposes seven views: the root RelativeLayout,
 * an image inside its FrameLayout, title and description texts, a right-arrow image, and a plain
 * View named bottomOffset. The static factories inflate or bind the layout and fill in the default
 * binding component when none is passed. They delegate to ViewDataBinding, which constructs the
 * Impl that assigns every final field once. Callers fill the views directly, because the binding
 * defines no variables.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewReferralKeyPointBinding extends ViewDataBinding {

  /**
   * Declared as plain View, so only View methods are available; a subtype in the layout still
   * casts.
   */
  @NonNull
  public final View bottomOffset;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView image;

  /**
   * The container around image; both are separate views in the layout.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView rightArrowView;

  /**
   * Named root, but it is a field of this binding; the Impl sets it from slot 0, the inflated
   * root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameter order is alphabetical by field name and fixes the order the Impl passes its casts.
   */
  protected ViewReferralKeyPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomOffset, AppCompatTextView description, ImageView image, FrameLayout imageLayout,
      ImageView rightArrowView, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomOffset = bottomOffset;
    this.description = description;
    this.image = image;
    this.imageLayout = imageLayout;
    this.rightArrowView = rightArrowView;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static ViewReferralKeyPointBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReferralKeyPointBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @Nullable Object paramObject) {
    // Both inflate paths with a default component end up in inflateInternal; this one returns an
    // unattached root.
    return ViewDataBinding.<ViewReferralKeyPointBinding>inflateInternal(paramLayoutInflater, R.layout.view_referral_key_point, null, false, paramObject);
  }

  @NonNull
  public static ViewReferralKeyPointBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReferralKeyPointBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // With paramBoolean false, paramViewGroup only supplies layout params and the caller attaches
    // the view.
    return ViewDataBinding.<ViewReferralKeyPointBinding>inflateInternal(paramLayoutInflater, R.layout.view_referral_key_point, paramViewGroup, paramBoolean, paramObject);
  }

  public static ViewReferralKeyPointBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReferralKeyPointBinding bind(@NonNull View paramView,
      @Nullable Object paramObject) {
    // Reuses or builds the binding for an existing view of view_referral_key_point.
    return (ViewReferralKeyPointBinding)bind(paramObject, paramView, R.layout.view_referral_key_point);
  }
}
