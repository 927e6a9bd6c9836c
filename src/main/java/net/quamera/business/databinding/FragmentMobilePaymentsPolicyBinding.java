/*
 * Declares the typed handle for the fragment_mobile_payments_policy layout, exposing its header
 * and two text views as final fields, with no bindable variables. The static inflate overloads
 * create the layout together with its binding, and bind wraps a view already inflated from it. The
 * shorter overloads fill in the default binding component before delegating.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentMobilePaymentsPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView prohibitedList;

  @NonNull
  public final ProximaView termsAndConditions;

  /**
   * Called by the concrete binding with views already found in the inflated tree; each view is
   * kept for the life of the binding.
   */
  protected FragmentMobilePaymentsPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextHeaderView header, ProximaView prohibitedList,
      ProximaView termsAndConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.prohibitedList = prohibitedList;
    this.termsAndConditions = termsAndConditions;
  }

  @NonNull
  public static FragmentMobilePaymentsPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, possibly
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePaymentsPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMobilePaymentsPolicyBinding>inflateInternal(inflater, R.layout.fragment_mobile_payments_policy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobilePaymentsPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePaymentsPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root to a container
    // later.
    return ViewDataBinding.<FragmentMobilePaymentsPolicyBinding>inflateInternal(inflater, R.layout.fragment_mobile_payments_policy, null, false, component);
  }

  public static FragmentMobilePaymentsPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobilePaymentsPolicyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_mobile_payments_policy, since that
    // layout id chooses the binding class.
    return (FragmentMobilePaymentsPolicyBinding)bind(component, view, R.layout.fragment_mobile_payments_policy);
  }
}
