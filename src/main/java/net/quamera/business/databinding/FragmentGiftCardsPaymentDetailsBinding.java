/*
 * Declares the three view handles of the gift-card payment details layout (an input field, a
 * two-line header and the save view) along with static factories that inflate or attach that
 * layout. Overloads without a component fetch DataBindingUtil's default component and forward to
 * the deprecated variants. Those variants name R.layout.fragment_gift_cards_payment_details when
 * calling ViewDataBinding. A concrete subclass finds the views and passes them to the protected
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentGiftCardsPaymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView details;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ProximaView save;

  protected FragmentGiftCardsPaymentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView details, TwoTextHeaderView header,
      ProximaView save) {
    // The subclass passes 0 here, so the base class watches no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    this.header = header;
    this.save = save;
  }

  @NonNull
  public static FragmentGiftCardsPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiftCardsPaymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_payment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardsPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false returns a root view that is not yet in any
    // hierarchy.
    return ViewDataBinding.<FragmentGiftCardsPaymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_payment_details, null, false, component);
  }

  public static FragmentGiftCardsPaymentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardsPaymentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses views inflated elsewhere from this layout rather than creating new ones.
    return (FragmentGiftCardsPaymentDetailsBinding)bind(component, view, R.layout.fragment_gift_cards_payment_details);
  }
}
