/*
 * Holds the views of the activity_customers_merge_list layout. These are a header, a search view,
 * a list selector, two scrolling lists named candidates and customers, a list container, a merge
 * button, and two LinearLayout panels named searchResultsEmpty and zeroState. The static factories
 * forward the activity_customers_merge_list resource to ViewDataBinding's inflate and bind
 * helpers. The library then supplies the concrete subclass, which passes each found view to the
 * protected constructor. No binding variables are declared.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCustomersMergeListBinding extends ViewDataBinding {
  /**
   * candidates and customers share one view type, so only their field names tell the two lists
   * apart.
   */
  @NonNull
  public final SimpleUpdateOnScrollRecyclerView candidates;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView customers;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final OptionSelectorView listSelector;

  @NonNull
  public final ActionButton merge;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout searchResultsEmpty;

  @NonNull
  public final LinearLayout zeroState;

  /**
   * Parameters follow alphabetical field order. candidates and customers are adjacent and of the
   * same type, as are several LinearLayout parameters. Reordering these without changing the
   * caller would still compile but would put views in the wrong fields.
   */
  protected ActivityCustomersMergeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleUpdateOnScrollRecyclerView candidates,
      SimpleUpdateOnScrollRecyclerView customers, SimpleTextHeaderView header,
      LinearLayout listLayout, OptionSelectorView listSelector, ActionButton merge,
      SearchView search, LinearLayout searchResultsEmpty, LinearLayout zeroState) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.candidates = candidates;
    this.customers = customers;
    this.header = header;
    this.listLayout = listLayout;
    this.listSelector = listSelector;
    this.merge = merge;
    this.search = search;
    this.searchResultsEmpty = searchResultsEmpty;
    this.zeroState = zeroState;
  }

  @NonNull
  public static ActivityCustomersMergeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot true adds the view to root; false
    // only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomersMergeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_customers_merge_list through inflateInternal and casts the result to this
    // binding type.
    return ViewDataBinding.<ActivityCustomersMergeListBinding>inflateInternal(inflater, R.layout.activity_customers_merge_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomersMergeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomersMergeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false is the same detached inflation that the one-argument overload
    // performs.
    return ViewDataBinding.<ActivityCustomersMergeListBinding>inflateInternal(inflater, R.layout.activity_customers_merge_list, null, false, component);
  }

  public static ActivityCustomersMergeListBinding bind(@NonNull View view) {
    // Binds with the default component, to a view that should be the root of
    // activity_customers_merge_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomersMergeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is created for the view; the result is then cast
    // to this type.
    return (ActivityCustomersMergeListBinding)bind(component, view, R.layout.activity_customers_merge_list);
  }
}
