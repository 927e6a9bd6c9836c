/*
 * Holds the logo button's views: a LinearLayout and two vector images under the custom button
 * root. getRoot returns the PriledexLogoButtonView, so callers get the button type without a cast.
 */
package ai.priledex.obfs.binding;

import ai.priledex.ui.view.PriledexLogoButtonView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The "we run on" logo button.
 */
public final class PriledexLogoButtonBinding implements ViewBinding {
  public final PriledexLogoButtonView rootView;

  public final LinearLayout buttonLinearLayout;

  public final PriledexVectorView weRunOnVectorView;

  public final PriledexVectorView priledexVectorView;

  /**
   * The two PriledexVectorView arguments share a type, so their order matters but is not checked.
   */
  public PriledexLogoButtonBinding(PriledexLogoButtonView rootView, LinearLayout buttonLinearLayout, PriledexVectorView weRunOnVectorView, PriledexVectorView priledexVectorView) {
    this.rootView = rootView;
    this.buttonLinearLayout = buttonLinearLayout;
    this.weRunOnVectorView = weRunOnVectorView;
    this.priledexVectorView = priledexVectorView;
  }

  @Override
  public PriledexLogoButtonView getRoot() {
    return rootView;
  }
}
