/*
 * Gives typed access to the thirteen views of the customer selector layout as final non-null
 * fields. These include allergen and badge views, a clear image, a card status view with its
 * separator, a lockable contact text, name, avatar and several containers. The protected
 * constructor assigns them in alphabetical field order. The inflate overloads build a tree from
 * R.layout.view_customer_selector, and bind wraps an existing tree. The overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated overloads,
 * which call the library.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomerAllergensView;
import net.quamera.business.views.CustomerBadgesView;
import net.quamera.business.views.LockableCustomerDataTextView;
import net.quamera.business.views.StatusView;

public abstract class ViewCustomerSelectorBinding extends ViewDataBinding {
  @NonNull
  public final CustomerAllergensView allergens;

  @NonNull
  public final CustomerBadgesView badges;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final StatusView clientCardStatus;

  /**
   * Typed only as View, so any widget in the layout with this id fits the field.
   */
  @NonNull
  public final View clientCardStatusSeparator;

  @NonNull
  public final LockableCustomerDataTextView contact;

  /**
   * customer and customerInfo are both RelativeLayouts; a subclass must pass them in that argument
   * order, or the two fields swap silently because the types match.
   */
  @NonNull
  public final RelativeLayout customer;

  @NonNull
  public final RelativeLayout customerInfo;

  /**
   * dataLayout and select are both LinearLayouts and share the same risk if their arguments are
   * swapped.
   */
  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView deletedUser;

  @NonNull
  public final AvatarView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout select;

  /**
   * Takes thirteen views in field-name order; several share a type, so the order of the arguments,
   * not their types, decides which field each fills.
   */
  protected ViewCustomerSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomerAllergensView allergens, CustomerBadgesView badges,
      ImageView clear, StatusView clientCardStatus, View clientCardStatusSeparator,
      LockableCustomerDataTextView contact, RelativeLayout customer, RelativeLayout customerInfo,
      LinearLayout dataLayout, TextView deletedUser, AvatarView image, AppCompatTextView name,
      LinearLayout select) {
    // The superclass is given the root and local field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.allergens = allergens;
    this.badges = badges;
    this.clear = clear;
    this.clientCardStatus = clientCardStatus;
    this.clientCardStatusSeparator = clientCardStatusSeparator;
    this.contact = contact;
    this.customer = customer;
    this.customerInfo = customerInfo;
    this.dataLayout = dataLayout;
    this.deletedUser = deletedUser;
    this.image = image;
    this.name = name;
    this.select = select;
  }

  @NonNull
  public static ViewCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; attachToRoot true also adds the new tree to it.
    return (ViewCustomerSelectorBinding)ViewDataBinding.<ViewCustomerSelectorBinding>inflateInternal(inflater, R.layout.view_customer_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent and no parent layout parameters.
    return (ViewCustomerSelectorBinding)ViewDataBinding.<ViewCustomerSelectorBinding>inflateInternal(inflater, R.layout.view_customer_selector, null, false, component);
  }

  public static ViewCustomerSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomerSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of a tree inflated from the selector layout, and the result is
    // cast to this abstract type.
    return (ViewCustomerSelectorBinding)bind(component, view, R.layout.view_customer_selector);
  }
}
