/*
 * Gives typed access to the views of the dialog_appointment_add_customer_details layout: an add
 * and a back ActionButton, the content LinearLayout and the RelativeLayout root. Inflating the
 * layout or binding an existing view both pass this layout id to the data binding library, which
 * creates the concrete subclass and fills the fields. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogAppointmentAddCustomerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton add;

  @NonNull
  public final ActionButton back;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout root;

  /**
   * The views arrive already cast; assigning them to final fields fixes the binding to one view
   * tree.
   */
  protected DialogAppointmentAddCustomerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton add, ActionButton back, LinearLayout content,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.back = back;
    this.content = content;
    this.root = root;
  }

  @NonNull
  public static DialogAppointmentAddCustomerDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null to receive the inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentAddCustomerDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates R.layout.dialog_appointment_add_customer_details and returns the
    // binding the library created for it.
    return ViewDataBinding.<DialogAppointmentAddCustomerDetailsBinding>inflateInternal(inflater, R.layout.dialog_appointment_add_customer_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppointmentAddCustomerDetailsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppointmentAddCustomerDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // The tree is created without a parent, so the caller must attach it, for example as a
    // dialog's content view.
    return ViewDataBinding.<DialogAppointmentAddCustomerDetailsBinding>inflateInternal(inflater, R.layout.dialog_appointment_add_customer_details, null, false, component);
  }

  public static DialogAppointmentAddCustomerDetailsBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppointmentAddCustomerDetailsBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Throws away nothing: if the view does not come from this layout, the library cannot produce
    // this binding type and the cast fails.
    return (DialogAppointmentAddCustomerDetailsBinding)bind(component, view, R.layout.dialog_appointment_add_customer_details);
  }
}
