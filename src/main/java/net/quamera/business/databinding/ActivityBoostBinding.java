/*
 * Holds typed, final references to the eleven id-bearing views of the boost layout, plus the
 * static inflate and bind entry points for R.layout.activity_boost. Overloads without a component
 * argument forward DataBindingUtil's default component to the @Deprecated versions. Only those
 * versions hand the layout id to ViewDataBinding. The layout's root is not among the fields, so
 * callers reach it through getRoot() rather than a named field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.FeatureEnableRecyclerView;
import net.quamera.business.views.boost.BoostGetNoticedView;
import net.quamera.business.views.boost.BoostSummaryView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public abstract class ActivityBoostBinding extends ViewDataBinding {
  @NonNull
  public final FeatureEnableRecyclerView deactivatedFeatureEnableRecyclerView;

  @NonNull
  public final ActionButton deactivatedTurnOnButton;

  @NonNull
  public final AppCompatTextView getHelpButton;

  @NonNull
  public final BoostGetNoticedView getNoticed;

  @NonNull
  public final LinearLayout getPromotedAndShareYourLinkLayout;

  @NonNull
  public final AppCompatTextView getPromotedButton;

  @NonNull
  public final HeaderWithRightButtonView header;

  @NonNull
  public final LinearLayout helpTabs;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView shareYourLinkButton;

  @NonNull
  public final BoostSummaryView summaryView;

  /**
   * Parameters follow alphabetical field order, unlike the layout order used for slots.
   * getHelpButton, getPromotedButton and shareYourLinkButton are all AppCompatTextView, and the
   * two LinearLayout parameters also match in type. Swapping any of them compiles and silently
   * misroutes a view.
   */
  protected ActivityBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeatureEnableRecyclerView deactivatedFeatureEnableRecyclerView,
      ActionButton deactivatedTurnOnButton, AppCompatTextView getHelpButton,
      BoostGetNoticedView getNoticed, LinearLayout getPromotedAndShareYourLinkLayout,
      AppCompatTextView getPromotedButton, HeaderWithRightButtonView header, LinearLayout helpTabs,
      ScrollView scroll, AppCompatTextView shareYourLinkButton, BoostSummaryView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deactivatedFeatureEnableRecyclerView = deactivatedFeatureEnableRecyclerView;
    this.deactivatedTurnOnButton = deactivatedTurnOnButton;
    this.getHelpButton = getHelpButton;
    this.getNoticed = getNoticed;
    this.getPromotedAndShareYourLinkLayout = getPromotedAndShareYourLinkLayout;
    this.getPromotedButton = getPromotedButton;
    this.header = header;
    this.helpTabs = helpTabs;
    this.scroll = scroll;
    this.shareYourLinkButton = shareYourLinkButton;
    this.summaryView = summaryView;
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; a non-null root also supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBoostBinding>inflateInternal(inflater, R.layout.activity_boost, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent-derived layout params are applied until the caller
    // attaches the view.
    return ViewDataBinding.<ActivityBoostBinding>inflateInternal(inflater, R.layout.activity_boost, null, false, component);
  }

  /**
   * Wraps a hierarchy inflated from activity_boost by other means, such as setContentView; the
   * cast below assumes that layout.
   */
  public static ActivityBoostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBoostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBoostBinding)bind(component, view, R.layout.activity_boost);
  }
}
