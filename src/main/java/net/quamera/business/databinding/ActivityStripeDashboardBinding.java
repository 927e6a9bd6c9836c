/*
 * Declares the dashboard binding type, with one public final field for each identified view in
 * R.layout.activity_stripe_dashboard. The protected constructor fills these fields once and they
 * never change afterward. Static factories either inflate that layout or attach to a view already
 * inflated from it. Each factory that takes no component forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). That overload then calls ViewDataBinding.inflateInternal
 * or bind with the layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ContactUsView;
import net.quamera.business.views.GrayLabelWithLoaderView;
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.header.HeaderWithHintView;
import net.quamera.business.views.stripe.StripeDashboardStepLastView;
import net.quamera.business.views.stripe.StripeDashboardStepView;

public abstract class ActivityStripeDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout afterSetUpLayout;

  @NonNull
  public final TextWithLabelView checkTroubleshooting;

  @NonNull
  public final AppCompatTextView connectNewReader;

  @NonNull
  public final ContactUsView contactUs;

  @NonNull
  public final AppCompatTextView fastPayouts;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final LinearLayout initialStepsLayout;

  @NonNull
  public final ActionButton learnMore;

  @NonNull
  public final AppCompatTextView meetStripeDsc;

  @NonNull
  public final AppCompatTextView orderMore;

  /**
   * This binding sets neither an adapter nor a layout manager on readers. The screen code must
   * supply both before any rows can appear.
   */
  @NonNull
  public final RecyclerView readers;

  @NonNull
  public final GrayLabelWithLoaderView readersLabel;

  @NonNull
  public final StripeDashboardStepView stepConnect;

  @NonNull
  public final StripeDashboardStepLastView stepFirstTransaction;

  @NonNull
  public final StripeDashboardStepView stepOrder;

  @NonNull
  public final StripeDashboardStepView stepVerify;

  @NonNull
  public final AppCompatTextView track;

  @NonNull
  public final TextWithLabelView tryDnsGuide;

  @NonNull
  public final AppCompatTextView updateDetails;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the layout. A
   * subclass must pass each view in exactly this position. _localFieldCount sets how many observed
   * fields the superclass tracks; the implementation passes 0.
   */
  protected ActivityStripeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout afterSetUpLayout, TextWithLabelView checkTroubleshooting,
      AppCompatTextView connectNewReader, ContactUsView contactUs, AppCompatTextView fastPayouts,
      HeaderWithHintView header, LinearLayout initialStepsLayout, ActionButton learnMore,
      AppCompatTextView meetStripeDsc, AppCompatTextView orderMore, RecyclerView readers,
      GrayLabelWithLoaderView readersLabel, StripeDashboardStepView stepConnect,
      StripeDashboardStepLastView stepFirstTransaction, StripeDashboardStepView stepOrder,
      StripeDashboardStepView stepVerify, AppCompatTextView track, TextWithLabelView tryDnsGuide,
      AppCompatTextView updateDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterSetUpLayout = afterSetUpLayout;
    this.checkTroubleshooting = checkTroubleshooting;
    this.connectNewReader = connectNewReader;
    this.contactUs = contactUs;
    this.fastPayouts = fastPayouts;
    this.header = header;
    this.initialStepsLayout = initialStepsLayout;
    this.learnMore = learnMore;
    this.meetStripeDsc = meetStripeDsc;
    this.orderMore = orderMore;
    this.readers = readers;
    this.readersLabel = readersLabel;
    this.stepConnect = stepConnect;
    this.stepFirstTransaction = stepFirstTransaction;
    this.stepOrder = stepOrder;
    this.stepVerify = stepVerify;
    this.track = track;
    this.tryDnsGuide = tryDnsGuide;
    this.updateDetails = updateDetails;
  }

  @NonNull
  public static ActivityStripeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent must be non-null here. With attachToRoot true, the inflated tree is added to
    // root. With false, root only supplies the layout parameters for the new tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding. The cast holds because
    // the id is this class's own layout.
    return (ActivityStripeDashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters declared on the layout's root element are not
    // applied until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the caller must add getRoot() to a container
    // itself.
    return (ActivityStripeDashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_dashboard, null, false, component);
  }

  public static ActivityStripeDashboardBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_stripe_dashboard. The layout id
    // passed further down decides which binding class is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // This is ViewDataBinding's static bind, not this class's overload. It returns the base type,
    // which the cast narrows.
    return (ActivityStripeDashboardBinding)bind(component, view, R.layout.activity_stripe_dashboard);
  }
}
