/*
 * Exposes the two views of the activity_work_schedule_resource layout, a SimpleTextHeaderView and
 * a RecyclerView, as typed final fields, and offers static ways to obtain an instance. The inflate
 * overloads build the tree from the layout resource through ViewDataBinding.inflateInternal, while
 * bind wraps a view that was already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take one. A concrete subclass fills
 * the fields from the mapped view tree.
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

public abstract class ActivityWorkScheduleResourceBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RecyclerView schedule;

  /**
   * Takes views already located in the tree; _localFieldCount is forwarded to ViewDataBinding,
   * which uses it to size its tracking of observable fields.
   */
  protected ActivityWorkScheduleResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, RecyclerView schedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.schedule = schedule;
  }

  @NonNull
  public static ActivityWorkScheduleResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkScheduleResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root supplies layout params for the inflated tree, and the tree is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityWorkScheduleResourceBinding>inflateInternal(inflater, R.layout.activity_work_schedule_resource, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkScheduleResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkScheduleResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return ViewDataBinding.<ActivityWorkScheduleResourceBinding>inflateInternal(inflater, R.layout.activity_work_schedule_resource, null, false, component);
  }

  public static ActivityWorkScheduleResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkScheduleResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class for a view that was already
    // inflated from this layout.
    return (ActivityWorkScheduleResourceBinding)bind(component, view, R.layout.activity_work_schedule_resource);
  }
}
