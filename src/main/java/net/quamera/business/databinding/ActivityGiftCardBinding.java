/*
 * Declares the gift card screen's binding: 27 public view references plus static factories for
 * R.layout.activity_gift_card. Every field is final and set once in the constructor, so the set of
 * referenced views is fixed once construction finishes. The inflate and bind overloads that take
 * no component use DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call the base class, which inflates the layout or attaches to an existing root and returns
 * the concrete subclass.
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

public abstract class ActivityGiftCardBinding extends ViewDataBinding {

  /**
   * Filled from slot 2 of the mapped array, right after headerRoot at slot 1.
   */
  @NonNull
  public final android.widget.ImageView back;

  /**
   * Filled from slot 24; the redeem and deleteOrder buttons come from slots 25 and 26 just after
   * it.
   */
  @NonNull
  public final android.widget.LinearLayout buttonsLayout;

  @NonNull
  public final android.widget.LinearLayout buyerLayout;

  /**
   * Six fields share the OptionWithLabelView type (buyerName, description, dueTo, holderName,
   * name, orderPlaced). If the subclass mixes up their slots, the casts still succeed and the
   * wrong view lands in each field.
   */
  @NonNull
  public final net.quamera.business.views.OptionWithLabelView buyerName;

  /**
   * buyerPhoto and holderPhoto are both RoundImageView, from slots 19 and 22. Swapping those slots
   * would still compile and run, but the photos would end up in the wrong fields.
   */
  @NonNull
  public final net.quamera.business.views.RoundImageView buyerPhoto;

  @NonNull
  public final net.quamera.business.views.ImageActionButton deleteOrder;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView description;

  /**
   * Filled from slot 8, after redeemHistoryTab at slot 7.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView detailsTab;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView dueTo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView edit;

  /**
   * The only GiftCardView, taken from slot 5, so a wrong slot here fails its cast when the binding
   * is built.
   */
  @NonNull
  public final net.quamera.business.views.GiftCardView giftCard;

  @NonNull
  public final android.widget.LinearLayout giftCardLayout;

  @NonNull
  public final android.widget.LinearLayout giftCardOrderLayout;

  @NonNull
  public final android.widget.LinearLayout headerRoot;

  @NonNull
  public final android.widget.LinearLayout holderLayout;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView holderName;

  @NonNull
  public final net.quamera.business.views.RoundImageView holderPhoto;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView name;

  @NonNull
  public final net.quamera.business.views.OptionWithLabelView orderPlaced;

  /**
   * paymentReceived and redeem are both ActionButton, from slots 27 and 25, so a slot mix-up
   * between them is not caught by the casts.
   */
  @NonNull
  public final net.quamera.business.views.ActionButton paymentReceived;

  @NonNull
  public final net.quamera.business.views.ActionButton redeem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView redeemHistoryTab;

  @NonNull
  public final net.quamera.business.views.NoResultsView redeemHistoryZeroState;

  /**
   * Filled from slot 10, inside the range held by redeemsLayout at slot 9 and
   * redeemHistoryZeroState at slot 11.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView redeems;

  @NonNull
  public final android.widget.FrameLayout redeemsLayout;

  @NonNull
  public final net.quamera.business.views.GiftCardVariantsListView services;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * Parameters follow alphabetical field order: back from slot 2 comes first and title from slot 3
   * comes last. The subclass's super call must keep this order argument for argument.
   */
  protected ActivityGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back, android.widget.LinearLayout buttonsLayout,
      android.widget.LinearLayout buyerLayout,
      net.quamera.business.views.OptionWithLabelView buyerName,
      net.quamera.business.views.RoundImageView buyerPhoto,
      net.quamera.business.views.ImageActionButton deleteOrder,
      net.quamera.business.views.OptionWithLabelView description,
      androidx.appcompat.widget.AppCompatTextView detailsTab,
      net.quamera.business.views.OptionWithLabelView dueTo,
      androidx.appcompat.widget.AppCompatTextView edit,
      net.quamera.business.views.GiftCardView giftCard,
      android.widget.LinearLayout giftCardLayout,
      android.widget.LinearLayout giftCardOrderLayout, android.widget.LinearLayout headerRoot,
      android.widget.LinearLayout holderLayout,
      net.quamera.business.views.OptionWithLabelView holderName,
      net.quamera.business.views.RoundImageView holderPhoto,
      net.quamera.business.views.OptionWithLabelView name,
      net.quamera.business.views.OptionWithLabelView orderPlaced,
      net.quamera.business.views.ActionButton paymentReceived,
      net.quamera.business.views.ActionButton redeem,
      androidx.appcompat.widget.AppCompatTextView redeemHistoryTab,
      net.quamera.business.views.NoResultsView redeemHistoryZeroState,
      androidx.recyclerview.widget.RecyclerView redeems, android.widget.FrameLayout redeemsLayout,
      net.quamera.business.views.GiftCardVariantsListView services,
      androidx.appcompat.widget.AppCompatTextView title) {
    // The subclass passes 0 local fields, so the base class tracks no observable fields for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonsLayout = buttonsLayout;
    this.buyerLayout = buyerLayout;
    this.buyerName = buyerName;
    this.buyerPhoto = buyerPhoto;
    this.deleteOrder = deleteOrder;
    this.description = description;
    this.detailsTab = detailsTab;
    this.dueTo = dueTo;
    this.edit = edit;
    this.giftCard = giftCard;
    this.giftCardLayout = giftCardLayout;
    this.giftCardOrderLayout = giftCardOrderLayout;
    this.headerRoot = headerRoot;
    this.holderLayout = holderLayout;
    this.holderName = holderName;
    this.holderPhoto = holderPhoto;
    this.name = name;
    this.orderPlaced = orderPlaced;
    this.paymentReceived = paymentReceived;
    this.redeem = redeem;
    this.redeemHistoryTab = redeemHistoryTab;
    this.redeemHistoryZeroState = redeemHistoryZeroState;
    this.redeems = redeems;
    this.redeemsLayout = redeemsLayout;
    this.services = services;
    this.title = title;
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given root for layout parameters and, only when attachToRoot is true, as the parent
    // of the inflated view.
    return ViewDataBinding.<ActivityGiftCardBinding>inflateInternal(inflater, R.layout.activity_gift_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached.
    return ViewDataBinding.<ActivityGiftCardBinding>inflateInternal(inflater, R.layout.activity_gift_card, null, false, component);
  }

  @NonNull
  public static ActivityGiftCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_gift_card layout, since the cast to this
    // type depends on that.
    return (ActivityGiftCardBinding)bind(component, view, R.layout.activity_gift_card);
  }
}
