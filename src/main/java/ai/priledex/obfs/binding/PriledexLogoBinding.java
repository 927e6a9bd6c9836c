/*
 * Binds the logo layout to a PriledexLogoView by inflating its merge layout into it. It then finds
 * the spacer, which must exist but is dropped, and the logo button, which is kept. A missing child
 * raises a NullPointerException carrying its resource name.
 */
package ai.priledex.obfs.binding;

import ai.priledex.R;
import ai.priledex.ui.view.PriledexLogoButtonView;
import ai.priledex.ui.view.PriledexLogoView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriledexLogoBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final PriledexLogoButtonView priledexButton;

  public PriledexLogoBinding(ViewGroup rootView, PriledexLogoButtonView priledexButton) {
    this.rootView = rootView;
    this.priledexButton = priledexButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Inflates the merge layout into the given view and binds its children
  public static PriledexLogoBinding inflate(LayoutInflater inflater, PriledexLogoView view) {
    inflater.inflate(R.layout.priledex_view_priledex_logo, view);
    // The spacer is checked first, so if both children are missing the error names the spacer.
    int vId = R.id.defaultHeightSpace;
    Space ignore = ViewBindings.findChildViewById(view, vId);
    if (ignore != null) {
      vId = R.id.priledexButton;
      PriledexLogoButtonView priledexButton = ViewBindings.findChildViewById(view, vId);
      if (priledexButton != null) {
        return new PriledexLogoBinding(view, priledexButton);
      }
    }
    String missingId = view.getResources().getResourceName(vId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
