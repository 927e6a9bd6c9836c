/*
 * Declares typed handles for a selectable category row: a custom checkbox and an expand image.
 * Static inflate and bind methods pass the view_selectable_category_item layout id to the data
 * binding library, which builds the concrete subclass; overloads without a component supply
 * DataBindingUtil's default.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewSelectableCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomCheckBox checkbox;

  @NonNull
  public final ImageView expand;

  /**
   * Views arrive in alphabetical order, checkbox then expand, and are stored as final fields.
   */
  protected ViewSelectableCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCheckBox checkbox, ImageView expand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.expand = expand;
  }

  @NonNull
  public static ViewSelectableCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectableCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed to the library unchanged; it may be null.
    return ViewDataBinding.<ViewSelectableCategoryItemBinding>inflateInternal(inflater, R.layout.view_selectable_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectableCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectableCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSelectableCategoryItemBinding>inflateInternal(inflater, R.layout.view_selectable_category_item, null, false, component);
  }

  public static ViewSelectableCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectableCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against view_selectable_category_item and casts the result.
    return (ViewSelectableCategoryItemBinding)bind(component, view, R.layout.view_selectable_category_item);
  }
}
