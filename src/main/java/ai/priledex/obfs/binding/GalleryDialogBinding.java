/*
 * Holds the dialog's outer layout and its one picture view; the constructor stores both, and
 * getRoot returns the layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The full-screen picture dialog.
 */
public final class GalleryDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same view type that roots ImageLoadingBinding, a picture paired with a spinner.
   */
  public final ImageWithLoadingView imageViewWithLoadingView;

  public GalleryDialogBinding(ConstraintLayout rootView, ImageWithLoadingView imageViewWithLoadingView) {
    this.rootView = rootView;
    this.imageViewWithLoadingView = imageViewWithLoadingView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
