/*
 * Holds typed references to the five views of the activity_resource_time_offs_list layout: an add
 * button, an empty-state view, a header, a staffer name text and a time-offs list. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * casts what the base bind returns for a view tree that already exists. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the ones that take it.
 * ActivityResourceTimeOffsListBindingImpl looks the views up and hands them to the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.CustomFloatingActionButton;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityResourceTimeOffsListBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton add;

  @NonNull
  public final NoResultsView emptyState;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView stafferName;

  @NonNull
  public final RecyclerView timeOffs;

  /**
   * Only stores what the subclass hands in, with no checks; _localFieldCount goes to the base
   * class as the number of observed fields, and the implementation class passes 0.
   */
  protected ActivityResourceTimeOffsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFloatingActionButton add, NoResultsView emptyState,
      SimpleTextHeaderView header, AppCompatTextView stafferName, RecyclerView timeOffs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.emptyState = emptyState;
    this.header = header;
    this.stafferName = stafferName;
    this.timeOffs = timeOffs;
  }

  /**
   * Following LayoutInflater rules, root supplies layout parameters, and it receives the inflated
   * views only when attachToRoot is true.
   */
  @NonNull
  public static ActivityResourceTimeOffsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResourceTimeOffsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResourceTimeOffsListBinding>inflateInternal(inflater, R.layout.activity_resource_time_offs_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached and gets
   * no layout parameters from a parent.
   */
  @NonNull
  public static ActivityResourceTimeOffsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResourceTimeOffsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResourceTimeOffsListBinding>inflateInternal(inflater, R.layout.activity_resource_time_offs_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityResourceTimeOffsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResourceTimeOffsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityResourceTimeOffsListBinding)bind(component, view, R.layout.activity_resource_time_offs_list);
  }
}
