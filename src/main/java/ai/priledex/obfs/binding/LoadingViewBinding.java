/*
 * Holds the loading row's progress bar inside a FrameLayout. The constructor stores both, and
 * getRoot returns the FrameLayout.
 */
package ai.priledex.obfs.binding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * The spinner row shown while older messages load.
 */
public final class LoadingViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public LoadingViewBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
