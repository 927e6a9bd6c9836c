/*
 * Gives typed, final access to the views of the dialog_confirm_removing layout: a RelativeLayout
 * root, a LinearLayout, title and description AppCompatTextViews, and remove and cancel
 * ActionButtons. Static inflate overloads create the tree from the layout resource through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that was already inflated. Overloads
 * without a component forward DataBindingUtil.getDefaultComponent(). The concrete subclass assigns
 * the fields once.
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

public abstract class DialogConfirmRemovingBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton remove;

  /**
   * This is the dialog's root RelativeLayout, not the parent that is passed to inflate under the
   * same name.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters run in alphabetical field order, so cancel comes first and remove fourth. Both are
   * ActionButton, so only their position keeps them apart.
   */
  protected DialogConfirmRemovingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton cancel, LinearLayout content, AppCompatTextView description,
      ActionButton remove, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.description = description;
    this.remove = remove;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogConfirmRemovingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRemovingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated dialog tree is added to root immediately.
    return ViewDataBinding.<DialogConfirmRemovingBinding>inflateInternal(inflater, R.layout.dialog_confirm_removing, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmRemovingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRemovingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container and attaches the tree to nothing.
    return ViewDataBinding.<DialogConfirmRemovingBinding>inflateInternal(inflater, R.layout.dialog_confirm_removing, null, false, component);
  }

  public static DialogConfirmRemovingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmRemovingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding create the matching binding for an existing tree.
    return (DialogConfirmRemovingBinding)bind(component, view, R.layout.dialog_confirm_removing);
  }
}
