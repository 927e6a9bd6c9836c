/*
 * Gives final, typed handles on the seven views of the dialog_message_blast_sms_limit layout,
 * including the send, contactSupport and cancel ActionButtons and the clientsCount text view.
 * Static inflate and bind factories return the instances. The overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand
 * R.layout.dialog_message_blast_sms_limit to ViewDataBinding.inflateInternal or bind. A subclass
 * supplies every view reference through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogMessageBlastSmsLimitBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final AppCompatTextView clientsCount;

  @NonNull
  public final ActionButton contactSupport;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ActionButton send;

  /**
   * Arguments come in field-name order, so the three ActionButtons sit at the cancel,
   * contactSupport and send positions. Passing them in another order compiles but binds each field
   * to the wrong button.
   */
  protected DialogMessageBlastSmsLimitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, AppCompatTextView clientsCount,
      ActionButton contactSupport, LinearLayout content, ImageView imageView, RelativeLayout root,
      ActionButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clientsCount = clientsCount;
    this.contactSupport = contactSupport;
    this.content = content;
    this.imageView = imageView;
    this.root = root;
    this.send = send;
  }

  @NonNull
  public static DialogMessageBlastSmsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; the view becomes a child of root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageBlastSmsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageBlastSmsLimitBinding>inflateInternal(inflater, R.layout.dialog_message_blast_sms_limit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageBlastSmsLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageBlastSmsLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached, and layout params written on the layout's
    // outermost element take effect only once it is added to a container.
    return ViewDataBinding.<DialogMessageBlastSmsLimitBinding>inflateInternal(inflater, R.layout.dialog_message_blast_sms_limit, null, false, component);
  }

  public static DialogMessageBlastSmsLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageBlastSmsLimitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this type.
    return (DialogMessageBlastSmsLimitBinding)bind(component, view, R.layout.dialog_message_blast_sms_limit);
  }
}
