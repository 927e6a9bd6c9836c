/*
 * Gives typed access to the views of R.layout.fragment_traveling_fee: price, price type and
 * distance inputs, a policy text, a continue button, and two alternative headers inside a header
 * layout. Besides the views it holds one bindable flag, mDuringSetup, which the subclass turns
 * into a choice between the onboarding header and the plain header. The static factories inflate
 * the layout or bind an existing root through ViewDataBinding, which creates the subclass and
 * passes the views it found to the protected constructor. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentTravelingFeeBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final InputWithLabelView distance;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final ProximaView policy;

  @NonNull
  public final PriceInputView price;

  @NonNull
  public final InputWithLabelView priceType;

  /**
   * Written through setDuringSetup, which also marks the bindings dirty and schedules a rebind;
   * assigning the field directly skips both steps, so the views would keep their old visibility.
   */
  @Bindable
  protected boolean mDuringSetup;

  /**
   * The views are matched by position only. policy and continueButton are both ProximaView, and
   * distance and priceType are both InputWithLabelView, so swapping either pair would still
   * compile.
   */
  protected FragmentTravelingFeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView continueButton, InputWithLabelView distance,
      TextHeaderView header, LinearLayout headerLayout, OnBoardingHeaderView onboardingHeader,
      ProximaView policy, PriceInputView price, InputWithLabelView priceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.distance = distance;
    this.header = header;
    this.headerLayout = headerLayout;
    this.onboardingHeader = onboardingHeader;
    this.policy = policy;
    this.price = price;
    this.priceType = priceType;
  }

  /**
   * The subclass stores the value, flags it dirty, notifies observers and schedules a rebind.
   */
  public abstract void setDuringSetup(boolean duringSetup);

  /**
   * Returns the last stored value, which can differ from what the views show until the scheduled
   * rebind has run.
   */
  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  @NonNull
  public static FragmentTravelingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching it only when attachToRoot is true, and returns the binding for
    // the new root.
    return ViewDataBinding.<FragmentTravelingFeeBinding>inflateInternal(inflater, R.layout.fragment_traveling_fee, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTravelingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout params are ignored and the view is left detached.
    return ViewDataBinding.<FragmentTravelingFeeBinding>inflateInternal(inflater, R.layout.fragment_traveling_fee, null, false, component);
  }

  @NonNull
  public static FragmentTravelingFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_traveling_fee, since that layout
    // id picks which binding is built.
    return (FragmentTravelingFeeBinding)bind(component, view, R.layout.fragment_traveling_fee);
  }
}
