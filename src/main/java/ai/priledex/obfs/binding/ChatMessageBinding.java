/*
 * Binds the carousel card layout, inflated directly into the CarouselElementView that hosts it, to
 * its action button container, content layout, image with loading state, subtitle and title. Each
 * child is looked up in turn, and the first one missing stops the chain with an exception naming
 * its resource ID. The host view is the binding root, so getRoot returns the same
 * CarouselElementView passed to inflate.
 */
package ai.priledex.obfs.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import ai.priledex.R;

import ai.priledex.chat.render.CarouselElementView;
import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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


  /**
   * Inflates the carousel card layout into parent, the CarouselElementView that owns it.
   */
  public static ChatMessageBinding inflate(LayoutInflater inflater, CarouselElementView parent) {
    // The two-argument inflate attaches the children to parent, so every lookup below searches
    // parent itself.
    inflater.inflate(R.layout.priledex_chat_item_carousel_template_element, parent);
    // id is reassigned before each lookup, so after a failed check it still holds the missing
    // view's ID.
    int id = R.id.actionButtonsContainerView;
    ActionButtonsContainerView actionButtonsContainer = ViewBindings.findChildViewById(parent, id);
    if (actionButtonsContainer != null) {
      id = R.id.bubbleContentConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(parent, id);
      if (constraintLayout != null) {
        id = R.id.imageViewWithLoadingView;
        ImageWithLoadingView imageWithLoading = ViewBindings.findChildViewById(parent, id);
        if (imageWithLoading != null) {
          id = R.id.subtitleTextView;
          TextView subtitleText = ViewBindings.findChildViewById(parent, id);
          if (subtitleText != null) {
            id = R.id.titleTextView;
            TextView titleText = ViewBindings.findChildViewById(parent, id);
            if (titleText != null) {
              return new ChatMessageBinding(parent, actionButtonsContainer, constraintLayout, imageWithLoading, subtitleText, titleText);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; for example, a missing title leaves id at
    // R.id.titleTextView.
    throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
  }
}
