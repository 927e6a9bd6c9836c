/*
 * Gives typed access to the views of the fragment_kyc_id_photo layout: the camera preview, card
 * frame, top and bottom views, header text and layouts, and the retake, OK, gallery, take-picture
 * and back controls. A subclass finds these views and passes them to the protected constructor.
 * Callers get instances through the static inflate and bind factories, which all end in the
 * library's inflateInternal or bind with R.layout.fragment_kyc_id_photo. They use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CameraPreview;

@SuppressWarnings("unchecked")
public abstract class FragmentKycIdPhotoBinding extends ViewDataBinding {

  /**
   * Typed as plain View, as is top, so only View methods apply without a cast.
   */
  public final View bottom;

  public final RelativeLayout cameraButtonsLayout;

  public final CameraPreview cameraPreview;

  public final ImageView cardFrame;

  public final LinearLayout confirmPhotoButtonsLayout;

  public final ImageView fromGallery;

  public final ImageView goBack;

  public final ProximaView header;

  public final LinearLayout headerLayout;

  public final ProximaView okButton;

  public final LinearLayout previewLayout;

  public final ProximaView retakeButton;

  public final RelativeLayout root;

  public final ImageView takePicture;

  public final View top;

  /**
   * Parameters run in alphabetical order of the view names, and the subclass must pass views in
   * the same order; swapping two of one type, such as the ImageViews fromGallery and goBack, would
   * compile yet bind the wrong views.
   */
  protected FragmentKycIdPhotoBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final View bottom, final RelativeLayout cameraButtonsLayout,
      final CameraPreview cameraPreview, final ImageView cardFrame,
      final LinearLayout confirmPhotoButtonsLayout, final ImageView fromGallery,
      final ImageView goBack, final ProximaView header, final LinearLayout headerLayout,
      final ProximaView okButton, final LinearLayout previewLayout, final ProximaView retakeButton,
      final RelativeLayout root, final ImageView takePicture, final View top) {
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

  @NonNull
  public static FragmentKycIdPhotoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycIdPhotoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // With attachToRoot true the tree is added to root; with false a non-null root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentKycIdPhotoBinding>inflateInternal(inflater, R.layout.fragment_kyc_id_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycIdPhotoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycIdPhotoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Detached inflation: no parent and attachToRoot false.
    return ViewDataBinding.<FragmentKycIdPhotoBinding>inflateInternal(inflater, R.layout.fragment_kyc_id_photo, null, false, component);
  }

  public static FragmentKycIdPhotoBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycIdPhotoBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast assumes the view holds an inflated fragment_kyc_id_photo layout.
    return (FragmentKycIdPhotoBinding)bind(component, view, R.layout.fragment_kyc_id_photo);
  }
}
