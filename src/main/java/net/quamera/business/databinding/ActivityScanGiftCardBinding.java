/*
 * Gives typed access to the views of the activity_scan_gift_card layout, either by inflating that
 * layout or by attaching to a view already inflated from it. Every inflate and bind overload
 * passes R.layout.activity_scan_gift_card to the data binding library. The library returns the
 * concrete binding, whose constructor fills the final view fields once. Those fields cover a
 * camera preview surface, a code input, and separate scanner and not-found sections, each with its
 * own buttons.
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

public abstract class ActivityScanGiftCardBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final InputWithLabelView cardCode;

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

  /**
   * The first three arguments go straight to ViewDataBinding. Each later argument is a view,
   * stored unchanged in the field of the same name, in the order the concrete binding passes them.
   */
  protected ActivityScanGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView cameraPreview, FrameLayout cameraPreviewLayout, ActionButton cancel,
      InputWithLabelView cardCode, ActionButton continueButton, LinearLayout giftCardNotFoundLayout,
      SimpleTextHeaderView header, AppCompatTextView notFoundDsc, RelativeLayout scannerLayout,
      ActionButton tryAnother) {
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

  /**
   * Uses the library's default component. When attachToRoot is false, the parent only supplies
   * layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityScanGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanGiftCardBinding>inflateInternal(inflater, R.layout.activity_scan_gift_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityScanGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanGiftCardBinding>inflateInternal(inflater, R.layout.activity_scan_gift_card, null, false, component);
  }

  /**
   * Expects a view inflated from activity_scan_gift_card; the cast on the result assumes the
   * library built this binding type for that layout.
   */
  public static ActivityScanGiftCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanGiftCardBinding)bind(component, view, R.layout.activity_scan_gift_card);
  }
}
