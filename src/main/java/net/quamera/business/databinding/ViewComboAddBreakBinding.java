/*
 * Provides a typed handle to the single view in the view_combo_add_break layout, plus the static
 * inflate and bind entry points for that layout. Each overload delegates to ViewDataBinding, using
 * the default component unless another is given. The field is final and assigned once through the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewComboAddBreakBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so callers can use only View methods on it without casting.
   */
  @NonNull
  public final View addBreakBetweenServices;

  /**
   * _localFieldCount is the number of observed fields and is forwarded unchanged to
   * ViewDataBinding.
   */
  protected ViewComboAddBreakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addBreakBetweenServices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBreakBetweenServices = addBreakBetweenServices;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only uses root for layout
   * parameters.
   */
  @NonNull
  public static ViewComboAddBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that accepts a caller-chosen binding component.
   */
  @Deprecated
  @NonNull
  public static ViewComboAddBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewComboAddBreakBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_combo_add_break, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the result unattached.
   */
  @NonNull
  public static ViewComboAddBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComboAddBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewComboAddBreakBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_combo_add_break, null, false, component);
  }

  /**
   * Wraps an existing view inflated from view_combo_add_break instead of creating a new one.
   */
  @NonNull
  public static ViewComboAddBreakBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComboAddBreakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout.
    return (ViewComboAddBreakBinding)bind(component, view, net.quamera.business.R.layout.view_combo_add_break);
  }
}
