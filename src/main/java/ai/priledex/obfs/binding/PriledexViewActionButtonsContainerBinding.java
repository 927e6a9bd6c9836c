/*
 * Holds exactly three action button views under an ActionButtonsContainerView root. The action
 * bubble and media rows embed that same type. The fields fix the count, so a fourth button needs a
 * new field and argument.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.ActionButtonView;
import ai.priledex.ui.view.ActionButtonsContainerView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Up to three action buttons under each other.
 */
public final class PriledexViewActionButtonsContainerBinding implements ViewBinding {
  public final ActionButtonsContainerView rootView;

  public final ActionButtonView actionButton1;

  public final ActionButtonView actionButton2;

  public final ActionButtonView actionButton3;

  /**
   * All three buttons share a type and are stored in the order given, so actionButton1 is whatever
   * comes first.
   */
  public PriledexViewActionButtonsContainerBinding(ActionButtonsContainerView rootView, ActionButtonView actionButton1, ActionButtonView actionButton2, ActionButtonView actionButton3) {
    this.rootView = rootView;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
  }

  @Override
  public ActionButtonsContainerView getRoot() {
    return rootView;
  }
}
