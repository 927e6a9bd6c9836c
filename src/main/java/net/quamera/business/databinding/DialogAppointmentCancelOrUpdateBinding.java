/*
 * Gives typed access to the nine views of the dialog_appointment_cancel_or_update layout: back and
 * confirm ActionButtons, the content and notifyLayout LinearLayouts, the notify CustomSwitchView,
 * the reason InputWithLabelView, the reasonLabel and title text views, and the RelativeLayout
 * root. Callers get an instance by inflating the layout or by binding a view already inflated from
 * it. Either way the data binding library resolves the layout id to the concrete subclass, which
 * fills every field before the binding is returned.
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
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;

public abstract class DialogAppointmentCancelOrUpdateBinding extends ViewDataBinding {
  /**
   * The parent and the dialog may both need back; keeping it as a final field lets them hold the
   * same reference without a lookup by id.
   */
  @NonNull
  public final ActionButton back;

  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomSwitchView notify;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final InputWithLabelView reason;

  @NonNull
  public final AppCompatTextView reasonLabel;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The subclass supplies arguments in this alphabetical order; adding or removing a view in the
   * layout shifts this signature and the subclass's call to it.
   */
  protected DialogAppointmentCancelOrUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton back, ActionButton confirm, LinearLayout content,
      CustomSwitchView notify, LinearLayout notifyLayout, InputWithLabelView reason,
      AppCompatTextView reasonLabel, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirm = confirm;
    this.content = content;
    this.notify = notify;
    this.notifyLayout = notifyLayout;
    this.reason = reason;
    this.reasonLabel = reasonLabel;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogAppointmentCancelOrUpdateBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // Delegates with the default component so that callers need no knowledge of binding
    // components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentCancelOrUpdateBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // The returned binding already holds every view of the inflated tree, so no findViewById is
    // needed afterwards.
    return ViewDataBinding.<DialogAppointmentCancelOrUpdateBinding>inflateInternal(inflater, R.layout.dialog_appointment_cancel_or_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppointmentCancelOrUpdateBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // This overload inflates without a parent, so the new tree starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentCancelOrUpdateBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // Passing null and false gives a detached tree; root-level layout attributes that depend on a
    // parent are not applied until it is attached.
    return ViewDataBinding.<DialogAppointmentCancelOrUpdateBinding>inflateInternal(inflater, R.layout.dialog_appointment_cancel_or_update, null, false, component);
  }

  public static DialogAppointmentCancelOrUpdateBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppointmentCancelOrUpdateBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Fails on the cast if the view was inflated from a different layout than
    // dialog_appointment_cancel_or_update.
    return (DialogAppointmentCancelOrUpdateBinding)bind(component, view, R.layout.dialog_appointment_cancel_or_update);
  }
}
