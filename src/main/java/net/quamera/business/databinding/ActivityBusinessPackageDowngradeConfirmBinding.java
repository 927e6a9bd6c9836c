/*
 * Holds the typed binding for the activity_business_package_downgrade_confirm layout, exposing
 * only its header and ok button as public final fields. The static inflate and bind overloads hand
 * this layout's resource id to ViewDataBinding, which builds the concrete subclass. The overloads
 * without a component pass DataBindingUtil's default component.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBusinessPackageDowngradeConfirmBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton ok;

  /**
   * The header comes before ok, matching the alphabetical field order that the subclass follows.
   */
  protected ActivityBusinessPackageDowngradeConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, ActionButton ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ok = ok;
  }

  @NonNull
  public static ActivityBusinessPackageDowngradeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessPackageDowngradeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessPackageDowngradeConfirmBinding>inflateInternal(inflater, R.layout.activity_business_package_downgrade_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessPackageDowngradeConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessPackageDowngradeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessPackageDowngradeConfirmBinding>inflateInternal(inflater, R.layout.activity_business_package_downgrade_confirm, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout, using the default component.
   */
  public static ActivityBusinessPackageDowngradeConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessPackageDowngradeConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is of a different type.
    return (ActivityBusinessPackageDowngradeConfirmBinding)bind(component, view, R.layout.activity_business_package_downgrade_confirm);
  }
}
