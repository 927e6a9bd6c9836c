/*
 * Declares the binding type for the update-available layout. It holds two ActionButton fields,
 * later and update, and an updateDate text view, all set once by the protected constructor. Static
 * factories inflate R.layout.activity_stripe_update_available or attach to a view inflated from
 * it. Each overload without a component forwards to its @Deprecated counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ActivityStripeUpdateAvailableBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton later;

  @NonNull
  public final ActionButton update;

  @NonNull
  public final AppCompatTextView updateDate;

  /**
   * Views are passed in alphabetical order of their field names: later, update, updateDate. A
   * subclass must keep this order.
   */
  protected ActivityStripeUpdateAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton later, ActionButton update, AppCompatTextView updateDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.later = later;
    this.update = update;
    this.updateDate = updateDate;
  }

  @NonNull
  public static ActivityStripeUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent must be non-null. With attachToRoot true the inflated tree is added to root; with
    // false it only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building the binding registered for this class's own
    // layout id.
    return (ActivityStripeUpdateAvailableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_update_available, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root element's declared layout parameters are not applied until
    // the caller adds getRoot() to a container.
    return (ActivityStripeUpdateAvailableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_stripe_update_available, null, false, component);
  }

  public static ActivityStripeUpdateAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeUpdateAvailableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view inflated from activity_stripe_update_available, because that id
    // selects the binding to create.
    return (ActivityStripeUpdateAvailableBinding)bind(component, view, R.layout.activity_stripe_update_available);
  }
}
