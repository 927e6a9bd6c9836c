/*
 * Holds typed references to the views of the payout details layout: a header, a dashboard for the
 * next payout, a text view next to it, and a RecyclerView of payout details. Creation goes through
 * ViewDataBinding with R.layout.activity_payout_details, either by inflating a new tree or by
 * binding an existing one, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor keeps each view a subclass
 * passes in, once, in a final field.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.PaymentsDashboardView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPayoutDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final PaymentsDashboardView nextPayoutDetails;

  @NonNull
  public final AppCompatTextView nextPayoutDsc;

  /**
   * A plain RecyclerView shows nothing until an adapter and a layout manager are set on it, which
   * this binding does not do.
   */
  @NonNull
  public final RecyclerView payoutDetails;

  /**
   * The views must arrive in field order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityPayoutDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, PaymentsDashboardView nextPayoutDetails,
      AppCompatTextView nextPayoutDsc, RecyclerView payoutDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.nextPayoutDetails = nextPayoutDetails;
    this.nextPayoutDsc = nextPayoutDsc;
    this.payoutDetails = payoutDetails;
  }

  @NonNull
  public static ActivityPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller attaches the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, using the given component.
    return ViewDataBinding.<ActivityPayoutDetailsBinding>inflateInternal(inflater, R.layout.activity_payout_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayoutDetailsBinding>inflateInternal(inflater, R.layout.activity_payout_details, null, false, component);
  }

  public static ActivityPayoutDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayoutDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from activity_payout_details, the id used to look up
    // the binding.
    return (ActivityPayoutDetailsBinding)bind(component, view, R.layout.activity_payout_details);
  }
}
