/*
 * Builds the chat input's view binding by inflating its merge layout into a ChatInputView and then
 * looking up its children. Lookups run in a fixed order: barrier, spacer, attachment button, send
 * button, text field, divider. The barrier and spacer must exist but are not kept. The first child
 * found missing ends the chain and is reported by resource name in a NullPointerException.
 */
package ai.priledex.obfs.binding;

import ai.priledex.R;
import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatInputBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final PriledexVectorView pickAttachmentButton;

  public final PriledexVectorView sendTextButton;

  public final EditText textInputEditText;

  public final View topDivider;

  public ChatInputBinding(ViewGroup rootView,
      PriledexVectorView pickAttachmentButton, PriledexVectorView sendTextButton,
      EditText textInputEditText, View topDivider) {
    this.rootView = rootView;
    this.pickAttachmentButton = pickAttachmentButton;
    this.sendTextButton = sendTextButton;
    this.textInputEditText = textInputEditText;
    this.topDivider = topDivider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Inflates the merge layout into the given view and binds its children
  public static ChatInputBinding inflate(LayoutInflater inflater, ChatInputView view) {
    // With a non-null root and no attachToRoot argument, the inflated children are added directly
    // to view, which later becomes the binding root.
    inflater.inflate(R.layout.priledex_view_chat_input, view);
    // vId is reassigned before every lookup so the failure path can name whichever view was
    // missing.
    int vId;
    vId = R.id.buttonsBarrier;
    Barrier ignore = ViewBindings.findChildViewById(view, vId);
    if (ignore != null) {
      vId = R.id.defaultHeightSpace;
      Space ignore1 = ViewBindings.findChildViewById(view, vId);
      if (ignore1 != null) {
        vId = R.id.pickAttachmentButton;
        PriledexVectorView pickAttachmentButton = ViewBindings.findChildViewById(view, vId);
        if (pickAttachmentButton != null) {
          vId = R.id.sendTextButton;
          PriledexVectorView sendTextButton = ViewBindings.findChildViewById(view, vId);
          if (sendTextButton != null) {
            vId = R.id.textInputEditText;
            EditText textInputEditText = ViewBindings.findChildViewById(view, vId);
            if (textInputEditText != null) {
              vId = R.id.topDivider;
              View topDivider = ViewBindings.findChildViewById(view, vId);
              if (topDivider != null) {
                // All six lookups succeeded; the host view itself is passed as the root.
                return new ChatInputBinding(view, pickAttachmentButton,
                    sendTextButton, textInputEditText, topDivider);
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(vId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
