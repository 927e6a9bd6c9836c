/*
 * Gives typed handles to the views of the view_menu layout and the static entry points that
 * inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_menu. Every bind overload ends in ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The data binding library picks
 * the concrete binding object, and that object fills the final view fields through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.menus.MenuItemView;

public abstract class ViewMenuBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemView appointments;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MenuItemView customers;

  @NonNull
  public final MenuItemView marketing;

  @NonNull
  public final ActionButton offlineButton;

  @NonNull
  public final AppCompatTextView offlineDescription;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final AppCompatTextView offlineText;

  @NonNull
  public final MenuItemView profile;

  @NonNull
  public final MenuItemView sales;

  protected ViewMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuItemView appointments, LinearLayout contentLayout, MenuItemView customers,
      MenuItemView marketing, ActionButton offlineButton, AppCompatTextView offlineDescription,
      LinearLayout offlineLayout, AppCompatTextView offlineText, MenuItemView profile,
      MenuItemView sales) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointments = appointments;
    this.contentLayout = contentLayout;
    this.customers = customers;
    this.marketing = marketing;
    this.offlineButton = offlineButton;
    this.offlineDescription = offlineDescription;
    this.offlineLayout = offlineLayout;
    this.offlineText = offlineText;
    this.profile = profile;
    this.sales = sales;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller adds the returned root view itself.
   */
  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMenuBinding>inflateInternal(inflater, R.layout.view_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewMenuBinding>inflateInternal(inflater, R.layout.view_menu, null, false, component);
  }

  /**
   * Expects a view that was inflated from view_menu, because the result is cast to this type.
   */
  public static ViewMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMenuBinding)bind(component, view, R.layout.view_menu);
  }
}
