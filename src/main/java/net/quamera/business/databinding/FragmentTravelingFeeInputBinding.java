/*
 * Gives typed access to the views of R.layout.fragment_traveling_fee_input: a two-text header,
 * address and directions texts, a fee input and a save view. The static factories inflate the
 * layout or bind an inflated root, and ViewDataBinding builds the subclass, which fills the final
 * fields through the protected constructor. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent(). No bindable state is held, so the five fields are the
 * whole interface.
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
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentTravelingFeeInputBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView address;

  @NonNull
  public final ProximaView directions;

  @NonNull
  public final PriceInputView fee;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ProximaView save;

  /**
   * address, directions and save all share the type ProximaView, so they are matched by position
   * alone and swapping two of them would still compile.
   */
  protected FragmentTravelingFeeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView address, ProximaView directions, PriceInputView fee,
      TwoTextHeaderView header, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.directions = directions;
    this.fee = fee;
    this.header = header;
    this.save = save;
  }

  @NonNull
  public static FragmentTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching it only when attachToRoot is true, and returns the binding for
    // the new root view.
    return ViewDataBinding.<FragmentTravelingFeeInputBinding>inflateInternal(inflater, R.layout.fragment_traveling_fee_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingFeeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are ignored and the view stays detached
    // until the caller adds it.
    return ViewDataBinding.<FragmentTravelingFeeInputBinding>inflateInternal(inflater, R.layout.fragment_traveling_fee_input, null, false, component);
  }

  @NonNull
  public static FragmentTravelingFeeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingFeeInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view being the root of fragment_traveling_fee_input, because that
    // layout id decides which binding is built.
    return (FragmentTravelingFeeInputBinding)bind(component, view, R.layout.fragment_traveling_fee_input);
  }
}
