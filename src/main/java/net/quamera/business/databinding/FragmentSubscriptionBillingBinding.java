/*
 * Gives typed access to two views of R.layout.fragment_subscription_billing, a contact view and a
 * text header. Every static factory either inflates that layout or binds a root that is already
 * inflated, and both paths go through ViewDataBinding. ViewDataBinding builds the concrete
 * subclass and hands the views it found to the protected constructor. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones, so both
 * forms share one code path.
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
import net.quamera.business.views.ContactUsView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentSubscriptionBillingBinding extends ViewDataBinding {
  @NonNull
  public final ContactUsView contactUs;

  @NonNull
  public final TextHeaderView header;

  /**
   * The two views arrive already cast from the subclass's bindings array, and _localFieldCount is
   * the number of observed fields that the subclass tracks.
   */
  protected FragmentSubscriptionBillingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContactUsView contactUs, TextHeaderView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUs = contactUs;
    this.header = header;
  }

  @NonNull
  public static FragmentSubscriptionBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSubscriptionBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for the new root view.
    return ViewDataBinding.<FragmentSubscriptionBillingBinding>inflateInternal(inflater, R.layout.fragment_subscription_billing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSubscriptionBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // the view stays detached until the caller adds it.
    return ViewDataBinding.<FragmentSubscriptionBillingBinding>inflateInternal(inflater, R.layout.fragment_subscription_billing, null, false, component);
  }

  @NonNull
  public static FragmentSubscriptionBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSubscriptionBillingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of fragment_subscription_billing, because the binding built here
    // is chosen by that layout id and the cast assumes it.
    return (FragmentSubscriptionBillingBinding)bind(component, view, R.layout.fragment_subscription_billing);
  }
}
