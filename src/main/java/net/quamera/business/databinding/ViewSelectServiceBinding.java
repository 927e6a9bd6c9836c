/*
 * Declares typed handles for a service selection layout: a search view, an option selector, a
 * RecyclerView list and a no-results view. Static inflate and bind methods pass the
 * view_select_service layout id to the data binding library, and overloads without a component use
 * DataBindingUtil's default.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.SearchView;

public abstract class ViewSelectServiceBinding extends ViewDataBinding {
  /**
   * Nothing in the binding toggles visibility between this view and the list; the layout binds no
   * variables.
   */
  @NonNull
  public final NoResultsView noResults;

  @NonNull
  public final OptionSelectorView performedSelector;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  /**
   * Parameters follow alphabetical field order: noResults, performedSelector, recyclerView,
   * search.
   */
  protected ViewSelectServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoResultsView noResults, OptionSelectorView performedSelector, RecyclerView recyclerView,
      SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResults = noResults;
    this.performedSelector = performedSelector;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  @NonNull
  public static ViewSelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectServiceBinding>inflateInternal(inflater, R.layout.view_select_service, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with a null parent and attachToRoot false, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ViewSelectServiceBinding>inflateInternal(inflater, R.layout.view_select_service, null, false, component);
  }

  public static ViewSelectServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against view_select_service and casts the result.
    return (ViewSelectServiceBinding)bind(component, view, R.layout.view_select_service);
  }
}
