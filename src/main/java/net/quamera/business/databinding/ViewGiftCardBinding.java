/*
 * Gives typed access to the eleven views of the view_gift_card layout. These are six
 * TextWithLabelView rows, a holder row made of a LinearLayout, a RoundImageView, a
 * TextWithLabelView and an ImageView, and the FrameLayout root. The inflate overloads create the
 * tree and the binding together, and the bind overloads wrap an existing tree. On every path
 * ViewDataBinding builds the concrete class that fills the final fields.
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

public abstract class ViewGiftCardBinding extends ViewDataBinding {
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
   * Holds the root view of the layout; ViewGiftCardBindingImpl fills it from slot 0 of its
   * bindings array.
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
   * The parameters come in alphabetical order of field name, not layout order, so a subclass must
   * pass each view in the position that matches its field.
   */
  protected ViewGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ViewGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds a detached tree, and the root's layout params
    // are not applied until it is added to a parent.
    return ViewDataBinding.<ViewGiftCardBinding>inflateInternal(inflater, R.layout.view_gift_card, null, false, component);
  }

  @NonNull
  public static ViewGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGiftCardBinding>inflateInternal(inflater, R.layout.view_gift_card, root, attachToRoot, component);
  }

  public static ViewGiftCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes view_gift_card as the layout id, and the cast narrows the result to this class.
    return (ViewGiftCardBinding)bind(component, view, R.layout.view_gift_card);
  }
}
