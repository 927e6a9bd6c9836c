/*
 * Gives typed access to the views of the view_gift_card_redeem layout. That layout has the same
 * eleven ids and view types as view_gift_card, so the field set matches ViewGiftCardBinding. The
 * two classes share no parent except ViewDataBinding, so code written against one cannot take the
 * other. The inflate overloads build the tree and the binding together, and the bind overloads
 * wrap an existing tree; in both cases ViewDataBinding builds the concrete class that fills the
 * final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.RoundImageView;
import net.quamera.business.views.TextWithLabelView;

public abstract class ViewGiftCardRedeemBinding extends ViewDataBinding {
  @NonNull
  public final TextWithLabelView balance;

  @NonNull
  public final ImageView holderArrow;

  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final TextWithLabelView holderName;

  @NonNull
  public final RoundImageView holderPhoto;

  @NonNull
  public final TextWithLabelView id;

  @NonNull
  public final TextWithLabelView issued;

  /**
   * The root of the layout, filled from slot 0 by ViewGiftCardRedeemBindingImpl.
   */
  @NonNull
  public final FrameLayout purchasedGiftCardLayout;

  @NonNull
  public final TextWithLabelView redeemed;

  @NonNull
  public final TextWithLabelView validTill;

  @NonNull
  public final TextWithLabelView value;

  /**
   * The parameters follow alphabetical field order. ViewGiftCardRedeemBindingImpl maps slot
   * numbers onto this order, so each argument must be matched to its parameter by name, not by
   * slot.
   */
  protected ViewGiftCardRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextWithLabelView balance, ImageView holderArrow, LinearLayout holderLayout,
      TextWithLabelView holderName, RoundImageView holderPhoto, TextWithLabelView id,
      TextWithLabelView issued, FrameLayout purchasedGiftCardLayout, TextWithLabelView redeemed,
      TextWithLabelView validTill, TextWithLabelView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.holderArrow = holderArrow;
    this.holderLayout = holderLayout;
    this.holderName = holderName;
    this.holderPhoto = holderPhoto;
    this.id = id;
    this.issued = issued;
    this.purchasedGiftCardLayout = purchasedGiftCardLayout;
    this.redeemed = redeemed;
    this.validTill = validTill;
    this.value = value;
  }

  @NonNull
  public static ViewGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree. Because there is no parent, the root's XML layout params are not
    // applied.
    return ViewDataBinding.<ViewGiftCardRedeemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem, null, false, component);
  }

  @NonNull
  public static ViewGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftCardRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ViewGiftCardRedeemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem, root, attachToRoot, component);
  }

  public static ViewGiftCardRedeemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGiftCardRedeemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id view_gift_card_redeem tells ViewDataBinding which binding to build for view.
    return (ViewGiftCardRedeemBinding)bind(component, view, R.layout.view_gift_card_redeem);
  }
}
