/*
 * Holds the children of a MessageDeliveryStatusView in three groups: delivered, read and failed.
 * Each group has an icon and a text. The failed group also has a message, an underline and a retry
 * label. The groups are separate containers, so one can show while the others hide. The root is
 * the custom view itself, the type several row bindings embed.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The delivery state under a message: delivered, read, or failed with a retry.
 */
public final class MessageDeliveryStatusViewBinding implements ViewBinding {
  public final MessageDeliveryStatusView rootView;

  public final LinearLayout deliveredContainer;

  public final PriledexVectorView deliveredIconVectorView;

  public final TextView deliveredTextView;

  /**
   * A ConstraintLayout, unlike the LinearLayouts of the delivered and read groups.
   */
  public final ConstraintLayout errorContainer;

  public final PriledexVectorView errorIconVectorView;

  public final TextView errorMessageTextView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View errorUnderline;

  public final LinearLayout readContainer;

  public final PriledexVectorView readIconVectorView;

  public final TextView readTextView;

  public final TextView tryAgainTextView;

  /**
   * Takes twelve arguments in field order. Many share a type: four TextViews, three
   * PriledexVectorViews and two LinearLayouts. Swapping two of the same type still compiles but
   * binds the wrong views.
   */
  public MessageDeliveryStatusViewBinding(MessageDeliveryStatusView rootView, LinearLayout deliveredContainer, PriledexVectorView deliveredIconVectorView, TextView deliveredTextView, ConstraintLayout errorContainer, PriledexVectorView errorIconVectorView, TextView errorMessageTextView, View errorUnderline, LinearLayout readContainer, PriledexVectorView readIconVectorView, TextView readTextView, TextView tryAgainTextView) {
    this.rootView = rootView;
    this.deliveredContainer = deliveredContainer;
    this.deliveredIconVectorView = deliveredIconVectorView;
    this.deliveredTextView = deliveredTextView;
    this.errorContainer = errorContainer;
    this.errorIconVectorView = errorIconVectorView;
    this.errorMessageTextView = errorMessageTextView;
    this.errorUnderline = errorUnderline;
    this.readContainer = readContainer;
    this.readIconVectorView = readIconVectorView;
    this.readTextView = readTextView;
    this.tryAgainTextView = tryAgainTextView;
  }

  /**
   * Returns the custom view type directly.
   */
  @Override
  public MessageDeliveryStatusView getRoot() {
    return rootView;
  }
}
