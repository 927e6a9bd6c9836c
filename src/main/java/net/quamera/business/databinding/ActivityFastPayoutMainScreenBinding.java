/*
 * Holds typed references to the seven views that carry an id in activity_fast_payout_main_screen,
 * including a DecimalInputView and a PaymentsDashboardView, plus static factories to inflate or
 * bind that layout. Every factory path ends in the data binding library, which creates the
 * implementation class and feeds the views to the protected constructor. The overloads without a
 * component argument insert DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.InputWithLabelWithImageOnRightView;
import net.quamera.business.views.PaymentsDashboardView;
import net.quamera.business.views.header.HeaderWithHintView;

/**
 * Abstract, so the library's implementation class supplies the binding behavior. The final fields
 * are set once, in the constructor.
 */
public abstract class ActivityFastPayoutMainScreenBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelWithImageOnRightView accountNumberDetails;

  @NonNull
  public final DecimalInputView amount;

  @NonNull
  public final AppCompatTextView amountDesc;

  @NonNull
  public final ActionButton confirmButton;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final PaymentsDashboardView paymentDashboard;

  @NonNull
  public final InputWithLabelView payoutDescription;

  /**
   * The parameters are alphabetical, from accountNumberDetails to payoutDescription, not in layout
   * order. Each view must arrive in its matching position, and the subclass passes 0 local fields.
   */
  protected ActivityFastPayoutMainScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      InputWithLabelWithImageOnRightView accountNumberDetails, DecimalInputView amount,
      AppCompatTextView amountDesc, ActionButton confirmButton, HeaderWithHintView header,
      PaymentsDashboardView paymentDashboard, InputWithLabelView payoutDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberDetails = accountNumberDetails;
    this.amount = amount;
    this.amountDesc = amountDesc;
    this.confirmButton = confirmButton;
    this.header = header;
    this.paymentDashboard = paymentDashboard;
    this.payoutDescription = payoutDescription;
  }

  /**
   * attachToRoot false means the parent only supplies layout parameters. The caller still has to
   * add getRoot() to the hierarchy.
   */
  @NonNull
  public static ActivityFastPayoutMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFastPayoutMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_fast_payout_main_screen and returns the binding created for its
    // root view, passing the component along.
    return ViewDataBinding.<ActivityFastPayoutMainScreenBinding>inflateInternal(inflater, R.layout.activity_fast_payout_main_screen, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view returns detached and without layout parameters from a parent.
   */
  @NonNull
  public static ActivityFastPayoutMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFastPayoutMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false match the single-argument overload.
    return ViewDataBinding.<ActivityFastPayoutMainScreenBinding>inflateInternal(inflater, R.layout.activity_fast_payout_main_screen, null, false, component);
  }

  /**
   * Wraps an existing view tree rather than inflating a new one, using the default component.
   */
  public static ActivityFastPayoutMainScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastPayoutMainScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this class's implementation.
    return (ActivityFastPayoutMainScreenBinding)bind(component, view, R.layout.activity_fast_payout_main_screen);
  }
}
