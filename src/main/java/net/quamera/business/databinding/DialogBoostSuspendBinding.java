/*
 * Declares references to the fifteen views of the dialog_boost_suspend layout, plus the static
 * methods that inflate or bind it. Its views fall into two name groups, suspend* and submitted*,
 * each with its own layout, image view and buttons. Four TextWithLabelView fields sit outside both
 * groups, alongside goBackButton and the content and root views. All inflate overloads reach
 * inflateInternal with R.layout.dialog_boost_suspend, and all bind overloads reach
 * ViewDataBinding.bind with that id. The variants without a component use DataBindingUtil's
 * default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageWithTwoTextsView;
import net.quamera.business.views.TextWithLabelView;

public abstract class DialogBoostSuspendBinding extends ViewDataBinding {
  /**
   * This is one of four TextWithLabelView fields. The others are clientsView,
   * futureAppointmentsView and revenueView.
   */
  public final TextWithLabelView appointmentsView;

  public final TextWithLabelView clientsView;

  public final LinearLayout content;

  public final TextWithLabelView futureAppointmentsView;

  public final ActionButton goBackButton;

  public final TextWithLabelView revenueView;

  public final RelativeLayout root;

  public final ActionButton submittedButton;

  /**
   * This is a second button within the submitted* group, next to submittedButton.
   */
  public final ActionButton submittedCustomerSupportButton;

  public final ImageWithTwoTextsView submittedImageWithTwoTextsView;

  public final LinearLayout submittedLayout;

  public final ActionButton suspendButton;

  public final ImageWithTwoTextsView suspendImageWithTwoTextsView;

  public final LinearLayout suspendLayout;

  /**
   * This field is a separate LinearLayout from suspendLayout, with its own id.
   */
  public final LinearLayout suspendStatsLayout;

  /**
   * The view parameters come in alphabetical field order, so root sits seventh, between
   * revenueView and submittedButton. Callers must pass views in exactly that order.
   */
  protected DialogBoostSuspendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextWithLabelView appointmentsView, TextWithLabelView clientsView, LinearLayout content,
      TextWithLabelView futureAppointmentsView, ActionButton goBackButton,
      TextWithLabelView revenueView, RelativeLayout root, ActionButton submittedButton,
      ActionButton submittedCustomerSupportButton,
      ImageWithTwoTextsView submittedImageWithTwoTextsView, LinearLayout submittedLayout,
      ActionButton suspendButton, ImageWithTwoTextsView suspendImageWithTwoTextsView,
      LinearLayout suspendLayout, LinearLayout suspendStatsLayout) {
    // The local field count is passed through to the superclass, which sizes its table of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentsView = appointmentsView;
    this.clientsView = clientsView;
    this.content = content;
    this.futureAppointmentsView = futureAppointmentsView;
    this.goBackButton = goBackButton;
    this.revenueView = revenueView;
    this.root = root;
    this.submittedButton = submittedButton;
    this.submittedCustomerSupportButton = submittedCustomerSupportButton;
    this.submittedImageWithTwoTextsView = submittedImageWithTwoTextsView;
    this.submittedLayout = submittedLayout;
    this.suspendButton = suspendButton;
    this.suspendImageWithTwoTextsView = suspendImageWithTwoTextsView;
    this.suspendLayout = suspendLayout;
    this.suspendStatsLayout = suspendStatsLayout;
  }

  @NonNull
  public static DialogBoostSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the layout is added to root. Otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBoostSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_boost_suspend and returns the binding mapped to
    // that layout id, cast to this type.
    return ViewDataBinding.<DialogBoostSuspendBinding>inflateInternal(inflater, R.layout.dialog_boost_suspend, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBoostSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBoostSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<DialogBoostSuspendBinding>inflateInternal(inflater, R.layout.dialog_boost_suspend, null, false, component);
  }

  @NonNull
  public static DialogBoostSuspendBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_boost_suspend layout for its views to be found.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBoostSuspendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing a binding of this type.
    return (DialogBoostSuspendBinding)bind(component, view, R.layout.dialog_boost_suspend);
  }
}
