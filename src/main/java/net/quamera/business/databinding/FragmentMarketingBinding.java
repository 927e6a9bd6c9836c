/*
 * Typed access to the fragment_marketing layout, which holds a ComposeView header and five boxes
 * of the same custom view type. Callers obtain it by inflating R.layout.fragment_marketing through
 * one of the inflate overloads, or by binding a view already inflated from it. Every path reaches
 * the data binding library, which returns the concrete binding that sets the final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.MarketingBoxView;

public abstract class FragmentMarketingBinding extends ViewDataBinding {
  @NonNull
  public final MarketingBoxView blast;

  @NonNull
  public final MarketingBoxView boost;

  /**
   * A ComposeView, so its content comes from a setContent call on this view rather than from views
   * declared in the layout.
   */
  @NonNull
  public final ComposeView header;

  @NonNull
  public final MarketingBoxView invite;

  @NonNull
  public final MarketingBoxView promotions;

  @NonNull
  public final MarketingBoxView share;

  /**
   * Each of the five MarketingBoxView parameters goes to the field of the same name. Because they
   * share a type, swapping two of them would mix up the boxes without any cast error.
   */
  protected FragmentMarketingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarketingBoxView blast, MarketingBoxView boost, ComposeView header, MarketingBoxView invite,
      MarketingBoxView promotions, MarketingBoxView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blast = blast;
    this.boost = boost;
    this.header = header;
    this.invite = invite;
    this.promotions = promotions;
    this.share = share;
  }

  @NonNull
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketingBinding>inflateInternal(inflater, R.layout.fragment_marketing, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the default component is used.
   */
  @NonNull
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketingBinding>inflateInternal(inflater, R.layout.fragment_marketing, null, false, component);
  }

  public static FragmentMarketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMarketingBinding)bind(component, view, R.layout.fragment_marketing);
  }
}
