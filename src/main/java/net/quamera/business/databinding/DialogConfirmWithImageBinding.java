/*
 * Exposes the views of the dialog_confirm_with_image layout as final fields: a RelativeLayout
 * root, a LinearLayout, an ImageView, three AppCompatTextViews and three ActionButtons. Static
 * inflate overloads inflate the layout resource through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that was already inflated. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the one that takes it. A subclass fills every field
 * once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogConfirmWithImageBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton back;

  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView extraDescription;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the dialog's own root RelativeLayout and is unrelated to the root parent argument of
   * the inflate methods.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ActionButton separateCancelButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The nine views come in alphabetical field order. back, confirm and separateCancelButton share
   * the ActionButton type, as do the three text views, so a subclass must keep each one in its
   * exact position.
   */
  protected DialogConfirmWithImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton back, ActionButton confirm, LinearLayout content,
      AppCompatTextView description, AppCompatTextView extraDescription, ImageView imageView,
      RelativeLayout root, ActionButton separateCancelButton, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirm = confirm;
    this.content = content;
    this.description = description;
    this.extraDescription = extraDescription;
    this.imageView = imageView;
    this.root = root;
    this.separateCancelButton = separateCancelButton;
    this.title = title;
  }

  @NonNull
  public static DialogConfirmWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with root supplying layout params and attaches the tree only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogConfirmWithImageBinding>inflateInternal(inflater, R.layout.dialog_confirm_with_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless variant: the tree is not attached and gets no layout params from a container.
    return ViewDataBinding.<DialogConfirmWithImageBinding>inflateInternal(inflater, R.layout.dialog_confirm_with_image, null, false, component);
  }

  public static DialogConfirmWithImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmWithImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing dialog_confirm_with_image tree by its layout id.
    return (DialogConfirmWithImageBinding)bind(component, view, R.layout.dialog_confirm_with_image);
  }
}
