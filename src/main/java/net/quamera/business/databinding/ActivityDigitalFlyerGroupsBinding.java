/*
 * Gives typed access to the views of the activity_digital_flyer_groups layout: a header, a plain
 * RecyclerView and the root LinearLayout. Instances come from the inflate overloads, which create
 * the layout, or from bind, which attaches to an existing view. Both paths end in ViewDataBinding,
 * which builds the concrete subclass and passes the found views to the protected constructor. The
 * deprecated overloads take a component, and their replacements fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unused")
public abstract class ActivityDigitalFlyerGroupsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The subclass passes views in this parameter order, so changing it requires matching changes to
   * its casts. _localFieldCount goes to the base class to size its table of observed fields; the
   * fields themselves are final, so each keeps its view for the binding's lifetime.
   */
  protected ActivityDigitalFlyerGroupsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, RecyclerView recyclerView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityDigitalFlyerGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only provides layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer_groups, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalFlyerGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDigitalFlyerGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a view tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_digital_flyer_groups, null, false, component);
  }

  public static ActivityDigitalFlyerGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDigitalFlyerGroupsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so view should be the root of the groups layout.
    return (ActivityDigitalFlyerGroupsBinding)bind(component, view, R.layout.activity_digital_flyer_groups);
  }
}
