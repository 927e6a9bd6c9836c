/*
 * Holds the header and the RecyclerView of the activity_select_resource layout as final fields.
 * The static inflate overloads create the views from that layout, and the bind overloads wrap a
 * tree that already exists. Each path ends in ViewDataBinding, which returns the concrete binding
 * whose constructor supplies both views. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectResourceBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores header and recyclerView in parameter order; _localFieldCount is handed to the base
   * class unchanged.
   */
  protected ActivitySelectResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySelectResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null the attach flag is ignored and the tree is returned unattached.
    return ViewDataBinding.<ActivitySelectResourceBinding>inflateInternal(inflater, R.layout.activity_select_resource, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivitySelectResourceBinding>inflateInternal(inflater, R.layout.activity_select_resource, null, false, component);
  }

  public static ActivitySelectResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree inflated from this layout instead of inflating it again.
    return (ActivitySelectResourceBinding)bind(component, view, R.layout.activity_select_resource);
  }
}
