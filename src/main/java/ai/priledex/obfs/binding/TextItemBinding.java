/*
 * Holds the announcement row's views: an inner container, a vector image and the text. rootView
 * and container are both ConstraintLayouts, and getRoot returns rootView, not container.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The row of an announcement.
 */
public final class TextItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final PriledexVectorView bubbleView;

  public final TextView textView;

  /**
   * The first two arguments share a type, so swapping them compiles but changes what getRoot
   * returns.
   */
  public TextItemBinding(ConstraintLayout rootView, ConstraintLayout container, PriledexVectorView bubbleView, TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.bubbleView = bubbleView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
