/*
 * Gives typed access to the views of the activity_digital_flyer_backgrounds layout: a header, a
 * scroll-aware recycler view, the root RelativeLayout and a walkthrough hint. An instance comes
 * either from inflating the layout through an inflate overload or from attaching to an already
 * inflated view through bind. Both routes end in ViewDataBinding, which builds the concrete
 * subclass and passes the views it found to the protected constructor. The non-deprecated
 * overloads differ from their deprecated twins only in supplying
 * DataBindingUtil.getDefaultComponent() as the binding component.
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

import net.quamera.business.R;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.WalkthroughHintView;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unused")
public abstract class ActivityDigitalFlyerBackgroundsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final WalkthroughHintView walkthroughHint;

  /**
   * The subclass passes the views in this parameter order, so a reordering here must be matched by
   * its casts. The fields are final, so they keep pointing at the same views for the binding's
   * whole life; _localFieldCount is handed to the base class, which sizes its table of observed
   * fields with it.
   */
  protected ActivityDigitalFlyerBackgroundsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header,
      SimpleUpdateOnScrollRecyclerView recyclerView, RelativeLayout rootLayout,
      WalkthroughHintView walkthroughHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.walkthroughHint = walkthroughHint;
  }

  @NonNull
  public static ActivityDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer_backgrounds, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the inflated tree unattached and without parent
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer_backgrounds, null, false, component);
  }

  public static ActivityDigitalFlyerBackgroundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDigitalFlyerBackgroundsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, so view is expected to be the root of this
    // same layout.
    return (ActivityDigitalFlyerBackgroundsBinding)bind(component, view, R.layout.activity_digital_flyer_backgrounds);
  }
}
