/*
 * Holds the media template row's views: a picture view and a video thumbnail in one bubble, plus
 * the action buttons under it. Every binding has both media views, and nothing here picks between
 * them. getRoot returns the outer layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The media template row: a picture or video with action buttons.
 */
public final class ImageMessageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same view type that roots PriledexViewActionButtonsContainerBinding, which holds three
   * buttons.
   */
  public final ActionButtonsContainerView actionButtonsContainerView;

  public final ConstraintLayout bubbleContentConstraintLayout;

  public final ImageWithLoadingView imageWithLoadingView;

  public final RoundedFrameLayout messageBubble;

  /**
   * Same view type that roots VideoThumbnailBinding.
   */
  public final VideoThumbnailView videoThumbnailView;

  /**
   * The first two arguments are both ConstraintLayout. Passing them in swapped order compiles, but
   * then getRoot returns the wrong layout.
   */
  public ImageMessageBinding(ConstraintLayout rootView, ActionButtonsContainerView actionButtonsContainerView, ConstraintLayout bubbleContentConstraintLayout, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout messageBubble, VideoThumbnailView videoThumbnailView) {
    this.rootView = rootView;
    this.actionButtonsContainerView = actionButtonsContainerView;
    this.bubbleContentConstraintLayout = bubbleContentConstraintLayout;
    this.imageWithLoadingView = imageWithLoadingView;
    this.messageBubble = messageBubble;
    this.videoThumbnailView = videoThumbnailView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
