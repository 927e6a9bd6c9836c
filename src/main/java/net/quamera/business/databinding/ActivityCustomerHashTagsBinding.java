/*
 * Gives typed access to the three views of activity_customer_hash_tags: a header, the queryResults
 * RecyclerView and a save button. Each static inflate or bind call forwards that layout resource
 * to ViewDataBinding. The library then creates the concrete subclass, which locates the views and
 * passes them to the protected constructor. The class declares no variables, so it carries no
 * bound data.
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

public abstract class ActivityCustomerHashTagsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView queryResults;

  @NonNull
  public final ActionButton save;

  /**
   * The views come in alphabetical field order: header, queryResults, save. The subclass relies on
   * this order when passing array slots.
   */
  protected ActivityCustomerHashTagsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, RecyclerView queryResults,
      ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.queryResults = queryResults;
    this.save = save;
  }

  @NonNull
  public static ActivityCustomerHashTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; whether the view joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerHashTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_customer_hash_tags and returns the library's binding for
    // it, cast to this type.
    return ViewDataBinding.<ActivityCustomerHashTagsBinding>inflateInternal(inflater, R.layout.activity_customer_hash_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerHashTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerHashTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is returned detached, and without layout parameters from a
    // container.
    return ViewDataBinding.<ActivityCustomerHashTagsBinding>inflateInternal(inflater, R.layout.activity_customer_hash_tags, null, false, component);
  }

  public static ActivityCustomerHashTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomerHashTagsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_customer_hash_tags, because this layout id picks the
    // binding class that is built.
    return (ActivityCustomerHashTagsBinding)bind(component, view, R.layout.activity_customer_hash_tags);
  }
}
