/*
 * Gives typed access to the four id'd views of activity_fast_payouts_payout_details: a header, a
 * PaymentsDashboardView, a LinearLayout and a SimpleUpdateOnScrollRecyclerView. The static
 * factories either inflate the layout or wrap an existing view, and both pass the layout id to
 * ViewDataBinding, which returns the concrete subclass. That subclass looks the views up and
 * passes them to the protected constructor, which stores them once in final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.PaymentsDashboardView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityFastPayoutsPayoutDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final PaymentsDashboardView paymentDashboard;

  @NonNull
  public final LinearLayout standardPayoutTransactionsLayout;

  /**
   * The transactions list is exposed as it is; no adapter or scroll listener is attached to it in
   * this class.
   */
  @NonNull
  public final SimpleUpdateOnScrollRecyclerView transactions;

  /**
   * Stores the four views in field order. The constructor is protected, so callers get instances
   * from the factories below rather than constructing one.
   */
  protected ActivityFastPayoutsPayoutDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, PaymentsDashboardView paymentDashboard,
      LinearLayout standardPayoutTransactionsLayout,
      SimpleUpdateOnScrollRecyclerView transactions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.paymentDashboard = paymentDashboard;
    this.standardPayoutTransactionsLayout = standardPayoutTransactionsLayout;
    this.transactions = transactions;
  }

  @NonNull
  public static ActivityFastPayoutsPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the payout details layout under root; attachToRoot true also adds the inflated view
    // to root.
    return ViewDataBinding.<ActivityFastPayoutsPayoutDetailsBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_payout_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastPayoutsPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no container layout params
    // until the caller adds it.
    return ViewDataBinding.<ActivityFastPayoutsPayoutDetailsBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_payout_details, null, false, component);
  }

  public static ActivityFastPayoutsPayoutDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastPayoutsPayoutDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast assumes the view really
    // is this layout.
    return (ActivityFastPayoutsPayoutDetailsBinding)bind(component, view, R.layout.activity_fast_payouts_payout_details);
  }
}
