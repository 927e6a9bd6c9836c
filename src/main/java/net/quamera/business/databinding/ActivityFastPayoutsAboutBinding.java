/*
 * Gives field access to the seven views of activity_fast_payouts_about: a header, a
 * NestedScrollView, two text views named rates and ratesDsc, a LinearLayout footer, a getStarted
 * button and a ClickableSpanTextView named slidingFooter. Instances come from the static inflate
 * and bind methods. The overloads without a component add DataBindingUtil.getDefaultComponent()
 * and call the deprecated ones, which pass activity_fast_payouts_about to ViewDataBinding.
 * ActivityFastPayoutsAboutBindingImpl supplies every view to the protected constructor once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityFastPayoutsAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ActionButton getStarted;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView rates;

  @NonNull
  public final AppCompatTextView ratesDsc;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ClickableSpanTextView slidingFooter;

  /**
   * Parameters are positional and alphabetical. rates and ratesDsc share a type, so swapping them
   * compiles and binds each field to the other's text view.
   */
  protected ActivityFastPayoutsAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout footer, ActionButton getStarted,
      SimpleTextHeaderView header, AppCompatTextView rates, AppCompatTextView ratesDsc,
      NestedScrollView scroll, ClickableSpanTextView slidingFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.getStarted = getStarted;
    this.header = header;
    this.rates = rates;
    this.ratesDsc = ratesDsc;
    this.scroll = scroll;
    this.slidingFooter = slidingFooter;
  }

  @NonNull
  public static ActivityFastPayoutsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root can be null, in which case attachToRoot has no
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_fast_payouts_about under the given root and returns its
    // binding cast to this type.
    return ViewDataBinding.<ActivityFastPayoutsAboutBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastPayoutsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller later adds getRoot() to a container.
    return ViewDataBinding.<ActivityFastPayoutsAboutBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_about, null, false, component);
  }

  public static ActivityFastPayoutsAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastPayoutsAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Produces this type only for a view that is the root of activity_fast_payouts_about.
    return (ActivityFastPayoutsAboutBinding)bind(component, view, R.layout.activity_fast_payouts_about);
  }
}
