/*
 * Holds typed references to the views of the activity_portfolio_select_photo_categories layout:
 * two action buttons, a header and a list, each in a public final field. An instance comes from an
 * inflate overload, which inflates and binds in one step, or from bind on a view that already
 * holds the layout. Both routes go through ViewDataBinding, which creates the concrete subclass
 * and passes the views it finds to the protected constructor. Overloads without a component
 * argument fall back to DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPortfolioSelectPhotoCategoriesBinding extends ViewDataBinding {
  
  @NonNull
  public final ActionButton apply;
  
  @NonNull
  public final ActionButton applyToAll;
  
  public final SimpleTextHeaderView header;
  
  @NonNull
  public final RecyclerView recyclerView;
  

  /**
   * apply and applyToAll share a type, so swapping their arguments in the subclass would still
   * compile and silently exchange the two buttons.
   */
  protected ActivityPortfolioSelectPhotoCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton apply, ActionButton applyToAll,
      SimpleTextHeaderView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.applyToAll = applyToAll;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityPortfolioSelectPhotoCategoriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root; with false, root only supplies
    // layout parameters and the caller adds the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortfolioSelectPhotoCategoriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPortfolioSelectPhotoCategoriesBinding>inflateInternal(inflater, R.layout.activity_portfolio_select_photo_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPortfolioSelectPhotoCategoriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPortfolioSelectPhotoCategoriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the top view takes no layout parameters from a container and is attached
    // nowhere.
    return ViewDataBinding.<ActivityPortfolioSelectPhotoCategoriesBinding>inflateInternal(inflater, R.layout.activity_portfolio_select_photo_categories, null, false, component);
  }

  public static ActivityPortfolioSelectPhotoCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPortfolioSelectPhotoCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the top view of an inflated
    // activity_portfolio_select_photo_categories layout; the cast depends on the binder for that
    // layout id being this type.
    return (ActivityPortfolioSelectPhotoCategoriesBinding)bind(component, view, R.layout.activity_portfolio_select_photo_categories);
  }
}
