/*
 * Gives typed access to the six views of a selectable customer item: a check box, a details image,
 * description and name text views, an avatar, and the root LinearLayout. The protected constructor
 * sets each field once and keeps it non-null. The inflate overloads create a new tree from
 * R.layout.view_customer_selectable_item, and bind wraps one that already exists. The overloads
 * without a component argument use DataBindingUtil's default component and forward to the
 * deprecated overloads that make the library call.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewCustomerSelectableItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomCheckBox checkBox;

  @NonNull
  public final ImageView customerDetails;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AvatarView photo;

  /**
   * Holds the layout's top LinearLayout itself, unlike the other fields, which are its
   * descendants.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The parameter named root shadows the field of the same name, so this.root is needed to assign
   * the field.
   */
  protected ViewCustomerSelectableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCheckBox checkBox, ImageView customerDetails,
      AppCompatTextView description, AppCompatTextView name, AvatarView photo, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.customerDetails = customerDetails;
    this.description = description;
    this.name = name;
    this.photo = photo;
    this.root = root;
  }

  @NonNull
  public static ViewCustomerSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In these static methods, root is the parent ViewGroup, not the root field above.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the item is added to root at once. A list adapter usually passes
    // false and lets the list attach it.
    return (ViewCustomerSelectableItemBinding)ViewDataBinding.<ViewCustomerSelectableItemBinding>inflateInternal(inflater, R.layout.view_customer_selectable_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item gets no parent layout parameters.
    return (ViewCustomerSelectableItemBinding)ViewDataBinding.<ViewCustomerSelectableItemBinding>inflateInternal(inflater, R.layout.view_customer_selectable_item, null, false, component);
  }

  public static ViewCustomerSelectableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerSelectableItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the item's top view inflated from this layout.
    return (ViewCustomerSelectableItemBinding)bind(component, view, R.layout.view_customer_selectable_item);
  }
}
