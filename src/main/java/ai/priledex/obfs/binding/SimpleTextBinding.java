/*
 * Holds a QuickButtonView and its text view; unlike the other bindings it has no inflate or bind
 * method, so callers supply both views.
 */
package ai.priledex.obfs.binding;

import ai.priledex.chat.render.QuickButtonView;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
  public final QuickButtonView rootView;

  public final TextView text;

  public SimpleTextBinding(QuickButtonView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
