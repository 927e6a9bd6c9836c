/*
 * Binds the action button's merge layout to its ActionButtonView host. bind inflates the layout
 * straight into the host, checks that the text view and a spacer exist, and wraps the host and the
 * text view. The host itself is the binding root, so getRoot returns the view passed to bind.
 */
package ai.priledex.obfs.binding;

import ai.priledex.R;
import ai.priledex.ui.view.ActionButtonView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionButtonBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final TextView buttonText;

  public ActionButtonBinding(ViewGroup rootView, TextView buttonText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Inflates the merge layout into the given view and binds its children
  public static ActionButtonBinding bind(LayoutInflater inflater, ActionButtonView view) {
    int vId;
    // The children exist in view only after this call, so it must run before any lookup.
    inflater.inflate(R.layout.priledex_view_action_button, view);
    vId = R.id.buttonTextTextView;
    TextView buttonText = ViewBindings.findChildViewById(view, vId);
    if (buttonText != null) {
      vId = R.id.defaultHeightSpace;
      // The spacer only has to be present; the binding keeps no reference to it.
      Space ignore = ViewBindings.findChildViewById(view, vId);
      if (ignore != null) {
        return new ActionButtonBinding(view, buttonText);
      }
    }
    // vId still holds the last ID tried, so the message names the first missing view: the text
    // view if both are absent.
    String missingId = view.getResources().getResourceName(vId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
