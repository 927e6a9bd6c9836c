/*
 * Holds typed references to six views of view_commodity_item: the name, description, price and
 * warehouse text views, the photo image and the photoLayout FrameLayout. Static factories inflate
 * that layout or bind an existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking counterpart. That counterpart
 * calls the ViewDataBinding helper with the layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewCommodityItemBinding extends ViewDataBinding {

  public final AppCompatTextView description;

  public final AppCompatTextView name;

  public final ImageView photo;

  public final FrameLayout photoLayout;

  public final AppCompatTextView price;

  public final AppCompatTextView warehouse;

  protected ViewCommodityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView description, AppCompatTextView name, ImageView photo,
      FrameLayout photoLayout, AppCompatTextView price, AppCompatTextView warehouse) {
    // Fields are set once, from the views the concrete subclass maps out of the inflated
    // hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.name = name;
    this.photo = photo;
    this.photoLayout = photoLayout;
    this.price = price;
    this.warehouse = warehouse;
  }

  @NonNull
  public static ViewCommodityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCommodityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the helper pick the concrete binding. root and attachToRoot are used the
    // way LayoutInflater uses them.
    return ViewDataBinding.<ViewCommodityItemBinding>inflateInternal(inflater, R.layout.view_commodity_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommodityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static ViewCommodityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the view is not attached, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ViewCommodityItemBinding>inflateInternal(inflater, R.layout.view_commodity_item, null, false, component);
  }

  public static ViewCommodityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static ViewCommodityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding built over view for view_commodity_item. The cast assumes the view has
    // that layout.
    return (ViewCommodityItemBinding)bind(component, view, R.layout.view_commodity_item);
  }
}
