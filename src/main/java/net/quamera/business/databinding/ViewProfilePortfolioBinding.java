/*
 * Typed handle for the profile portfolio layout. It exposes the ComposeView and the
 * LabelWithMoreView header, but not the root container. Static inflate and bind factories fill in
 * the default binding component when none is given, then delegate to ViewDataBinding, which builds
 * the concrete Impl that sets the two final fields.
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
import net.quamera.business.views.LabelWithMoreView;

public abstract class ViewProfilePortfolioBinding extends ViewDataBinding {

  /**
   * Host for Compose content in this layout; callers set its content themselves, because the
   * binding writes nothing to it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LabelWithMoreView header;

  /**
   * Only the protected constructor sets the fields, so instances always come from the factories
   * below via the Impl.
   */
  protected ViewProfilePortfolioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, LabelWithMoreView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.header = header;
  }

  @NonNull
  public static ViewProfilePortfolioBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfilePortfolioBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @Nullable Object paramObject) {
    // The root is inflated with no parent and is not attached; paramObject, the binding component,
    // may be null.
    return ViewDataBinding.<ViewProfilePortfolioBinding>inflateInternal(paramLayoutInflater, R.layout.view_profile_portfolio, null, false, paramObject);
  }

  @NonNull
  public static ViewProfilePortfolioBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean) {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfilePortfolioBinding inflate(@NonNull LayoutInflater paramLayoutInflater,
      @NonNull ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // Passes paramViewGroup so the root gets the parent's layout params; paramBoolean decides
    // whether the root is also attached.
    return ViewDataBinding.<ViewProfilePortfolioBinding>inflateInternal(paramLayoutInflater, R.layout.view_profile_portfolio, paramViewGroup, paramBoolean, paramObject);
  }

  public static ViewProfilePortfolioBinding bind(@NonNull View paramView) {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProfilePortfolioBinding bind(@NonNull View paramView,
      @Nullable Object paramObject) {
    // paramView must be the root of view_profile_portfolio for ViewDataBinding to bind it under
    // this layout id.
    return (ViewProfilePortfolioBinding)bind(paramObject, paramView, R.layout.view_profile_portfolio);
  }
}
