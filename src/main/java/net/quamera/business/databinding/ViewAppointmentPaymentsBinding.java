/*
 * Gives typed access to the view_appointment_payments layout. It exposes two
 * PosTransactionInfoView rows, payment and cancellationFee, and two ComposeView hosts, composeView
 * and depositStatus. Instances come either from the inflate overloads, which all reach
 * ViewDataBinding.inflateInternal with that layout id, or from bind on an existing view. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). The subclass resolves
 * the four views and passes them to the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.PosTransactionInfoView;

public abstract class ViewAppointmentPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final PosTransactionInfoView cancellationFee;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView depositStatus;

  @NonNull
  public final PosTransactionInfoView payment;

  /**
   * Parameters are in alphabetical name order, not array-slot order. A subclass must pass its
   * slots in exactly this order, because swapping two views of the same type, such as the two
   * ComposeViews, would raise no cast error.
   */
  protected ViewAppointmentPaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PosTransactionInfoView cancellationFee, ComposeView composeView,
      ComposeView depositStatus, PosTransactionInfoView payment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationFee = cancellationFee;
    this.composeView = composeView;
    this.depositStatus = depositStatus;
    this.payment = payment;
  }

  @NonNull
  public static ViewAppointmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root, if not null, only
    // lends layout parameters.
    return ViewDataBinding.<ViewAppointmentPaymentsBinding>inflateInternal(inflater, R.layout.view_appointment_payments, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and is not sized by any parent's layout
    // parameters.
    return ViewDataBinding.<ViewAppointmentPaymentsBinding>inflateInternal(inflater, R.layout.view_appointment_payments, null, false, component);
  }

  public static ViewAppointmentPaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentPaymentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base lookup's result, so view must be the root of view_appointment_payments for
    // the cast to match.
    return (ViewAppointmentPaymentsBinding)bind(component, view, R.layout.view_appointment_payments);
  }
}
