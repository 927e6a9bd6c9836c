/*
 * Binds the notification bar's merge layout to a NotificationBar host. bind inflates the layout
 * into the bar, then looks up the close button, a spacer, the icon and the message text in that
 * order. The spacer only has to exist and is not kept. A missing child stops the lookups and
 * raises a NullPointerException naming it; otherwise the bar becomes the binding root.
 */
package ai.priledex.obfs.binding;

import ai.priledex.R;
import ai.priledex.ui.view.NotificationBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationBarBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final ImageView closeNotificationButton;

  public final ImageView notificationIconImageView;

  public final TextView notificationMessageTextView;

  public NotificationBarBinding(ViewGroup rootView,
      ImageView closeNotificationButton, ImageView notificationIconImageView,
      TextView notificationMessageTextView) {
    this.rootView = rootView;
    this.closeNotificationButton = closeNotificationButton;
    this.notificationIconImageView = notificationIconImageView;
    this.notificationMessageTextView = notificationMessageTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Inflates the merge layout into the given bar and binds its children
  public static NotificationBarBinding bind(LayoutInflater inflater, NotificationBar view) {
    int vId;
    // Inflating first matters because the children exist in view only after this call attaches
    // them.
    inflater.inflate(R.layout.priledex_view_notification_bar, view);
    vId = R.id.closeNotificationButton;
    ImageView closeNotificationButton = ViewBindings.findChildViewById(view, vId);
    if (closeNotificationButton != null) {
      vId = R.id.defaultHeightSpace;
      Space ignore = ViewBindings.findChildViewById(view, vId);
      if (ignore != null) {
        vId = R.id.notificationIconImageView;
        ImageView notificationIconImageView = ViewBindings.findChildViewById(view, vId);
        if (notificationIconImageView != null) {
          vId = R.id.notificationMessageTextView;
          TextView notificationMessageTextView = ViewBindings.findChildViewById(view, vId);
          if (notificationMessageTextView != null) {
            // The arguments follow the constructor's order: close button, icon, message.
            return new NotificationBarBinding(view, closeNotificationButton, notificationIconImageView, notificationMessageTextView);
          }
        }
      }
    }
    // vId is the ID of the first lookup that returned null.
    String missingId = view.getResources().getResourceName(vId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
