/*
 * Gives typed access to the three views of the fragment_gift_card_description layout: a labelled
 * description input, a two-text header and a save view. The static inflate and bind factories pass
 * the layout id to ViewDataBinding, which builds the concrete subclass. That subclass supplies the
 * views through the protected constructor.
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

public abstract class FragmentGiftCardDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView description;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ProximaView save;

  /**
   * The views are stored as passed, in the order description, header, save.
   */
  protected FragmentGiftCardDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView description, TwoTextHeaderView header,
      ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.header = header;
    this.save = save;
  }

  @NonNull
  public static FragmentGiftCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_gift_card_description under root and attaches it only if
    // attachToRoot is true.
    return (FragmentGiftCardDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_description, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with no attach returns a detached view tree.
    return (FragmentGiftCardDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_description, null, false, component);
  }

  public static FragmentGiftCardDescriptionBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind create the description binding for this view.
    return (FragmentGiftCardDescriptionBinding)bind(component, view, R.layout.fragment_gift_card_description);
  }
}
