/*
 * Exposes the header, the staffers list and the ok button of the activity_select_multiple_staffers
 * layout as final fields. Static inflate overloads create the views from that layout, and bind
 * overloads wrap a tree that already exists. In both cases ViewDataBinding does the work and
 * returns the concrete subclass, whose constructor hands the three views to the protected
 * constructor here. Overloads that take no component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySelectMultipleStaffersBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final RecyclerView staffers;

  /**
   * Assigns the views in parameter order (header, ok, staffers), so callers must pass them in that
   * order; _localFieldCount is forwarded to the base class.
   */
  protected ActivitySelectMultipleStaffersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, ActionButton ok,
      RecyclerView staffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ok = ok;
    this.staffers = staffers;
  }

  @NonNull
  public static ActivitySelectMultipleStaffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectMultipleStaffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the attach flag has no effect and the tree is returned detached.
    return ViewDataBinding.<ActivitySelectMultipleStaffersBinding>inflateInternal(inflater, R.layout.activity_select_multiple_staffers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectMultipleStaffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectMultipleStaffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root must be attached by the caller.
    return ViewDataBinding.<ActivitySelectMultipleStaffersBinding>inflateInternal(inflater, R.layout.activity_select_multiple_staffers, null, false, component);
  }

  public static ActivitySelectMultipleStaffersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectMultipleStaffersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree inflated from this layout rather than inflating a new one.
    return (ActivitySelectMultipleStaffersBinding)bind(component, view, R.layout.activity_select_multiple_staffers);
  }
}
