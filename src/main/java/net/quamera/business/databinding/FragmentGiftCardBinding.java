/*
 * Gives typed access to the 27 views of the fragment_gift_card layout. They include status, name
 * and date inputs, price-style inputs such as balance and value, buyer and holder rows, and action
 * views such as redeem and deleteOrder. No bindable variable is declared, so the class only
 * carries view references. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which builds FragmentGiftCardBindingImpl. That subclass fills every final field
 * through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.views.GiftCardStatusView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentGiftCardBinding extends ViewDataBinding {
  @NonNull
  public final PriceInputView balance;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView buyerArrow;

  @NonNull
  public final LinearLayout buyerLayout;

  @NonNull
  public final ProximaView buyerName;

  @NonNull
  public final RoundImageView buyerPhoto;

  @NonNull
  public final ProximaView deleteOrder;

  @NonNull
  public final PriceInputView dueTo;

  @NonNull
  public final LinearLayout giftCardOrderLayout;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ImageView holderArrow;

  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final ProximaView holderName;

  @NonNull
  public final RoundImageView holderPhoto;

  @NonNull
  public final InputWithLabelView id;

  @NonNull
  public final InputWithLabelView issued;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final InputWithLabelView orderPlaced;

  @NonNull
  public final ProximaView paymentReceived;

  @NonNull
  public final PriceInputView price;

  @NonNull
  public final LinearLayout purchasedGiftCardLayout;

  @NonNull
  public final ProximaView redeem;

  @NonNull
  public final ProximaView redeemHistory;

  @NonNull
  public final PriceInputView redeemed;

  @NonNull
  public final GiftCardStatusView status;

  @NonNull
  public final InputWithLabelView validTill;

  @NonNull
  public final PriceInputView value;

  /**
   * The parameters are in alphabetical order by field name, matching the assignments below. The
   * subclass has to pass its array slots in this same order, or views are stored in the wrong
   * fields.
   */
  protected FragmentGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PriceInputView balance, LinearLayout buttonsLayout, ImageView buyerArrow,
      LinearLayout buyerLayout, ProximaView buyerName, RoundImageView buyerPhoto,
      ProximaView deleteOrder, PriceInputView dueTo, LinearLayout giftCardOrderLayout,
      TextHeaderView header, ImageView holderArrow, LinearLayout holderLayout,
      ProximaView holderName, RoundImageView holderPhoto, InputWithLabelView id,
      InputWithLabelView issued, InputWithLabelView name, InputWithLabelView orderPlaced,
      ProximaView paymentReceived, PriceInputView price, LinearLayout purchasedGiftCardLayout,
      ProximaView redeem, ProximaView redeemHistory, PriceInputView redeemed,
      GiftCardStatusView status, InputWithLabelView validTill, PriceInputView value) {
    // The base class receives the component, root and local field count before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.buttonsLayout = buttonsLayout;
    this.buyerArrow = buyerArrow;
    this.buyerLayout = buyerLayout;
    this.buyerName = buyerName;
    this.buyerPhoto = buyerPhoto;
    this.deleteOrder = deleteOrder;
    this.dueTo = dueTo;
    this.giftCardOrderLayout = giftCardOrderLayout;
    this.header = header;
    this.holderArrow = holderArrow;
    this.holderLayout = holderLayout;
    this.holderName = holderName;
    this.holderPhoto = holderPhoto;
    this.id = id;
    this.issued = issued;
    this.name = name;
    this.orderPlaced = orderPlaced;
    this.paymentReceived = paymentReceived;
    this.price = price;
    this.purchasedGiftCardLayout = purchasedGiftCardLayout;
    this.redeem = redeem;
    this.redeemHistory = redeemHistory;
    this.redeemed = redeemed;
    this.status = status;
    this.validTill = validTill;
    this.value = value;
  }

  @NonNull
  public static FragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_gift_card under root and attaches it only when
    // attachToRoot is true. The cast relies on that layout mapping to this binding type.
    return (FragmentGiftCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the inflated tree is returned detached, and the caller adds it to a
    // container.
    return (FragmentGiftCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card, null, false, component);
  }

  public static FragmentGiftCardBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.fragment_gift_card so the base bind creates the gift card binding for this
    // view.
    return (FragmentGiftCardBinding)bind(component, view, R.layout.fragment_gift_card);
  }
}
