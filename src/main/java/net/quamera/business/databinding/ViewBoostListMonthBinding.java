/*
 * Gives typed access to the month list row layout: its month and clients text views and its
 * LinearLayout root, as final fields. The inflate overloads create the layout through the binding
 * library and return the concrete subclass. The bind overloads attach to a view that already
 * exists. Each overload without a component argument forwards to one that passes DataBindingUtil's
 * default component.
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

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewBoostListMonthBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView clients;

  @NonNull
  public final ProximaView month;

  @NonNull
  public final LinearLayout root;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected ViewBoostListMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView clients, ProximaView month, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clients = clients;
    this.month = month;
    this.root = root;
  }

  @NonNull
  public static ViewBoostListMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater. When true, the new view is added to root. When
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostListMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBoostListMonthBinding>inflateInternal(inflater, R.layout.view_boost_list_month, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBoostListMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBoostListMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent until a caller
    // adds it.
    return ViewDataBinding.<ViewBoostListMonthBinding>inflateInternal(inflater, R.layout.view_boost_list_month, null, false, component);
  }

  public static ViewBoostListMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBoostListMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding library which layout the view came from, so it can build the
    // matching subclass. The cast to this type depends on that match.
    return (ViewBoostListMonthBinding)bind(component, view, R.layout.view_boost_list_month);
  }
}
