/*
 * Holds the views of the row for a tapped reply button as typed fields: its text bubble, time
 * label and delivery state. The constructor fills the final fields, and getRoot returns the outer
 * layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The row of a reply button the user tapped.
 */
public final class ActionMessageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView dateTimeTextView;

  /**
   * Same view type that roots MessageDeliveryStatusViewBinding.
   */
  public final MessageDeliveryStatusView messageDeliveryStatusView;

  /**
   * Same view type that roots TextMessageBubbleBinding, which holds the link-aware text.
   */
  public final TextRoundedFrameLayout textMessageBubbleView;

  public ActionMessageBinding(ConstraintLayout rootView, AppCompatTextView dateTimeTextView, MessageDeliveryStatusView messageDeliveryStatusView, TextRoundedFrameLayout textMessageBubbleView) {
    this.rootView = rootView;
    this.dateTimeTextView = dateTimeTextView;
    this.messageDeliveryStatusView = messageDeliveryStatusView;
    this.textMessageBubbleView = textMessageBubbleView;
  }

  /**
   * Returns ConstraintLayout rather than View, so no cast is needed.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
