/*
 * Gives typed references to the views of the fragment_gift_card_redeem layout: giftCardUsage, the
 * header, the redeem view, and two PriceInputView fields, redeemValue and remaining. Callers
 * either inflate the layout through an inflate overload or wrap an existing tree with bind.
 * Overloads lacking a component pass DataBindingUtil's default component to the deprecated
 * overloads, which give ViewDataBinding the layout id.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.GiftCardUsageView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Abstract: the instance returned by inflate or bind is a subclass that supplies the five views
 * through the constructor.
 */
public abstract class FragmentGiftCardRedeemBinding extends ViewDataBinding {
  @NonNull
  public final GiftCardUsageView giftCardUsage;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ProximaView redeem;

  @NonNull
  public final PriceInputView redeemValue;

  @NonNull
  public final PriceInputView remaining;

  protected FragmentGiftCardRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GiftCardUsageView giftCardUsage, TwoTextHeaderView header, ProximaView redeem,
      PriceInputView redeemValue, PriceInputView remaining) {
    // The base constructor runs before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardUsage = giftCardUsage;
    this.header = header;
    this.redeem = redeem;
    this.redeemValue = redeemValue;
    this.remaining = remaining;
  }

  @NonNull
  public static FragmentGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library mapping fragment_gift_card_redeem to this type; attachToRoot
    // true also adds the tree to root.
    return (FragmentGiftCardRedeemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_redeem, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters stay unresolved until the caller
    // attaches it.
    return (FragmentGiftCardRedeemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_redeem, null, false, component);
  }

  public static FragmentGiftCardRedeemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardRedeemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for a view tree that is already
    // inflated.
    return (FragmentGiftCardRedeemBinding)bind(component, view, R.layout.fragment_gift_card_redeem);
  }
}
