/*
 * Holds typed handles to the views of the message-blast confirmation dialog and the static ways to
 * create them. These are two action buttons, a content layout, a root layout and seven text views.
 * Each inflate overload reaches inflateInternal with
 * R.layout.dialog_confirm_message_blast_sending, either directly or through the default component.
 * Each bind overload casts the parent's bind result for that same layout. The constructor assigns
 * every field exactly once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogConfirmMessageBlastSendingBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView costDetails;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView receiversAmount;

  @NonNull
  public final AppCompatTextView recipients;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ActionButton send;

  @NonNull
  public final AppCompatTextView smsAmount;

  @NonNull
  public final AppCompatTextView smsDetails;

  /**
   * Eleven view arguments follow the three parent arguments, and each is stored in the field of
   * the same name.
   */
  protected DialogConfirmMessageBlastSendingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ActionButton cancel, LinearLayout content,
      AppCompatTextView cost, AppCompatTextView costDetails, AppCompatTextView description,
      AppCompatTextView receiversAmount, AppCompatTextView recipients, RelativeLayout root,
      ActionButton send, AppCompatTextView smsAmount, AppCompatTextView smsDetails) {
    // The parent must be set up before the view fields are assigned, because Java requires the
    // super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.cost = cost;
    this.costDetails = costDetails;
    this.description = description;
    this.receiversAmount = receiversAmount;
    this.recipients = recipients;
    this.root = root;
    this.send = send;
    this.smsAmount = smsAmount;
    this.smsDetails = smsDetails;
  }

  @NonNull
  public static DialogConfirmMessageBlastSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and continues in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmMessageBlastSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding made through this class uses
    // dialog_confirm_message_blast_sending.
    return ViewDataBinding.<DialogConfirmMessageBlastSendingBinding>inflateInternal(inflater, R.layout.dialog_confirm_message_blast_sending, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmMessageBlastSendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmMessageBlastSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<DialogConfirmMessageBlastSendingBinding>inflateInternal(inflater, R.layout.dialog_confirm_message_blast_sending, null, false, component);
  }

  public static DialogConfirmMessageBlastSendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmMessageBlastSendingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view from dialog_confirm_message_blast_sending.
    return (DialogConfirmMessageBlastSendingBinding)bind(component, view, R.layout.dialog_confirm_message_blast_sending);
  }
}
