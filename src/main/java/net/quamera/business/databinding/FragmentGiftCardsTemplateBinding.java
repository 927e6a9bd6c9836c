/*
 * Declares typed handles for the twelve views of the gift card template form, with static
 * factories for the layout R.layout.fragment_gift_cards_template. The views are name and tax rate
 * inputs, price and value inputs with hint icons, an online purchase switch, a description, and a
 * button row with save and remove. The non-deprecated inflate and bind overloads look up
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with that layout id. A concrete subclass locates the views and supplies them
 * through the protected constructor. Because the fields are final, they point at the same views
 * for the binding's lifetime.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentGiftCardsTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ProximaView description;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final CustomSwitchView onlinePurchase;

  @NonNull
  public final PriceInputView price;

  @NonNull
  public final ImageView priceHint;

  @NonNull
  public final ProximaView remove;

  @NonNull
  public final ProximaView save;

  @NonNull
  public final InputWithLabelView taxRate;

  @NonNull
  public final PriceInputView value;

  @NonNull
  public final ImageView valueHint;

  protected FragmentGiftCardsTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, ProximaView description,
      TextHeaderView header, InputWithLabelView name, CustomSwitchView onlinePurchase,
      PriceInputView price, ImageView priceHint, ProximaView remove, ProximaView save,
      InputWithLabelView taxRate, PriceInputView value, ImageView valueHint) {
    // The count passed by the subclass is 0, so no observable fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.description = description;
    this.header = header;
    this.name = name;
    this.onlinePurchase = onlinePurchase;
    this.price = price;
    this.priceHint = priceHint;
    this.remove = remove;
    this.save = save;
    this.taxRate = taxRate;
    this.value = value;
    this.valueHint = valueHint;
  }

  @NonNull
  public static FragmentGiftCardsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the form is added to root; when false, root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentGiftCardsTemplateBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree that the caller must place in a container.
    return ViewDataBinding.<FragmentGiftCardsTemplateBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_template, null, false, component);
  }

  public static FragmentGiftCardsTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardsTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view tree of this layout; the cast narrows the library's
    // ViewDataBinding result.
    return (FragmentGiftCardsTemplateBinding)bind(component, view, R.layout.fragment_gift_cards_template);
  }
}
