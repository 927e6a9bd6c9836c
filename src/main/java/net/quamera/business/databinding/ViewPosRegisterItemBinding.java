/*
 * Binding contract for one row of the register list. It holds eight typed views, including a
 * status view and several text fields, and offers static factories for view_pos_register_item. The
 * inflate overloads create a fresh tree and the bind overloads wrap an existing one. Both forward
 * to ViewDataBinding with the layout id, and the overloads without a component use the default
 * one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.pos.PosRegisterStatusView;

public abstract class ViewPosRegisterItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final AppCompatTextView openDate;

  @NonNull
  public final AppCompatTextView openedBy;

  @NonNull
  public final AppCompatTextView opening;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PosRegisterStatusView status;

  @NonNull
  public final AppCompatTextView total;

  /**
   * Views arrive in alphabetical parameter order and are stored once. _localFieldCount goes
   * unchanged to the base class.
   */
  protected ViewPosRegisterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, AppCompatTextView note, AppCompatTextView openDate,
      AppCompatTextView openedBy, AppCompatTextView opening, LinearLayout root,
      PosRegisterStatusView status, AppCompatTextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.note = note;
    this.openDate = openDate;
    this.openedBy = openedBy;
    this.opening = opening;
    this.root = root;
    this.status = status;
    this.total = total;
  }

  @NonNull
  public static ViewPosRegisterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the optional parent ViewGroup and is unrelated to the root field of the same name.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosRegisterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPosRegisterItemBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_register_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPosRegisterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPosRegisterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewPosRegisterItemBinding>inflateInternal(inflater, net.quamera.business.R.layout.view_pos_register_item, null, false, component);
  }

  public static ViewPosRegisterItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPosRegisterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in should come from
    // view_pos_register_item.
    return (ViewPosRegisterItemBinding)bind(component, view, net.quamera.business.R.layout.view_pos_register_item);
  }
}
