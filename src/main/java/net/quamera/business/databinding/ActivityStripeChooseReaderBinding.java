/*
 * Holds typed, non-null references to the twenty-four views of activity_stripe_choose_reader,
 * along with the static factories that produce a binding. Views are received once through the
 * protected constructor and kept in final fields, so nothing here changes which view a field
 * points to. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.activity_stripe_choose_reader, and the bind overloads go through ViewDataBinding.bind
 * with the same id. Each overload lacking a component argument first supplies
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.FooterLoaderView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityStripeChooseReaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ActionButton connect;

  @NonNull
  public final AppCompatTextView connectingDsc;

  @NonNull
  public final LinearLayout connectingLayout;

  @NonNull
  public final AppCompatTextView connectingTitle;

  @NonNull
  public final ActionButton contactUs;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final AppCompatTextView description;

  /**
   * This is a ScrollView, so it can host at most one direct child.
   */
  @NonNull
  public final ScrollView discoverLayout;

  @NonNull
  public final FooterLoaderView discoveryLoader;

  @NonNull
  public final LinearLayout failButtonsLayout;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final OnBoardingHeaderView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final InputWithLabelView nameLabel;

  @NonNull
  public final ActionButton notNow;

  @NonNull
  public final ActionButtonWithImage ok;

  /**
   * A RecyclerView draws no rows until it has both a LayoutManager and an adapter; neither is set
   * in this class.
   */
  @NonNull
  public final RecyclerView readers;

  @NonNull
  public final ActionButton retry;

  /**
   * This is the same object as getRoot(): the subclass passes bindings[0], the hierarchy's top
   * view, both as the root view and as this field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView serialNumber;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView updateProgress;

  /**
   * Parameters follow the alphabetical order of the field names. Five ActionButton, five
   * AppCompatTextView, three LinearLayout and two ImageView parameters share types, so a swapped
   * pair still compiles but wires, for instance, retry to the notNow view.
   */
  protected ActivityStripeChooseReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, ActionButton connect,
      AppCompatTextView connectingDsc, LinearLayout connectingLayout,
      AppCompatTextView connectingTitle, ActionButton contactUs, ActionButton continueButton,
      AppCompatTextView description, ScrollView discoverLayout, FooterLoaderView discoveryLoader,
      LinearLayout failButtonsLayout, RelativeLayout finishLayout, OnBoardingHeaderView header,
      ImageView icon, LottieAnimationView loader, InputWithLabelView nameLabel, ActionButton notNow,
      ActionButtonWithImage ok, RecyclerView readers, ActionButton retry, FrameLayout root,
      ImageView serialNumber, AppCompatTextView title, AppCompatTextView updateProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.connect = connect;
    this.connectingDsc = connectingDsc;
    this.connectingLayout = connectingLayout;
    this.connectingTitle = connectingTitle;
    this.contactUs = contactUs;
    this.continueButton = continueButton;
    this.description = description;
    this.discoverLayout = discoverLayout;
    this.discoveryLoader = discoveryLoader;
    this.failButtonsLayout = failButtonsLayout;
    this.finishLayout = finishLayout;
    this.header = header;
    this.icon = icon;
    this.loader = loader;
    this.nameLabel = nameLabel;
    this.notNow = notNow;
    this.ok = ok;
    this.readers = readers;
    this.retry = retry;
    this.root = root;
    this.serialNumber = serialNumber;
    this.title = title;
    this.updateProgress = updateProgress;
  }

  @NonNull
  public static ActivityStripeChooseReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Even with attachToRoot false, root still matters: it supplies the layout parameters for the
    // top FrameLayout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeChooseReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root, typed by
    // the explicit type argument.
    return ViewDataBinding.<ActivityStripeChooseReaderBinding>inflateInternal(inflater, R.layout.activity_stripe_choose_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeChooseReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeChooseReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached hierarchy whose top view has no
    // parent layout parameters yet.
    return ViewDataBinding.<ActivityStripeChooseReaderBinding>inflateInternal(inflater, R.layout.activity_stripe_choose_reader, null, false, component);
  }

  public static ActivityStripeChooseReaderBinding bind(@NonNull View view) {
    // Use this when the view was already inflated from activity_stripe_choose_reader, for example
    // by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeChooseReaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view coming from this layout, because ViewDataBinding.bind picks the
    // binding type by the layout id passed here.
    return (ActivityStripeChooseReaderBinding)bind(component, view, R.layout.activity_stripe_choose_reader);
  }
}
