/*
 * Inflates the carousel row template without attaching it to parent, and exposes its horizontal
 * scroller and the linear layout inside it. Unlike the merge-based bindings here, the root is the
 * freshly inflated view, cast to FrameLayout, not a host passed in by the caller.
 */
package ai.priledex.obfs.binding;

import ai.priledex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarouselItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final HorizontalScrollView horizontalScrollView;

  public final LinearLayout horizontalScrollViewContent;

  public CarouselItemBinding(FrameLayout rootView,
      HorizontalScrollView horizontalScrollView,
      LinearLayout horizontalScrollViewContent) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.horizontalScrollViewContent = horizontalScrollViewContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params; the returned root is not yet a
    // child of parent.
    View root = inflater.inflate(R.layout.priledex_chat_item_carousel_template, parent, false);
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, which skips the return and falls through to the throw.
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(root, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewContent;
      LinearLayout horizontalScrollViewContent = ViewBindings.findChildViewById(root, id);
      if (horizontalScrollViewContent == null) {
        break missingId;
      }

      // The cast assumes the template's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CarouselItemBinding((FrameLayout) root, horizontalScrollView,
          horizontalScrollViewContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
