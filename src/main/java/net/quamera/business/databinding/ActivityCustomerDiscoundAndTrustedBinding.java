/*
 * Keeps references to the four views of the activity_customer_discound_and_trusted layout: a
 * header, a discount number control, a trusted switch and a save button. The static inflate and
 * bind overloads all pass that layout resource to ViewDataBinding helpers. The library builds the
 * concrete subclass, which finds the views and hands them to the protected constructor. No binding
 * variables are declared, so the class serves only as typed view access.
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
import net.quamera.business.views.CustomSwitchWithShortDescriptionView;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityCustomerDiscoundAndTrustedBinding extends ViewDataBinding {
  @NonNull
  public final NumberChangeWithDescriptionView discount;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final CustomSwitchWithShortDescriptionView trusted;

  /**
   * The parameters follow alphabetical field order: discount, header, save, trusted. The subclass
   * passes them by position in that order.
   */
  protected ActivityCustomerDiscoundAndTrustedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberChangeWithDescriptionView discount,
      HeaderWithHintView header, ActionButton save,
      CustomSwitchWithShortDescriptionView trusted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discount = discount;
    this.header = header;
    this.save = save;
    this.trusted = trusted;
  }

  @NonNull
  public static ActivityCustomerDiscoundAndTrustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component. attachToRoot decides whether the inflated
    // view is added to root or only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerDiscoundAndTrustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_customer_discound_and_trusted through the library and casts the resulting
    // binding to this type.
    return ViewDataBinding.<ActivityCustomerDiscoundAndTrustedBinding>inflateInternal(inflater, R.layout.activity_customer_discound_and_trusted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerDiscoundAndTrustedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerDiscoundAndTrustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view is attached nowhere and has no
    // parent layout parameters.
    return ViewDataBinding.<ActivityCustomerDiscoundAndTrustedBinding>inflateInternal(inflater, R.layout.activity_customer_discound_and_trusted, null, false, component);
  }

  public static ActivityCustomerDiscoundAndTrustedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomerDiscoundAndTrustedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id here must match the layout the view came from, since it decides which binding
    // class is produced.
    return (ActivityCustomerDiscoundAndTrustedBinding)bind(component, view, R.layout.activity_customer_discound_and_trusted);
  }
}
