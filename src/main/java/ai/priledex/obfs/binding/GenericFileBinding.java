/*
 * Holds the views of a file row as typed fields: the file icon and name, the download indicators,
 * an upload spinner slot and the delivery state. The constructor only stores these references.
 * Nothing here decides which indicator shows; each is its own view, so each can be shown or hidden
 * separately. getRoot returns the outer layout.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.PriledexVectorView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The row of a file shown by its icon and name.
 */
public final class GenericFileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This icon, downloadVectorView and downloadingLoadingViewContainer are separate views, so one
   * can be visible while the others are hidden.
   */
  public final PriledexVectorView downloadCompletedVectorView;

  public final PriledexVectorView downloadVectorView;

  public final FrameLayout downloadingLoadingViewContainer;

  public final PriledexVectorView fileIconPriledexVectorView;

  public final RoundedFrameLayout messageBubbleView;

  /**
   * Same view type that roots MessageDeliveryStatusViewBinding.
   */
  public final MessageDeliveryStatusView messageDeliveryStatusView;

  public final TextView nameTextView;

  public final FrameLayout uploadLoadingViewContainer;

  /**
   * Takes nine views in field order and stores them without checks. The three PriledexVectorView
   * arguments share one type, and so do the two FrameLayouts. Swapping two of them still compiles
   * but binds the wrong views.
   */
  public GenericFileBinding(ConstraintLayout rootView, PriledexVectorView downloadCompletedVectorView, PriledexVectorView downloadVectorView, FrameLayout downloadingLoadingViewContainer, PriledexVectorView fileIconPriledexVectorView, RoundedFrameLayout messageBubbleView, MessageDeliveryStatusView messageDeliveryStatusView, TextView nameTextView, FrameLayout uploadLoadingViewContainer) {
    this.rootView = rootView;
    this.downloadCompletedVectorView = downloadCompletedVectorView;
    this.downloadVectorView = downloadVectorView;
    this.downloadingLoadingViewContainer = downloadingLoadingViewContainer;
    this.fileIconPriledexVectorView = fileIconPriledexVectorView;
    this.messageBubbleView = messageBubbleView;
    this.messageDeliveryStatusView = messageDeliveryStatusView;
    this.nameTextView = nameTextView;
    this.uploadLoadingViewContainer = uploadLoadingViewContainer;
  }

  /**
   * Returns the outer ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
