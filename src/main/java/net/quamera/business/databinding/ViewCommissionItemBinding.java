/*
 * Gives typed access to the six text views of view_commission_item: timeSpanLabel, servicesAmount,
 * productsAmount, othersAmount, totalLabel and totalAmount. Static factories inflate the layout or
 * bind an existing view. The overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it. The class declares
 * no field for the root view; ViewCommissionItemBindingImpl keeps the root privately.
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

public abstract class ViewCommissionItemBinding extends ViewDataBinding {

  public final AppCompatTextView othersAmount;

  public final AppCompatTextView productsAmount;

  public final AppCompatTextView servicesAmount;

  public final AppCompatTextView timeSpanLabel;

  public final AppCompatTextView totalAmount;

  public final AppCompatTextView totalLabel;

  protected ViewCommissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView othersAmount, AppCompatTextView productsAmount,
      AppCompatTextView servicesAmount, AppCompatTextView timeSpanLabel,
      AppCompatTextView totalAmount, AppCompatTextView totalLabel) {
    // Each field is assigned once here and never changes, so the binding stays tied to the
    // hierarchy it was built from.
    super(_bindingComponent, _root, _localFieldCount);
    this.othersAmount = othersAmount;
    this.productsAmount = productsAmount;
    this.servicesAmount = servicesAmount;
    this.timeSpanLabel = timeSpanLabel;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
  }

  @NonNull
  public static ViewCommissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCommissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the helper can construct the matching subclass. root and
    // attachToRoot behave as they do for LayoutInflater.
    return ViewDataBinding.<ViewCommissionItemBinding>inflateInternal(inflater, R.layout.view_commission_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCommissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so the caller attaches the returned root
    // later.
    return ViewDataBinding.<ViewCommissionItemBinding>inflateInternal(inflater, R.layout.view_commission_item, null, false, component);
  }

  public static ViewCommissionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ViewCommissionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of view_commission_item.
    return (ViewCommissionItemBinding)bind(component, view, R.layout.view_commission_item);
  }
}
