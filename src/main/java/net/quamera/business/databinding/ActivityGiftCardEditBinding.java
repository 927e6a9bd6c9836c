/*
 * Holds typed references to ten views of the R.layout.activity_gift_card_edit layout and offers
 * static ways to get a binding for it. Each inflate or bind call ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The data binding
 * library then builds the concrete subclass, which passes the views it found to the protected
 * constructor. The fields are final and set once there, so a caller reads them directly after
 * inflate or bind returns.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.RoundImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityGiftCardEditBinding extends ViewDataBinding {
  @NonNull
  public final DecimalInputView currentBalance;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final OptionWithLabelView holderName;

  @NonNull
  public final RoundImageView holderPhoto;

  @NonNull
  public final InputWithLabelView issued;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final OptionWithLabelView services;

  @NonNull
  public final InputWithLabelView validTill;

  @NonNull
  public final ActionButton voidCard;

  /**
   * Subclasses pass the views in the order of these parameters, not in the order they appear in
   * the layout, so any change to this parameter list must be matched wherever the constructor is
   * called.
   */
  protected ActivityGiftCardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecimalInputView currentBalance, SimpleTextHeaderView header, LinearLayout holderLayout,
      OptionWithLabelView holderName, RoundImageView holderPhoto, InputWithLabelView issued,
      ActionButton save, OptionWithLabelView services, InputWithLabelView validTill,
      ActionButton voidCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentBalance = currentBalance;
    this.header = header;
    this.holderLayout = holderLayout;
    this.holderName = holderName;
    this.holderPhoto = holderPhoto;
    this.issued = issued;
    this.save = save;
    this.services = services;
    this.validTill = validTill;
    this.voidCard = voidCard;
  }

  @NonNull
  public static ActivityGiftCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies whatever component was set globally through DataBindingUtil,
    // possibly null, so a caller without a custom component gets the same result as through the
    // component overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGiftCardEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_card_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, and the caller must
    // add it to a container itself.
    return (ActivityGiftCardEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gift_card_edit, null, false, component);
  }

  public static ActivityGiftCardEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCardEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGiftCardEditBinding)bind(component, view, R.layout.activity_gift_card_edit);
  }
}
