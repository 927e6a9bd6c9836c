/*
 * Holds the quick buttons row's views: its text bubble, time label and a nested RecyclerView for
 * the reply buttons. The buttons sit in their own list, not in fixed fields, so this binding sets
 * no limit on how many there are.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The quick buttons template row: a text bubble with a row of reply buttons.
 */
public final class QuickButtonsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView dateTimeTextView;

  public final RecyclerView recyclerView;

  /**
   * Same view type that roots TextMessageBubbleBinding.
   */
  public final TextRoundedFrameLayout textMessageBubbleView;

  public QuickButtonsBinding(ConstraintLayout rootView, AppCompatTextView dateTimeTextView, RecyclerView recyclerView, TextRoundedFrameLayout textMessageBubbleView) {
    this.rootView = rootView;
    this.dateTimeTextView = dateTimeTextView;
    this.recyclerView = recyclerView;
    this.textMessageBubbleView = textMessageBubbleView;
  }

  /**
   * Returns the outer ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
