/*
 * Exposes the remove-service confirmation dialog's views as typed final fields, including a
 * RecyclerView, a title, a description and remove and cancel buttons. All inflate overloads end in
 * inflateInternal with R.layout.dialog_confirm_remove_service. All bind overloads cast the
 * parent's bind result for that same layout. The overloads without a component use
 * DataBindingUtil's default, so the shorter forms behave like the longer ones with that component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogConfirmRemoveServiceBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ActionButton remove;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Each view argument is stored in its same-named field once. _localFieldCount goes to the parent
   * unchanged.
   */
  protected DialogConfirmRemoveServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton cancel, LinearLayout content,
      AppCompatTextView description, RecyclerView recyclerView, ActionButton remove,
      RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.description = description;
    this.recyclerView = recyclerView;
    this.remove = remove;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogConfirmRemoveServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and goes through the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRemoveServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<DialogConfirmRemoveServiceBinding>inflateInternal(inflater, R.layout.dialog_confirm_remove_service, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmRemoveServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, which passes a null
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRemoveServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the returned root unattached and without layout
    // parameters.
    return ViewDataBinding.<DialogConfirmRemoveServiceBinding>inflateInternal(inflater, R.layout.dialog_confirm_remove_service, null, false, component);
  }

  public static DialogConfirmRemoveServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmRemoveServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from dialog_confirm_remove_service.
    return (DialogConfirmRemoveServiceBinding)bind(component, view, R.layout.dialog_confirm_remove_service);
  }
}
