/*
 * Holds a video preview's image view and play button under a VideoThumbnailView root. The image
 * view's type roots ImageLoadingBinding, and the play button's type roots PlayButtonBinding.
 * getRoot returns the thumbnail view.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.PlayButtonView;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A video preview with its play button.
 */
public final class VideoThumbnailBinding implements ViewBinding {
  public final VideoThumbnailView rootView;

  public final ImageWithLoadingView imageWithLoadingView;

  public final PlayButtonView playButton;

  public VideoThumbnailBinding(VideoThumbnailView rootView, ImageWithLoadingView imageWithLoadingView, PlayButtonView playButton) {
    this.rootView = rootView;
    this.imageWithLoadingView = imageWithLoadingView;
    this.playButton = playButton;
  }

  @Override
  public VideoThumbnailView getRoot() {
    return rootView;
  }
}
