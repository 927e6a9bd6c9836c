/*
 * Gives typed references to the header and the redeems RecyclerView of the
 * fragment_gift_card_redeem_history layout. Instances come from the inflate overloads, which build
 * the tree, or from bind, which wraps an existing tree. The overloads without a component use
 * DataBindingUtil's default component, and all paths end in ViewDataBinding with that layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Holds two views; both fields are final and filled once by a subclass.
 */
public abstract class FragmentGiftCardRedeemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final RecyclerView redeems;

  protected FragmentGiftCardRedeemHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwoTextHeaderView header, RecyclerView redeems) {
    // The base class gets the component and the observable-field count before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.redeems = redeems;
  }

  @NonNull
  public static FragmentGiftCardRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the library resolves this layout to this binding type.
    return (FragmentGiftCardRedeemHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_redeem_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardRedeemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree whose root layout parameters are not resolved against any parent.
    return (FragmentGiftCardRedeemHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_redeem_history, null, false, component);
  }

  public static FragmentGiftCardRedeemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardRedeemHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_gift_card_redeem_history tree.
    return (FragmentGiftCardRedeemHistoryBinding)bind(component, view, R.layout.fragment_gift_card_redeem_history);
  }
}
