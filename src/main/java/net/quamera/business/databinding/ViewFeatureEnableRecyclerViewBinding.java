/*
 * Gives typed access to the views of the view_feature_enable_recycler_view layout: a
 * RelativeLayout, a RecyclerView and a TabLayout. The inflate overloads build the view tree and
 * its binding in one step, and the bind overloads wrap a tree built elsewhere. Every path ends in
 * ViewDataBinding, which builds the concrete binding that fills the final fields through the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;

public abstract class ViewFeatureEnableRecyclerViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. In ViewFeatureEnableRecyclerViewBindingImpl this is the child
   * with id content, while the root FrameLayout stays private there.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  protected ViewFeatureEnableRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout content, RecyclerView recyclerView,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ViewFeatureEnableRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeatureEnableRecyclerViewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable Object component
  ) {
    // A null parent with attachToRoot false builds a detached tree, so the root's XML layout
    // params are not applied until it is added to a parent.
    return ViewDataBinding.<ViewFeatureEnableRecyclerViewBinding>inflateInternal(
        inflater,
        R.layout.view_feature_enable_recycler_view,
        null,
        false,
        component);
  }

  @NonNull
  public static ViewFeatureEnableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFeatureEnableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ViewFeatureEnableRecyclerViewBinding>inflateInternal(inflater, R.layout.view_feature_enable_recycler_view, root, attachToRoot, component);
  }

  public static ViewFeatureEnableRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeatureEnableRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFeatureEnableRecyclerViewBinding)bind(component, view, R.layout.view_feature_enable_recycler_view);
  }
}
