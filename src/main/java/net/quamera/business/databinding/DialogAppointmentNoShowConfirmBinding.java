/*
 * Gives typed access to the views of the dialog_appointment_no_show_confirm layout: confirm and
 * back ActionButtons, a content LinearLayout, a cancellationFeeLayout row holding the
 * cancellationFeeText view and the cancellationFeeSwitch, and the RelativeLayout root. A binding
 * comes from one of the inflate overloads or from bind on an existing view. Either way the library
 * uses the layout id to choose and build the concrete subclass, which then fills the final fields.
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

public abstract class DialogAppointmentNoShowConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton back;

  /**
   * This is the container for the fee text and switch, so callers can act on the whole row through
   * one view.
   */
  @NonNull
  public final LinearLayout cancellationFeeLayout;

  @NonNull
  public final CustomSwitchView cancellationFeeSwitch;

  @NonNull
  public final AppCompatTextView cancellationFeeText;

  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout root;

  /**
   * The arguments are stored exactly as given; the subclass is responsible for passing each view
   * in the matching position.
   */
  protected DialogAppointmentNoShowConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton back, LinearLayout cancellationFeeLayout,
      CustomSwitchView cancellationFeeSwitch, AppCompatTextView cancellationFeeText,
      ActionButton confirm, LinearLayout content, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancellationFeeLayout = cancellationFeeLayout;
    this.cancellationFeeSwitch = cancellationFeeSwitch;
    this.cancellationFeeText = cancellationFeeText;
    this.confirm = confirm;
    this.content = content;
    this.root = root;
  }

  @NonNull
  public static DialogAppointmentNoShowConfirmBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; the other parameters pass through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentNoShowConfirmBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // The layout id selects which binding class the library instantiates, so it must stay
    // R.layout.dialog_appointment_no_show_confirm.
    return ViewDataBinding.<DialogAppointmentNoShowConfirmBinding>inflateInternal(inflater, R.layout.dialog_appointment_no_show_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppointmentNoShowConfirmBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Suited to dialogs whose content view is attached later, since no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentNoShowConfirmBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // Inflates with no parent and without attaching, the same as calling the three-argument form
    // with null and false.
    return ViewDataBinding.<DialogAppointmentNoShowConfirmBinding>inflateInternal(inflater, R.layout.dialog_appointment_no_show_confirm, null, false, component);
  }

  public static DialogAppointmentNoShowConfirmBinding bind(@NonNull final View view) {
    // Unlike the inflate overloads this one carries no @NonNull, and it expects a view already
    // inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppointmentNoShowConfirmBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The library matches the layout id against the view tree; the cast gives callers the typed
    // binding.
    return (DialogAppointmentNoShowConfirmBinding)bind(component, view, R.layout.dialog_appointment_no_show_confirm);
  }
}
