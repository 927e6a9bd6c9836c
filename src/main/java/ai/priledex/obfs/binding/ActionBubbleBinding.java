/*
 * Holds the views of the action buttons template row as typed fields: the text bubble with its
 * link-aware text, the time label and the button container. The constructor stores each view once,
 * and getRoot returns the row's outer layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The action buttons template row: a text bubble with action buttons under it.
 */
public final class ActionBubbleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same view type that roots PriledexViewActionButtonsContainerBinding, which holds three
   * buttons.
   */
  public final ActionButtonsContainerView actionButtonsContainerView;

  public final AppCompatTextView dateTimeTextView;

  public final RoundedFrameLayout messageBubble;

  public final TextViewWithClickableLinks messageTextView;

  /**
   * Stores each view in its final field without checks, so a binding keeps these same views for
   * its whole life.
   */
  public ActionBubbleBinding(ConstraintLayout rootView, ActionButtonsContainerView actionButtonsContainerView, AppCompatTextView dateTimeTextView, RoundedFrameLayout messageBubble, TextViewWithClickableLinks messageTextView) {
    this.rootView = rootView;
    this.actionButtonsContainerView = actionButtonsContainerView;
    this.dateTimeTextView = dateTimeTextView;
    this.messageBubble = messageBubble;
    this.messageTextView = messageTextView;
  }

  /**
   * Returns ConstraintLayout instead of ViewBinding's View, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
