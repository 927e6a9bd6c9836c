/*
 * Gives typed access to the three views of the view_gift_card_redeem_item layout: two
 * AppCompatTextView fields and an ImageView. The inflate overloads build the tree and the binding
 * together, and the bind overloads wrap a tree built elsewhere. Either way, ViewDataBinding builds
 * the concrete binding that fills the final fields through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewGiftCardRedeemItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView value;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected ViewGiftCardRedeemItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView date, ImageView icon, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.icon = icon;
    this.value = value;
  }

  @NonNull
  public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds the tree detached, and its root layout params
    // are not applied until it is added to a parent.
    return ViewDataBinding.<ViewGiftCardRedeemItemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem_item, null, false, component);
  }

  @NonNull
  public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false lets the root take layout params from the parent
    // without being added to it.
    return ViewDataBinding.<ViewGiftCardRedeemItemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem_item, root, attachToRoot, component);
  }

  public static ViewGiftCardRedeemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGiftCardRedeemItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGiftCardRedeemItemBinding)bind(component, view, R.layout.view_gift_card_redeem_item);
  }
}
