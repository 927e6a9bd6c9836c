/*
 * Holds the video file row's views: the thumbnail with its play button, the bubble, a slot for an
 * upload spinner and the delivery state. Its fields mirror ImageFileBinding, with the picture view
 * swapped for a video thumbnail.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The row of a video file.
 */
public final class VideoFileItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RoundedFrameLayout messageBubbleView;

  public final MessageDeliveryStatusView messageDeliveryStatusView;

  public final FrameLayout uploadingLoadingViewContainer;

  /**
   * Same view type that roots VideoThumbnailBinding.
   */
  public final VideoThumbnailView videoThumbnailView;

  /**
   * Stores the five views as given, with no checks.
   */
  public VideoFileItemBinding(ConstraintLayout rootView, RoundedFrameLayout messageBubbleView, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout uploadingLoadingViewContainer, VideoThumbnailView videoThumbnailView) {
    this.rootView = rootView;
    this.messageBubbleView = messageBubbleView;
    this.messageDeliveryStatusView = messageDeliveryStatusView;
    this.uploadingLoadingViewContainer = uploadingLoadingViewContainer;
    this.videoThumbnailView = videoThumbnailView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
