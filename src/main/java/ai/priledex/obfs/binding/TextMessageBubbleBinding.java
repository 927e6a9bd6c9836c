/*
 * Holds the link-aware text view inside a TextRoundedFrameLayout root. The text, reply-button and
 * quick buttons rows embed that bubble type. getRoot returns the bubble type directly.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.TextRoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A text bubble with clickable links.
 */
public final class TextMessageBubbleBinding implements ViewBinding {
  public final TextRoundedFrameLayout rootView;

  public final TextViewWithClickableLinks messageTextView;

  public TextMessageBubbleBinding(TextRoundedFrameLayout rootView, TextViewWithClickableLinks messageTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
  }

  @Override
  public TextRoundedFrameLayout getRoot() {
    return rootView;
  }
}
