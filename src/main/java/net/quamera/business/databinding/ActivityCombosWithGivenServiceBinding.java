/*
 * Exposes typed references to three views of the activity_combos_with_given_service layout: a
 * SimpleTextHeaderView, a NoResultsView and a RecyclerView. It also offers static factories that
 * inflate that layout or bind a view already inflated from it. The overloads without a component
 * take DataBindingUtil's default one. They pass it on to the overloads that call ViewDataBinding
 * helpers with this layout id.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * The top container has no field here; only the three views with ids are exposed.
 */
public abstract class ActivityCombosWithGivenServiceBinding extends ViewDataBinding {
  @NonNull
  public final NoResultsView emptyStateView;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views are passed in already cast; _localFieldCount goes to ViewDataBinding.
   */
  protected ActivityCombosWithGivenServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoResultsView emptyStateView, SimpleTextHeaderView header,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityCombosWithGivenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCombosWithGivenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCombosWithGivenServiceBinding>inflateInternal(inflater, R.layout.activity_combos_with_given_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCombosWithGivenServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCombosWithGivenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the top view gets no parent layout parameters.
    return ViewDataBinding.<ActivityCombosWithGivenServiceBinding>inflateInternal(inflater, R.layout.activity_combos_with_given_service, null, false, component);
  }

  public static ActivityCombosWithGivenServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCombosWithGivenServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, which is why the cast is expected to succeed for a
    // view from this layout.
    return (ActivityCombosWithGivenServiceBinding)bind(component, view, R.layout.activity_combos_with_given_service);
  }
}
