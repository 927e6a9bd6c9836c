/*
 * Holds the picture file row's views: the picture with its own spinner, the bubble around it, a
 * slot for an upload spinner and the delivery state. The constructor stores them in final fields,
 * and getRoot returns the outer layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The row of a picture file.
 */
public final class ImageFileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same view type that roots ImageLoadingBinding.
   */
  public final ImageWithLoadingView imageWithLoadingView;

  public final RoundedFrameLayout messageBubbleView;

  public final MessageDeliveryStatusView messageDeliveryStatusView;

  public final FrameLayout uploadingLoadingViewContainer;

  /**
   * Stores the five views as given, with no checks.
   */
  public ImageFileBinding(ConstraintLayout rootView, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout messageBubbleView, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout uploadingLoadingViewContainer) {
    this.rootView = rootView;
    this.imageWithLoadingView = imageWithLoadingView;
    this.messageBubbleView = messageBubbleView;
    this.messageDeliveryStatusView = messageDeliveryStatusView;
    this.uploadingLoadingViewContainer = uploadingLoadingViewContainer;
  }

  /**
   * Returns the outer ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
