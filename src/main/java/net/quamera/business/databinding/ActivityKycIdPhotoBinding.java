/*
 * Gives typed access to the fifteen views of the activity_kyc_id_photo layout, such as the camera
 * preview, the card frame and the photo and confirm buttons, and offers static ways to inflate or
 * bind it. Every inflate overload passes this layout id to ViewDataBinding.inflateInternal, and
 * bind passes it to ViewDataBinding.bind. The library then creates the concrete subclass, which
 * finds the views and fills the final fields through the protected constructor. Callers must use
 * the returned instance's fields, not look views up again.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CameraPreview;

public abstract class ActivityKycIdPhotoBinding extends ViewDataBinding {
  @NonNull
  public final View bottom;

  @NonNull
  public final FrameLayout cameraButtonsLayout;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final ImageView cardFrame;

  @NonNull
  public final LinearLayout confirmPhotoButtonsLayout;

  @NonNull
  public final ImageView fromGallery;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ActionButton okButton;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ActionButton retakeButton;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView takePicture;

  @NonNull
  public final View top;

  /**
   * Stores the views the concrete subclass found in the inflated tree. _localFieldCount tells
   * ViewDataBinding how many observable fields to track; ActivityKycIdPhotoBindingImpl passes 0.
   * The parameters follow field-name order, not view order, so the caller must pass each view in
   * the matching position.
   */
  protected ActivityKycIdPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, FrameLayout cameraButtonsLayout, CameraPreview cameraPreview,
      ImageView cardFrame, LinearLayout confirmPhotoButtonsLayout, ImageView fromGallery,
      ImageView goBack, AppCompatTextView header, LinearLayout headerLayout, ActionButton okButton,
      LinearLayout previewLayout, ActionButton retakeButton, RelativeLayout root,
      ImageView takePicture, View top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.cameraButtonsLayout = cameraButtonsLayout;
    this.cameraPreview = cameraPreview;
    this.cardFrame = cardFrame;
    this.confirmPhotoButtonsLayout = confirmPhotoButtonsLayout;
    this.fromGallery = fromGallery;
    this.goBack = goBack;
    this.header = header;
    this.headerLayout = headerLayout;
    this.okButton = okButton;
    this.previewLayout = previewLayout;
    this.retakeButton = retakeButton;
    this.root = root;
    this.takePicture = takePicture;
    this.top = top;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated view is added to
   * root. When it is false, root only supplies layout parameters, and a null root gives none.
   */
  @NonNull
  public static ActivityKycIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller picks the binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityKycIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKycIdPhotoBinding>inflateInternal(inflater, R.layout.activity_kyc_id_photo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityKycIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKycIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKycIdPhotoBinding>inflateInternal(inflater, R.layout.activity_kyc_id_photo, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of an activity_kyc_id_photo
   * layout.
   */
  public static ActivityKycIdPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKycIdPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for this layout.
    return (ActivityKycIdPhotoBinding)bind(component, view, R.layout.activity_kyc_id_photo);
  }
}
