/*
 * Gives typed access to the payments layout's three views: a history list, a loading animation and
 * a zero-state scroll view. Each view is a final field that the protected constructor sets once
 * and that stays non-null. The inflate overloads build a new view tree from
 * R.layout.view_customer_payments, while bind wraps a tree that already exists. The overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which make the actual library call.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;
import net.quamera.business.views.UpdateOnScrollRecyclerView;

public abstract class ViewCustomerPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final UpdateOnScrollRecyclerView history;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final NestedScrollView zeroState;

  /**
   * The views arrive already located in the inflated tree. _localFieldCount goes to the
   * superclass, which sizes its tracking of observable fields from it.
   */
  protected ViewCustomerPaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UpdateOnScrollRecyclerView history, LottieAnimationView loader, NestedScrollView zeroState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.history = history;
    this.loader = loader;
    this.zeroState = zeroState;
  }

  @NonNull
  public static ViewCustomerPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set as DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the inflater apply the parent's layout parameters. When attachToRoot is
    // also true, the new tree is added to root as well.
    return (ViewCustomerPaymentsBinding)ViewDataBinding.<ViewCustomerPaymentsBinding>inflateInternal(inflater, R.layout.view_customer_payments, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is detached and takes
    // no layout parameters from a parent.
    return (ViewCustomerPaymentsBinding)ViewDataBinding.<ViewCustomerPaymentsBinding>inflateInternal(inflater, R.layout.view_customer_payments, null, false, component);
  }

  public static ViewCustomerPaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerPaymentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The component, typed Object here, is handed to the library unchanged together with this
    // layout's id.
    return (ViewCustomerPaymentsBinding)bind(component, view, R.layout.view_customer_payments);
  }
}
