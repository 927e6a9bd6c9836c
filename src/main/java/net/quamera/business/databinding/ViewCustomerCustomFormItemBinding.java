/*
 * Exposes the title and signedDate text views of the view_customer_custom_form_item layout as
 * public final fields, set once through the protected constructor. Static factories either inflate
 * the layout or wrap an existing view of it. The non-deprecated overloads fill in
 * DataBindingUtil's default component and forward to the deprecated Object-typed ones, which call
 * ViewDataBinding with R.layout.view_customer_custom_form_item.
 * ViewCustomerCustomFormItemBindingImpl is a subclass that supplies the views.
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

public abstract class ViewCustomerCustomFormItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView signedDate;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Both views share a type, so only the parameter order (signedDate, then title) keeps them
   * apart; a subclass that swaps them still compiles.
   */
  protected ViewCustomerCustomFormItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView signedDate, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signedDate = signedDate;
    this.title = title;
  }

  @NonNull
  public static ViewCustomerCustomFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated view its layout params and becomes its parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerCustomFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerCustomFormItemBinding>inflateInternal(inflater, R.layout.view_customer_custom_form_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerCustomFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: root is null and attachToRoot is false, so the view is returned without
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ViewCustomerCustomFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerCustomFormItemBinding>inflateInternal(inflater, R.layout.view_customer_custom_form_item, null, false, component);
  }

  /**
   * Expects a view inflated from view_customer_custom_form_item, since the bind call below uses
   * that layout id.
   */
  public static ViewCustomerCustomFormItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ViewCustomerCustomFormItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCustomerCustomFormItemBinding)bind(component, view, R.layout.view_customer_custom_form_item);
  }
}
