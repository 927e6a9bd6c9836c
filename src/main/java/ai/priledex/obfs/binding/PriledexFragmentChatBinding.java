/*
 * Holds the chat screen's views: the message list, the input, the notification bar, the logo and a
 * progress bar for the first load. rootView and fragmentRoot are both ConstraintLayouts but
 * separate fields. getRoot returns rootView, which need not be fragmentRoot.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.NotificationBar;
import ai.priledex.ui.view.PriledexLogoView;

import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The chat screen: the conversation, the input, the notification bar and the logo.
 */
public final class PriledexFragmentChatBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChatInputView chatInputView;

  public final ConstraintLayout fragmentRoot;

  public final ProgressBar initialLoadingView;

  public final NotificationBar notificationBar;

  public final RecyclerView recyclerView;

  public final PriledexLogoView priledexLogoView;

  /**
   * The first and third of the seven arguments are both ConstraintLayout. Passing them in swapped
   * order compiles, but then getRoot returns the wrong layout.
   */
  public PriledexFragmentChatBinding(ConstraintLayout rootView, ChatInputView chatInputView, ConstraintLayout fragmentRoot, ProgressBar initialLoadingView, NotificationBar notificationBar, RecyclerView recyclerView, PriledexLogoView priledexLogoView) {
    this.rootView = rootView;
    this.chatInputView = chatInputView;
    this.fragmentRoot = fragmentRoot;
    this.initialLoadingView = initialLoadingView;
    this.notificationBar = notificationBar;
    this.recyclerView = recyclerView;
    this.priledexLogoView = priledexLogoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns rootView, not fragmentRoot.
    return rootView;
  }
}
