/*
 * Declares the typed view handles for the customer merge discount selector layout and the static
 * methods that produce them. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.view_customer_merge_discount_selector, and every bind overload reaches
 * ViewDataBinding.bind with that id. The overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent(). Both inputs are InputWithLabelAndImageView, and all six
 * fields are final and set once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomRadioButton;
import net.quamera.business.views.InputWithLabelAndImageView;

public abstract class ViewCustomerMergeDiscountSelectorBinding extends ViewDataBinding {
  /**
   * The first customer's input, row layout and radio button; the customer2 fields repeat the same
   * three types.
   */
  @NonNull
  public final InputWithLabelAndImageView customer1Input;

  @NonNull
  public final LinearLayout customer1Layout;

  @NonNull
  public final CustomRadioButton customer1Radio;

  @NonNull
  public final InputWithLabelAndImageView customer2Input;

  @NonNull
  public final LinearLayout customer2Layout;

  @NonNull
  public final CustomRadioButton customer2Radio;

  protected ViewCustomerMergeDiscountSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelAndImageView customer1Input,
      LinearLayout customer1Layout, CustomRadioButton customer1Radio,
      InputWithLabelAndImageView customer2Input, LinearLayout customer2Layout,
      CustomRadioButton customer2Radio) {
    // The base class receives the count of observed fields;
    // ViewCustomerMergeDiscountSelectorBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.customer1Input = customer1Input;
    this.customer1Layout = customer1Layout;
    this.customer1Radio = customer1Radio;
    this.customer2Input = customer2Input;
    this.customer2Layout = customer2Layout;
    this.customer2Radio = customer2Radio;
  }

  public static ViewCustomerMergeDiscountSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view only takes layout params from root; with true, it
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerMergeDiscountSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewCustomerMergeDiscountSelectorBinding>inflateInternal(inflater, R.layout.view_customer_merge_discount_selector, root, attachToRoot, component);
  }

  public static ViewCustomerMergeDiscountSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerMergeDiscountSelectorBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes null and false, so the result has no container layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ViewCustomerMergeDiscountSelectorBinding>inflateInternal(inflater, R.layout.view_customer_merge_discount_selector, null, false, component);
  }

  public static ViewCustomerMergeDiscountSelectorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerMergeDiscountSelectorBinding bind(View view, Object component) {
    // Works only on the root view of this layout; the base bind result is cast for
    // R.layout.view_customer_merge_discount_selector.
    return (ViewCustomerMergeDiscountSelectorBinding)bind(component, view, R.layout.view_customer_merge_discount_selector);
  }
}
