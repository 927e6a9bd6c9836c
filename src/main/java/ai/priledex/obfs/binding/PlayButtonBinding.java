/*
 * Holds the play icon inside a PlayButtonView root, the type VideoThumbnailBinding embeds as its
 * play button. getRoot returns that custom view.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.PlayButtonView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The play button over a video.
 */
public final class PlayButtonBinding implements ViewBinding {
  public final PlayButtonView rootView;

  public final PriledexVectorView playIconVectorView;

  public PlayButtonBinding(PlayButtonView rootView, PriledexVectorView playIconVectorView) {
    this.rootView = rootView;
    this.playIconVectorView = playIconVectorView;
  }

  @Override
  public PlayButtonView getRoot() {
    return rootView;
  }
}
