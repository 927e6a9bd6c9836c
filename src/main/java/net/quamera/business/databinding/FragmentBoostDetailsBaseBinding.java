/*
 * Holds typed references for the fragment_boost_details_base layout: a header, a recycler view,
 * and the binding of an included empty-state layout. The included binding is registered with
 * setContainedBinding so it is treated as part of this one. The static factories inflate or bind
 * through ViewDataBinding, with the default component wherever none is passed.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentBoostDetailsBaseBinding extends ViewDataBinding {
  /**
   * A binding, not a view: the included empty-state layout, which keeps its own fields and flags.
   */
  @NonNull
  public final ViewProfilePromotionEmptyViewBinding emptyView;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final UpdateOnScrollRecyclerView profilePromotionRecyclerView;

  /**
   * The subclass passes 1 for _localFieldCount, the one observable field being this included
   * binding.
   */
  protected FragmentBoostDetailsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewProfilePromotionEmptyViewBinding emptyView, TwoTextHeaderView header,
      UpdateOnScrollRecyclerView profilePromotionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    // Links the included binding to this one as its container, so rebind requests from the child
    // are routed through this binding. It must follow the assignment, because it is passed the
    // stored field.
    setContainedBinding(this.emptyView);
    this.header = header;
    this.profilePromotionRecyclerView = profilePromotionRecyclerView;
  }

  @NonNull
  public static FragmentBoostDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to fragment_boost_details_base, and a null component is
    // forwarded unchanged.
    return ViewDataBinding.<FragmentBoostDetailsBaseBinding>inflateInternal(inflater, R.layout.fragment_boost_details_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoostDetailsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and the view is never attached.
    return ViewDataBinding.<FragmentBoostDetailsBaseBinding>inflateInternal(inflater, R.layout.fragment_boost_details_base, null, false, component);
  }

  @NonNull
  public static FragmentBoostDetailsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostDetailsBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_boost_details_base; the cast
    // narrows the base result to this type.
    return (FragmentBoostDetailsBaseBinding)bind(component, view, R.layout.fragment_boost_details_base);
  }
}
