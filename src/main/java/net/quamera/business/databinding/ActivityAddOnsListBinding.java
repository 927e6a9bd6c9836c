/*
 * Gives typed access to the eleven views with ids in the activity_add_ons_list layout, as final
 * public fields. The inflate overloads create the layout, and the bind overloads wrap a view that
 * already exists. Both routes go through ViewDataBinding helpers that build the concrete subclass,
 * which finds the views and hands them to the protected constructor. No variables are declared, so
 * the fields are the whole interface.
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
import net.quamera.business.views.CustomExtendedFloatingActionButton;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAddOnsListBinding extends ViewDataBinding {
  @NonNull
  public final CustomExtendedFloatingActionButton add;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView addOns;

  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final NoResultsView emptyState;

  @NonNull
  public final LinearLayout emptyStateAddButton;

  @NonNull
  public final LinearLayout emptyStateAddButtonLayout;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView headerAddButton;

  @NonNull
  public final SearchView search;

  @NonNull
  public final OptionSelectorView selector;

  /**
   * Only the concrete binding calls this, with views that are already found and cast. The view
   * parameters are in alphabetical field order, and the caller must keep exactly that order: the
   * three LinearLayout parameters in a row would accept one another's views without any type
   * error.
   */
  protected ActivityAddOnsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomExtendedFloatingActionButton add, SimpleUpdateOnScrollRecyclerView addOns,
      ActionButton confirm, LinearLayout confirmLayout, NoResultsView emptyState,
      LinearLayout emptyStateAddButton, LinearLayout emptyStateAddButtonLayout,
      SimpleTextHeaderView header, AppCompatTextView headerAddButton, SearchView search,
      OptionSelectorView selector) {
    // The base class keeps the component, the root and the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addOns = addOns;
    this.confirm = confirm;
    this.confirmLayout = confirmLayout;
    this.emptyState = emptyState;
    this.emptyStateAddButton = emptyStateAddButton;
    this.emptyStateAddButtonLayout = emptyStateAddButtonLayout;
    this.header = header;
    this.headerAddButton = headerAddButton;
    this.search = search;
    this.selector = selector;
  }

  @NonNull
  public static ActivityAddOnsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null, and forwards root and
    // attachToRoot unchanged to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddOnsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_add_ons_list and binds it in one step; the type argument saves a
    // cast.
    return ViewDataBinding.<ActivityAddOnsListBinding>inflateInternal(inflater, R.layout.activity_add_ons_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddOnsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the overload below inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddOnsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddOnsListBinding>inflateInternal(inflater, R.layout.activity_add_ons_list, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_add_ons_list; the layout id given below decides
   * which binding class is built.
   */
  public static ActivityAddOnsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddOnsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind is typed as ViewDataBinding.
    return (ActivityAddOnsListBinding)bind(component, view, R.layout.activity_add_ons_list);
  }
}
