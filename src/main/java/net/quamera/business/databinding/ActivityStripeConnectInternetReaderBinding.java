/*
 * Holds final references to the twelve id-bearing views of
 * activity_stripe_connect_internet_reader, plus static factories that inflate that layout or bind
 * to a copy already inflated. The protected constructor is the only place the fields are assigned,
 * so a subclass must find every view first and pass them in. Factory overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate to the overload that takes
 * one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityStripeConnectInternetReaderBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton gotMyCode;

  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final LinearLayout inputCodeLayout;

  @NonNull
  public final ActionButton needHelp;

  @NonNull
  public final ActionButtonWithImage next;

  @NonNull
  public final ActionButton noCode;

  @NonNull
  public final InputWithLabelView registrationCode;

  @NonNull
  public final LinearLayout registrationCodeButtons;

  @NonNull
  public final InputWithLabelView registrationLabel;

  /**
   * This is a ScrollView, so it can host only one direct child.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * Parameters are in alphabetical order of the field names. Three ActionButton, three
   * LinearLayout and two InputWithLabelView parameters share types, so swapping two of them still
   * compiles and wires the wrong view.
   */
  protected ActivityStripeConnectInternetReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton gotMyCode, OnBoardingHeaderView header, ImageView image,
      LinearLayout imageLayout, LinearLayout inputCodeLayout, ActionButton needHelp,
      ActionButtonWithImage next, ActionButton noCode, InputWithLabelView registrationCode,
      LinearLayout registrationCodeButtons, InputWithLabelView registrationLabel,
      ScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotMyCode = gotMyCode;
    this.header = header;
    this.image = image;
    this.imageLayout = imageLayout;
    this.inputCodeLayout = inputCodeLayout;
    this.needHelp = needHelp;
    this.next = next;
    this.noCode = noCode;
    this.registrationCode = registrationCode;
    this.registrationCodeButtons = registrationCodeButtons;
    this.registrationLabel = registrationLabel;
    this.scroll = scroll;
  }

  @NonNull
  public static ActivityStripeConnectInternetReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the caller attaches
    // the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeConnectInternetReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives the result its static type; the instance comes from
    // ViewDataBinding for this layout id.
    return ViewDataBinding.<ActivityStripeConnectInternetReaderBinding>inflateInternal(inflater, R.layout.activity_stripe_connect_internet_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeConnectInternetReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeConnectInternetReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToRoot false, the caller receives a detached hierarchy and must
    // add getRoot() to a container itself.
    return ViewDataBinding.<ActivityStripeConnectInternetReaderBinding>inflateInternal(inflater, R.layout.activity_stripe_connect_internet_reader, null, false, component);
  }

  public static ActivityStripeConnectInternetReaderBinding bind(@NonNull View view) {
    // Use this for a view that already exists, such as one set with setContentView; no inflation
    // happens on this path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeConnectInternetReaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from activity_stripe_connect_internet_reader.
    return (ActivityStripeConnectInternetReaderBinding)bind(component, view, R.layout.activity_stripe_connect_internet_reader);
  }
}
