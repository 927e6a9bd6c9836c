package ai.priledex.obfs.binding;

import ai.priledex.chat.render.CarouselElementView;
import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one carousel element, whose root is the element view itself. There is no
 * inflate or bind method, so whoever builds it must pass every view already found.
 */
public final class ChatMessageBinding implements ViewBinding {
  public final CarouselElementView rootView;

  public final ActionButtonsContainerView actionButtonsContainer;

  public final ConstraintLayout constraintLayout;

  public final ImageWithLoadingView imageWithLoading;

  public final TextView subtitleText;

  public final TextView titleText;

  public ChatMessageBinding(CarouselElementView rootView,
      ActionButtonsContainerView actionButtonsContainer,
      ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoading,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.constraintLayout = constraintLayout;
    this.imageWithLoading = imageWithLoading;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
