/*
 * Declares the view handles of the gift-card menu layout and the static entry points that create
 * or attach a binding for it. Every inflate and bind overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload. That overload
 * hands the layout id R.layout.fragment_gift_cards_menu to ViewDataBinding. The concrete subclass
 * supplies the view references through the protected constructor, and the five final fields then
 * point at those views for the binding's lifetime.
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
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentGiftCardsMenuBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView available;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView orders;

  @NonNull
  public final ProximaView paymentDetailsView;

  @NonNull
  public final ProximaView purchased;

  protected FragmentGiftCardsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView available, TextHeaderView header, ProximaView orders,
      ProximaView paymentDetailsView, ProximaView purchased) {
    // The local field count goes straight to ViewDataBinding; the subclass passes 0, meaning no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.available = available;
    this.header = header;
    this.orders = orders;
    this.paymentDetailsView = paymentDetailsView;
    this.purchased = purchased;
  }

  @NonNull
  public static FragmentGiftCardsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentGiftCardsMenuBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes no parent and attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentGiftCardsMenuBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_menu, null, false, component);
  }

  public static FragmentGiftCardsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to views already inflated from this layout instead of inflating new ones; the cast
    // narrows the library's ViewDataBinding result.
    return (FragmentGiftCardsMenuBinding)bind(component, view, R.layout.fragment_gift_cards_menu);
  }
}
