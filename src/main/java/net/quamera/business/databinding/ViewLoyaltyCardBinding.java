/*
 * Gives typed access to the nine views of layout view_loyalty_card. These are the balance, issue
 * date, expiration date and holder name text-with-label views, the expired and holder-arrow icons,
 * the holder row layout, the holder avatar, and the FrameLayout root. The static inflate overloads
 * create the layout, attached to a parent or detached, and bind wraps an existing root. Short
 * overloads add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads taking
 * the component as Object, which pass R.layout.view_loyalty_card on to ViewDataBinding.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.TextWithLabelView;

public abstract class ViewLoyaltyCardBinding extends ViewDataBinding {
  @NonNull
  public final TextWithLabelView balance;

  @NonNull
  public final TextWithLabelView expirationDate;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final ImageView holderArrow;

  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final TextWithLabelView holderName;

  @NonNull
  public final AvatarView holderPhoto;

  @NonNull
  public final TextWithLabelView issueDate;

  /**
   * Refers to the same view as the root passed to the constructor; the subclass supplies slot 0
   * for both.
   */
  @NonNull
  public final FrameLayout loyaltyCardLayout;

  /**
   * The constructor parameters run in alphabetical order of field name, not in the order of the
   * views in the layout, so subclasses must pass each view by its matching parameter. Every field
   * is final and assigned exactly once.
   */
  protected ViewLoyaltyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextWithLabelView balance, TextWithLabelView expirationDate, ImageView expiredIcon,
      ImageView holderArrow, LinearLayout holderLayout, TextWithLabelView holderName,
      AvatarView holderPhoto, TextWithLabelView issueDate, FrameLayout loyaltyCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.expirationDate = expirationDate;
    this.expiredIcon = expiredIcon;
    this.holderArrow = holderArrow;
    this.holderLayout = holderLayout;
    this.holderName = holderName;
    this.holderPhoto = holderPhoto;
    this.issueDate = issueDate;
    this.loyaltyCardLayout = loyaltyCardLayout;
  }

  @NonNull
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so later changes to that default affect later
    // inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card under root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<ViewLoyaltyCardBinding>inflateInternal(inflater, R.layout.view_loyalty_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached card for the caller to place.
    return ViewDataBinding.<ViewLoyaltyCardBinding>inflateInternal(inflater, R.layout.view_loyalty_card, null, false, component);
  }

  @NonNull
  public static ViewLoyaltyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewLoyaltyCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of view_loyalty_card, because the layout id chooses
    // the binding created.
    return (ViewLoyaltyCardBinding)bind(component, view, R.layout.view_loyalty_card);
  }
}
