/*
 * Holds typed references to the views of the payments payouts layout: a header with hint, a
 * dashboard of payout info, a payout list that updates on scroll, and an empty-state view.
 * Inflating and binding both go through ViewDataBinding with R.layout.activity_payments_payouts,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the views to the protected constructor, which stores each one once in a final field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.PaymentsDashboardView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityPaymentsPayoutsBinding extends ViewDataBinding {
  /**
   * emptyState and payouts are separate views; the binding does not switch between them, so
   * showing one or the other is up to the caller.
   */
  @NonNull
  public final NoResultsView emptyState;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final PaymentsDashboardView payoutInfo;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView payouts;

  /**
   * The subclass passes the views in this field order, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityPaymentsPayoutsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoResultsView emptyState, HeaderWithHintView header,
      PaymentsDashboardView payoutInfo, SimpleUpdateOnScrollRecyclerView payouts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.header = header;
    this.payoutInfo = payoutInfo;
    this.payouts = payouts;
  }

  @NonNull
  public static ActivityPaymentsPayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false leaves the caller to add the returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentsPayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, using the given component.
    return ViewDataBinding.<ActivityPaymentsPayoutsBinding>inflateInternal(inflater, R.layout.activity_payments_payouts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentsPayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentsPayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentsPayoutsBinding>inflateInternal(inflater, R.layout.activity_payments_payouts, null, false, component);
  }

  public static ActivityPaymentsPayoutsBinding bind(@NonNull View view) {
    // Intended for a view that was inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentsPayoutsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast works only when the view holds activity_payments_payouts, since bind looks the
    // binding up by that layout id.
    return (ActivityPaymentsPayoutsBinding)bind(component, view, R.layout.activity_payments_payouts);
  }
}
