/*
 * Exposes ten views of the gift card scan layout as final typed fields. They include a
 * SurfaceView, a FrameLayout, a RelativeLayout, a LinearLayout, an InputWithLabelView, an
 * AppCompatTextView, a header and three ActionButtons. Static factories inflate
 * R.layout.activity_gift_card_scan or bind an existing view of it. Each factory without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its component-taking
 * counterpart, which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass
 * fills the fields once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityGiftCardScanBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final InputWithLabelView cardCode;

  /**
   * continueButton, cancel and tryAnother are all ActionButton, so only the subclass's slot order
   * tells them apart.
   */
  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final LinearLayout giftCardNotFoundLayout;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView notFoundDsc;

  @NonNull
  public final RelativeLayout scannerLayout;

  @NonNull
  public final ActionButton tryAnother;

  protected ActivityGiftCardScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SurfaceView cameraPreview, FrameLayout cameraPreviewLayout,
      ActionButton cancel, InputWithLabelView cardCode, ActionButton continueButton,
      LinearLayout giftCardNotFoundLayout, SimpleTextHeaderView header,
      AppCompatTextView notFoundDsc, RelativeLayout scannerLayout, ActionButton tryAnother) {
    // The base constructor runs first. The ten fields are then assigned in declaration order, each
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.cancel = cancel;
    this.cardCode = cardCode;
    this.continueButton = continueButton;
    this.giftCardNotFoundLayout = giftCardNotFoundLayout;
    this.header = header;
    this.notFoundDsc = notFoundDsc;
    this.scannerLayout = scannerLayout;
    this.tryAnother = tryAnother;
  }

  @NonNull
  public static ActivityGiftCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftCardScanBinding>inflateInternal(inflater, R.layout.activity_gift_card_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // in its own hierarchy.
    return ViewDataBinding.<ActivityGiftCardScanBinding>inflateInternal(inflater, R.layout.activity_gift_card_scan, null, false, component);
  }

  public static ActivityGiftCardScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCardScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base lookup result for this layout id to the scan binding type.
    return (ActivityGiftCardScanBinding)bind(component, view, R.layout.activity_gift_card_scan);
  }
}
