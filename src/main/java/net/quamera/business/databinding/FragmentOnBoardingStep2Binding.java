/*
 * Exposes the views of the fragment_on_boarding_step2 layout as typed, non-null fields and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Every factory ends in a ViewDataBinding call keyed by R.layout.fragment_on_boarding_step2. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one. The fields are final and set once in the protected
 * constructor, so they can be read as soon as a factory returns.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class FragmentOnBoardingStep2Binding extends ViewDataBinding {
  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final InputWithLabelAndImageView name;

  @NonNull
  public final InputWithLabelAndImageView phone;

  @NonNull
  public final LinearLayout referralLayout;

  @NonNull
  public final ProximaView referralTextView;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Each view arrives already typed, so the subclass that calls this does the lookup and casting,
   * and the arguments must follow the order of the field list; _localFieldCount goes straight to
   * the base class.
   */
  protected FragmentOnBoardingStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView continueButton, OnBoardingHeaderView header, InputWithLabelAndImageView name,
      InputWithLabelAndImageView phone, LinearLayout referralLayout, ProximaView referralTextView,
      LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.header = header;
    this.name = name;
    this.phone = phone;
    this.referralLayout = referralLayout;
    this.referralTextView = referralTextView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentOnBoardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so root and attachToRoot keep their LayoutInflater
    // meaning: root supplies layout parameters, and true also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnBoardingStep2Binding>inflateInternal(inflater, R.layout.fragment_on_boarding_step2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnBoardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnBoardingStep2Binding>inflateInternal(inflater, R.layout.fragment_on_boarding_step2, null, false, component);
  }

  @NonNull
  public static FragmentOnBoardingStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnBoardingStep2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding the base class returns for this layout id is of this type; a
    // view from another layout would fail the cast.
    return (FragmentOnBoardingStep2Binding)bind(component, view, R.layout.fragment_on_boarding_step2);
  }
}
