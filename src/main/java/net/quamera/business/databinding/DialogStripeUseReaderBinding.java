/*
 * Gives typed access to the views of the dialog_stripe_use_reader layout: two AppCompatTextViews,
 * a LinearLayout, an ActionButton and the RelativeLayout root. The inflate overloads create the
 * tree from the layout resource, and the bind overloads wrap an existing one. A subclass hands the
 * views to the protected constructor. The forms without a component argument forward to the
 * deprecated forms with DataBindingUtil's default component.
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

public abstract class DialogStripeUseReaderBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * description and title share the AppCompatTextView type. Because the parameters run in
   * alphabetical order, swapping those two compiles but fills the wrong fields.
   */
  protected DialogStripeUseReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton confirm, LinearLayout content, AppCompatTextView description,
      RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.content = content;
    this.description = description;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogStripeUseReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the inflated tree to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeUseReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStripeUseReaderBinding>inflateInternal(inflater, R.layout.dialog_stripe_use_reader, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStripeUseReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeUseReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStripeUseReaderBinding>inflateInternal(inflater, R.layout.dialog_stripe_use_reader, null, false, component);
  }

  public static DialogStripeUseReaderBinding bind(@NonNull View view) {
    // view should be the root of a dialog_stripe_use_reader tree, and the library's result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStripeUseReaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStripeUseReaderBinding)bind(component, view, R.layout.dialog_stripe_use_reader);
  }
}
