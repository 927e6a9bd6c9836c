/*
 * Holds typed references to the eleven views of the checkout line item layout and exposes static
 * factories for it. Both inflate paths and both bind paths go through ViewDataBinding with the
 * layout id, and fill in the default component when the caller gives none. The deprecated
 * overloads are the ones that take an explicit component. Subclasses obtain the views and pass
 * them to the constructor, which stores them once. The fields are final, so they never change
 * after construction.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPosCheckoutItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView comboLabel;

  @NonNull
  public final AppCompatTextView comboName;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView discount;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView subtotalPrice;

  @NonNull
  public final AppCompatTextView taxExcluded;

  @NonNull
  public final AppCompatTextView totalPrice;

  /**
   * Parameters come in alphabetical field order, so callers must match that order rather than the
   * order the ids are mapped in. If two text views of the same type are swapped, the code still
   * compiles but binds the wrong views.
   */
  protected ViewPosCheckoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView comboLabel, AppCompatTextView comboName, RelativeLayout contentLayout, AppCompatTextView description,
      AppCompatTextView discount, AppCompatTextView name, LinearLayout priceLayout, LinearLayout root,
      AppCompatTextView subtotalPrice, AppCompatTextView taxExcluded, AppCompatTextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboLabel = comboLabel;
    this.comboName = comboName;
    this.contentLayout = contentLayout;
    this.description = description;
    this.discount = discount;
    this.name = name;
    this.priceLayout = priceLayout;
    this.root = root;
    this.subtotalPrice = subtotalPrice;
    this.taxExcluded = taxExcluded;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static ViewPosCheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent container, used for layout params. attachToRoot decides whether the new
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosCheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPosCheckoutItemBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_checkout_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPosCheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosCheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<ViewPosCheckoutItemBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_checkout_item, null, false, component);
  }

  public static ViewPosCheckoutItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPosCheckoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPosCheckoutItemBinding)bind(component, view, net.quamera.business.R.layout.view_pos_checkout_item);
  }
}
