/*
 * Exposes the views of the dialog_confirm_old layout as final fields: a RelativeLayout root, a
 * LinearLayout, two AppCompatTextViews and two ActionButtons. Static inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal with its layout id, and bind wraps an existing
 * tree. The overloads lacking a component forward DataBindingUtil.getDefaultComponent() to the
 * ones that take it. A subclass assigns every field once through the protected constructor.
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

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogConfirmOldBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton back;

  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Holds the layout's root RelativeLayout; in the static methods the name root instead means the
   * parent ViewGroup given to inflate, a separate object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow alphabetical field order, with back before confirm. Both are ActionButton,
   * so only their position tells them apart, and a subclass must line them up exactly.
   */
  protected DialogConfirmOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton back, ActionButton confirm, LinearLayout content, AppCompatTextView description,
      RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirm = confirm;
    this.content = content;
    this.description = description;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogConfirmOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated tree, which is attached to root only when attachToRoot
    // is true.
    return ViewDataBinding.<DialogConfirmOldBinding>inflateInternal(inflater, R.layout.dialog_confirm_old, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot set to false.
    return ViewDataBinding.<DialogConfirmOldBinding>inflateInternal(inflater, R.layout.dialog_confirm_old, null, false, component);
  }

  public static DialogConfirmOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmOldBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a tree already inflated from dialog_confirm_old by its layout id.
    return (DialogConfirmOldBinding)bind(component, view, R.layout.dialog_confirm_old);
  }
}
