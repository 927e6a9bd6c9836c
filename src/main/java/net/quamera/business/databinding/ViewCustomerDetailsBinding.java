/*
 * Exposes eleven OptionWithLabelView fields of the view_customer_details layout, from
 * additionalInfo to year. They are public final and set once through the protected constructor by
 * a subclass such as ViewCustomerDetailsBindingImpl. Static factories inflate the layout or wrap
 * an already inflated view. The non-deprecated overloads supply DataBindingUtil's default
 * component and forward to the deprecated Object-typed ones, which reach ViewDataBinding with
 * R.layout.view_customer_details.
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
import net.quamera.business.views.OptionWithLabelView;

public abstract class ViewCustomerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final OptionWithLabelView additionalInfo;

  @NonNull
  public final OptionWithLabelView address;

  @NonNull
  public final OptionWithLabelView allergens;

  @NonNull
  public final OptionWithLabelView birthday;

  @NonNull
  public final OptionWithLabelView email;

  @NonNull
  public final OptionWithLabelView internalNote;

  @NonNull
  public final OptionWithLabelView petType;

  @NonNull
  public final OptionWithLabelView taxId;

  @NonNull
  public final OptionWithLabelView vinNumber;

  @NonNull
  public final OptionWithLabelView weight;

  @NonNull
  public final OptionWithLabelView year;

  /**
   * All eleven views share one type and arrive in alphabetical order. A subclass must keep that
   * order, because swapped arguments still compile and would bind the wrong view to a field.
   */
  protected ViewCustomerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionWithLabelView additionalInfo, OptionWithLabelView address,
      OptionWithLabelView allergens, OptionWithLabelView birthday, OptionWithLabelView email,
      OptionWithLabelView internalNote, OptionWithLabelView petType, OptionWithLabelView taxId,
      OptionWithLabelView vinNumber, OptionWithLabelView weight, OptionWithLabelView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfo = additionalInfo;
    this.address = address;
    this.allergens = allergens;
    this.birthday = birthday;
    this.email = email;
    this.internalNote = internalNote;
    this.petType = petType;
    this.taxId = taxId;
    this.vinNumber = vinNumber;
    this.weight = weight;
    this.year = year;
  }

  @NonNull
  public static ViewCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component, possibly none, is supplied so callers need not pass one. root gives
    // layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerDetailsBinding>inflateInternal(inflater, R.layout.view_customer_details, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent inflates with root null and attachToRoot false, so the view comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerDetailsBinding>inflateInternal(inflater, R.layout.view_customer_details, null, false, component);
  }

  /**
   * Works only for a view from view_customer_details, since the bind below is made against that
   * layout id.
   */
  public static ViewCustomerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewCustomerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's result to this binding type.
    return (ViewCustomerDetailsBinding)bind(component, view, R.layout.view_customer_details);
  }
}
