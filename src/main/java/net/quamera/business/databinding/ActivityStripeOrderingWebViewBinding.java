/*
 * Declares the binding type for the ordering web-view layout. It exposes one WebView field, set
 * once by the protected constructor. Static inflate and bind factories create or attach the
 * binding for R.layout.activity_stripe_ordering_web_view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their @Deprecated counterparts.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityStripeOrderingWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * A subclass hands over the already-located WebView. _localFieldCount tells the superclass how
   * many observed fields to track.
   */
  protected ActivityStripeOrderingWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityStripeOrderingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent must be non-null. attachToRoot decides whether the new tree is added to it or
    // only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeOrderingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityStripeOrderingWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_ordering_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeOrderingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeOrderingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return (ActivityStripeOrderingWebViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_ordering_web_view, null, false, component);
  }

  public static ActivityStripeOrderingWebViewBinding bind(@NonNull View view) {
    // The given view must be the root of a tree inflated from activity_stripe_ordering_web_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeOrderingWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStripeOrderingWebViewBinding)bind(component, view, R.layout.activity_stripe_ordering_web_view);
  }
}
