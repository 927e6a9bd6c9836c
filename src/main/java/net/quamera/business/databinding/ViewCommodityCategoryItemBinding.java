/*
 * Holds the arrow image and the name and productsCount text views of view_commodity_category_item.
 * Static factories inflate that layout or bind an existing view. Factories without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and forward to the component-taking ones,
 * which call the ViewDataBinding helpers with this layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewCommodityCategoryItemBinding extends ViewDataBinding {

  public final ImageView arrow;

  public final AppCompatTextView name;

  public final AppCompatTextView productsCount;

  protected ViewCommodityCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, AppCompatTextView name,
      AppCompatTextView productsCount) {
    // ViewCommodityCategoryItemBindingImpl passes 0 for _localFieldCount, as it observes no
    // values.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.name = name;
    this.productsCount = productsCount;
  }

  @NonNull
  public static ViewCommodityCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCommodityCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. false uses root only for layout parameters.
    return ViewDataBinding.<ViewCommodityCategoryItemBinding>inflateInternal(inflater, R.layout.view_commodity_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommodityCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCommodityCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root stays detached and its XML layout parameters are left
    // unresolved.
    return ViewDataBinding.<ViewCommodityCategoryItemBinding>inflateInternal(inflater, R.layout.view_commodity_category_item, null, false, component);
  }

  public static ViewCommodityCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ViewCommodityCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds this layout's binding over an existing view. The cast expects the view to come from
    // view_commodity_category_item.
    return (ViewCommodityCategoryItemBinding)bind(component, view, R.layout.view_commodity_category_item);
  }
}
