/*
 * Holds the typing row's bubble inside a FrameLayout root. The constructor stores both, and
 * getRoot returns the FrameLayout. This binding holds no text or status views.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The row that shows the consultant typing.
 */
public final class TypingOnBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RoundedFrameLayout messageBubbleView;

  public TypingOnBinding(FrameLayout rootView, RoundedFrameLayout messageBubbleView) {
    this.rootView = rootView;
    this.messageBubbleView = messageBubbleView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
