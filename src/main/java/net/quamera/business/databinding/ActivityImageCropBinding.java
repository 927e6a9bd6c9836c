/*
 * Gives typed access to the views of the activity_image_crop layout. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds the concrete binding. That binding
 * locates each view in the tree and passes it to the protected constructor, which stores it in a
 * final field, so callers reach the header, crop view and buttons without lookups. Overloads
 * without a component argument forward DataBindingUtil's default component to their deprecated
 * counterparts.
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

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CropView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityImageCropBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ActionButton confirmButton;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ImageActionButton remove;

  @NonNull
  public final ActionButton retakeButton;

  @NonNull
  public final CropView uCropView;

  /**
   * Receives views the subclass has already located and cast. Argument order must match this
   * parameter list: the two ActionButton and two LinearLayout parameters share types, so a swap
   * there would still compile but would bind the wrong view.
   */
  protected ActivityImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, AppCompatTextView bottomText, LinearLayout buttonsLayout,
      ActionButton confirmButton, SimpleTextHeaderView header, ImageActionButton remove,
      ActionButton retakeButton, CropView uCropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
    this.buttonsLayout = buttonsLayout;
    this.confirmButton = confirmButton;
    this.header = header;
    this.remove = remove;
    this.retakeButton = retakeButton;
    this.uCropView = uCropView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageCropBinding>inflateInternal(inflater, R.layout.activity_image_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityImageCropBinding>inflateInternal(inflater, R.layout.activity_image_crop, null, false, component);
  }

  public static ActivityImageCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageCropBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one; the cast assumes the view is
    // the root of an activity_image_crop tree.
    return (ActivityImageCropBinding)bind(component, view, R.layout.activity_image_crop);
  }
}
