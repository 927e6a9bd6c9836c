/*
 * Exposes ten views of the gift card redeem layout as final typed fields. Among them are an
 * ImageView, two LinearLayouts, a GiftCardRedeemView, a DecimalInputView, a ScrollView, an
 * AppCompatTextView and three ActionButtons. Static inflate and bind entry points are tied to
 * R.layout.activity_gift_card_redeem. Each one ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and those lacking a component supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass provides the view instances through
 * the protected constructor, the only place the fields are set.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.GiftCardRedeemView;

public abstract class ActivityGiftCardRedeemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final GiftCardRedeemView giftCard;

  @NonNull
  public final LinearLayout headerRoot;

  /**
   * redeem, cancel and tryAnother are all ActionButton, so the types alone cannot catch a mix-up.
   * Only the subclass's slot indices decide which view each field holds.
   */
  @NonNull
  public final ActionButton redeem;

  @NonNull
  public final DecimalInputView redeemValue;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ActionButton tryAnother;

  protected ActivityGiftCardRedeemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, LinearLayout buttonsLayout, ActionButton cancel,
      GiftCardRedeemView giftCard, LinearLayout headerRoot, ActionButton redeem,
      DecimalInputView redeemValue, ScrollView scroll, AppCompatTextView title,
      ActionButton tryAnother) {
    // Passes the local field count up to the base class before storing the views. The subclass
    // supplies 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonsLayout = buttonsLayout;
    this.cancel = cancel;
    this.giftCard = giftCard;
    this.headerRoot = headerRoot;
    this.redeem = redeem;
    this.redeemValue = redeemValue;
    this.scroll = scroll;
    this.title = title;
    this.tryAnother = tryAnother;
  }

  @NonNull
  public static ActivityGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. When root is given but not
    // attached to, its layout params still apply to the inflated view.
    return ViewDataBinding.<ActivityGiftCardRedeemBinding>inflateInternal(inflater, R.layout.activity_gift_card_redeem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so parent layout params are not applied and the caller
    // must attach the returned root.
    return ViewDataBinding.<ActivityGiftCardRedeemBinding>inflateInternal(inflater, R.layout.activity_gift_card_redeem, null, false, component);
  }

  public static ActivityGiftCardRedeemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCardRedeemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGiftCardRedeemBinding)bind(component, view, R.layout.activity_gift_card_redeem);
  }
}
