/*
 * Declares the customers layout's binding type: one public final field for each tagged view,
 * filled once by the protected constructor. The static inflate methods inflate
 * R.layout.fragment_customers through ViewDataBinding.inflateInternal. The bind methods wrap a
 * view tree that has already been inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, so each entry point ends
 * in one of two library calls.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.CustomerGroupsView;
import net.quamera.business.views.CustomersListView;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

/**
 * Abstract because the base class defines only the fields and factories; a concrete subclass maps
 * the inflated views and performs the rebind work.
 */
public abstract class FragmentCustomersBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton add;

  @NonNull
  public final CustomExtendedFloatingActionButton addCustomer;

  @NonNull
  public final CustomFloatingActionButton copilot;

  @NonNull
  public final CustomersListView customersList;

  @NonNull
  public final View fabBackground;

  @NonNull
  public final RelativeLayout fabLayout;

  @NonNull
  public final CustomerGroupsView groups;

  @NonNull
  public final HeaderWithRightButtonView header;

  @NonNull
  public final CustomExtendedFloatingActionButton importAndInvite;

  @NonNull
  public final ActionButton invite;

  @NonNull
  public final ComposeView jumpstartBanner;

  @NonNull
  public final NoResultsView noCustomers;

  @NonNull
  public final LinearLayout noCustomersLayout;

  @NonNull
  public final OptionSelectorView optionSelector;

  @NonNull
  public final ActionButtonWithImage refresh;

  /**
   * A RelativeLayout held as a field. It is a separate constructor argument from _root, the view
   * that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Arguments are positional, and several share a type: add and copilot, addCustomer and
   * importAndInvite, fabLayout and root. A swapped argument would still compile but bind the wrong
   * view, so callers must follow this order exactly.
   */
  protected FragmentCustomersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFloatingActionButton add, CustomExtendedFloatingActionButton addCustomer,
      CustomFloatingActionButton copilot, CustomersListView customersList, View fabBackground,
      RelativeLayout fabLayout, CustomerGroupsView groups, HeaderWithRightButtonView header,
      CustomExtendedFloatingActionButton importAndInvite, ActionButton invite,
      ComposeView jumpstartBanner, NoResultsView noCustomers, LinearLayout noCustomersLayout,
      OptionSelectorView optionSelector, ActionButtonWithImage refresh, RelativeLayout root) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addCustomer = addCustomer;
    this.copilot = copilot;
    this.customersList = customersList;
    this.fabBackground = fabBackground;
    this.fabLayout = fabLayout;
    this.groups = groups;
    this.header = header;
    this.importAndInvite = importAndInvite;
    this.invite = invite;
    this.jumpstartBanner = jumpstartBanner;
    this.noCustomers = noCustomers;
    this.noCustomersLayout = noCustomersLayout;
    this.optionSelector = optionSelector;
    this.refresh = refresh;
    this.root = root;
  }

  @NonNull
  public static FragmentCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so callers need not pass one. The result is the same as calling
    // the four-argument overload directly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent is used only to build layout params and the new view
    // is not added to it.
    return ViewDataBinding.<FragmentCustomersBinding>inflateInternal(inflater, R.layout.fragment_customers, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating without a parent, for example when the caller adds the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the root element's layout attributes that need a parent have none to
    // resolve against.
    return ViewDataBinding.<FragmentCustomersBinding>inflateInternal(inflater, R.layout.fragment_customers, null, false, component);
  }

  @NonNull
  public static FragmentCustomersBinding bind(@NonNull View view) {
    // Wraps views that are already inflated instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding built for R.layout.fragment_customers,
    // the layout id passed here.
    return (FragmentCustomersBinding)bind(component, view, R.layout.fragment_customers);
  }
}
