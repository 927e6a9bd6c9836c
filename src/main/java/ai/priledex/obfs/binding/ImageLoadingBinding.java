/*
 * Holds a picture view and a progress bar under an ImageWithLoadingView root. The picture, gallery
 * and video thumbnail bindings embed that same view type. getRoot returns the custom view itself,
 * not a generic layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * A picture with a spinner while it loads.
 */
public final class ImageLoadingBinding implements ViewBinding {
  public final ImageWithLoadingView rootView;

  public final ProgressBar imageLoadingView;

  public final ImageView imageView;

  public ImageLoadingBinding(ImageWithLoadingView rootView, ProgressBar imageLoadingView, ImageView imageView) {
    this.rootView = rootView;
    this.imageLoadingView = imageLoadingView;
    this.imageView = imageView;
  }

  @Override
  public ImageWithLoadingView getRoot() {
    return rootView;
  }
}
