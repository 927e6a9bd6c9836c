/*
 * Gives typed access to three views of the gift card redeem menu layout: a SimpleTextHeaderView
 * and two GiftCardsRedeemMenuItemView entries named scan and search. Static methods either inflate
 * R.layout.activity_gift_card_redeem_menu or bind an existing view of it. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and then call the component-taking form,
 * which delegates to ViewDataBinding. The fields are final and set only by the protected
 * constructor.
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
import net.quamera.business.views.GiftCardsRedeemMenuItemView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityGiftCardRedeemMenuBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  /**
   * scan and search share a type, so which view each holds depends only on the slots the subclass
   * passes.
   */
  @NonNull
  public final GiftCardsRedeemMenuItemView scan;

  @NonNull
  public final GiftCardsRedeemMenuItemView search;

  protected ActivityGiftCardRedeemMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, GiftCardsRedeemMenuItemView scan,
      GiftCardsRedeemMenuItemView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.scan = scan;
    this.search = search;
  }

  @NonNull
  public static ActivityGiftCardRedeemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout params apply to the inflated view even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardRedeemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftCardRedeemMenuBinding>inflateInternal(inflater, R.layout.activity_gift_card_redeem_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardRedeemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardRedeemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftCardRedeemMenuBinding>inflateInternal(inflater, R.layout.activity_gift_card_redeem_menu, null, false, component);
  }

  public static ActivityGiftCardRedeemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCardRedeemMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on an already inflated view, so no new views are
    // created, and narrows the result to this type.
    return (ActivityGiftCardRedeemMenuBinding)bind(component, view, R.layout.activity_gift_card_redeem_menu);
  }
}
