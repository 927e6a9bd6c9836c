/*
 * Declares the typed handle for the subscription box layout, with nine final view fields: an
 * ActiveView, five AppCompatTextView fields, a LinearLayout, a FrameLayout and a ComposeView. The
 * static inflate overloads create the hierarchy from R.layout.view_subscription_box, and the bind
 * overloads wrap one that is already inflated. Those without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActiveView;

public abstract class ViewSubscriptionBoxBinding extends ViewDataBinding {
  public final ActiveView activeView;

  public final androidx.appcompat.widget.AppCompatTextView descriptionView;

  public final androidx.appcompat.widget.AppCompatTextView detailsHeaderView;

  public final LinearLayout detailsPointsLayout;

  /**
   * A Compose host placed inside a view layout; this binding never sets its content, which has to
   * be supplied through the ComposeView API.
   */
  public final androidx.compose.ui.platform.ComposeView jumpstartBanner;

  public final androidx.appcompat.widget.AppCompatTextView rightButton;

  public final androidx.appcompat.widget.AppCompatTextView showHideDetails;

  public final FrameLayout showHideDetailsRoot;

  public final androidx.appcompat.widget.AppCompatTextView titleView;

  /**
   * Each parameter is stored unchanged in the field of the same name. The order is alphabetical by
   * field name, and subclasses must match it.
   */
  protected ViewSubscriptionBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActiveView activeView, androidx.appcompat.widget.AppCompatTextView descriptionView,
      androidx.appcompat.widget.AppCompatTextView detailsHeaderView, LinearLayout detailsPointsLayout,
      androidx.compose.ui.platform.ComposeView jumpstartBanner,
      androidx.appcompat.widget.AppCompatTextView rightButton,
      androidx.appcompat.widget.AppCompatTextView showHideDetails, FrameLayout showHideDetailsRoot,
      androidx.appcompat.widget.AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeView = activeView;
    this.descriptionView = descriptionView;
    this.detailsHeaderView = detailsHeaderView;
    this.detailsPointsLayout = detailsPointsLayout;
    this.jumpstartBanner = jumpstartBanner;
    this.rightButton = rightButton;
    this.showHideDetails = showHideDetails;
    this.showHideDetailsRoot = showHideDetailsRoot;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false sizes the root from the parent's layout parameters
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSubscriptionBoxBinding>inflateInternal(inflater, R.layout.view_subscription_box, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubscriptionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the XML root's layout attributes are dropped, so this overload suits
    // callers that set their own layout parameters.
    return ViewDataBinding.<ViewSubscriptionBoxBinding>inflateInternal(inflater, R.layout.view_subscription_box, null, false, component);
  }

  @NonNull
  public static ViewSubscriptionBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubscriptionBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the subscription box layout.
    return (ViewSubscriptionBoxBinding)bind(component, view, R.layout.view_subscription_box);
  }
}
