/*
 * Binds the marketplace summary layout to three ProximaView text views and a bindable model object
 * of type MarketplaceSummaryAfterTrialEndFragment.BindingModel. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with this layout's id, or from bind
 * on an existing view. A subclass supplies the views and implements setModel, while getModel
 * returns the stored field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.fragments.MarketplaceSummaryAfterTrialEndFragment;
import net.quamera.business.lib.views.ProximaView;

public abstract class FragmentMarketplaceSummaryAfterTrialEndBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView marketplaceGotNewClientsDescriptionTextView;

  @NonNull
  public final ProximaView marketplaceGotNewClientsMoneyAmountTextView;

  @NonNull
  public final ProximaView marketplaceGotNewClientsSeeDetailsButton;

  @Bindable
  protected MarketplaceSummaryAfterTrialEndFragment.BindingModel mModel;

  /**
   * All three views share the ProximaView type, so swapping two arguments still compiles but binds
   * the wrong view to a field.
   */
  protected FragmentMarketplaceSummaryAfterTrialEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView marketplaceGotNewClientsDescriptionTextView,
      ProximaView marketplaceGotNewClientsMoneyAmountTextView,
      ProximaView marketplaceGotNewClientsSeeDetailsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marketplaceGotNewClientsDescriptionTextView = marketplaceGotNewClientsDescriptionTextView;
    this.marketplaceGotNewClientsMoneyAmountTextView = marketplaceGotNewClientsMoneyAmountTextView;
    this.marketplaceGotNewClientsSeeDetailsButton = marketplaceGotNewClientsSeeDetailsButton;
  }

  /**
   * The subclass stores the model and decides when the views refresh; getModel reads only this
   * field, never the views.
   */
  public abstract void setModel(MarketplaceSummaryAfterTrialEndFragment.BindingModel model);

  public MarketplaceSummaryAfterTrialEndFragment.BindingModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMarketplaceSummaryAfterTrialEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketplaceSummaryAfterTrialEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketplaceSummaryAfterTrialEndBinding>inflateInternal(inflater, R.layout.fragment_marketplace_summary_after_trial_end, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarketplaceSummaryAfterTrialEndBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketplaceSummaryAfterTrialEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return ViewDataBinding.<FragmentMarketplaceSummaryAfterTrialEndBinding>inflateInternal(inflater, R.layout.fragment_marketplace_summary_after_trial_end, null, false, component);
  }

  public static FragmentMarketplaceSummaryAfterTrialEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketplaceSummaryAfterTrialEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the library maps this
    // layout id to a subclass of this type.
    return (FragmentMarketplaceSummaryAfterTrialEndBinding)bind(component, view, R.layout.fragment_marketplace_summary_after_trial_end);
  }
}
