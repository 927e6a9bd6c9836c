/*
 * Declares typed view fields for the radio_button_pick_dialog layout, along with static factories
 * that create the binding. The factories either inflate the layout or wrap a view already inflated
 * from it. Each inflate overload ends in inflateInternal with R.layout.radio_button_pick_dialog.
 * Each bind overload ends in the base class bind call with the same layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButton;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;

public abstract class RadioButtonPickDialogBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final SimpleUpdateOnScrollRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores each resolved view in its final field. Fields are set only here. The base constructor
   * receives the local field count.
   */
  protected RadioButtonPickDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton cancel, SimpleUpdateOnScrollRecyclerView recyclerView, RelativeLayout root,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.root = root;
    this.title = title;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated tree is added to root as a
   * child.
   */
  @NonNull
  public static RadioButtonPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when not null, supplies layout parameters for the inflated tree's top view.
   */
  @NonNull
  @Deprecated
  public static RadioButtonPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RadioButtonPickDialogBinding>inflateInternal(inflater, net.quamera.business.R.layout.radio_button_pick_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and its top layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static RadioButtonPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioButtonPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RadioButtonPickDialogBinding>inflateInternal(inflater, net.quamera.business.R.layout.radio_button_pick_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from radio_button_pick_dialog, with the default component.
   */
  public static RadioButtonPickDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this binding type.
   */
  @Deprecated
  public static RadioButtonPickDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (RadioButtonPickDialogBinding)bind(component, view, net.quamera.business.R.layout.radio_button_pick_dialog);
  }
}
