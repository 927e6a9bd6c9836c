/*
 * The abstract binding for the view_action_button layout. It exposes its two image views and its
 * text view as public final fields. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id; the overloads without a component pass
 * DataBindingUtil's default component. bind wraps a view that is already inflated, through the
 * registered mapper, which checks the view's tag.
 */
package net.quamera.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.common.ui.R;

public abstract class ViewActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawableLeft;
  @NonNull
  public final ImageView drawableRight;
  @NonNull
  public final AppCompatTextView text;

  /**
   * A subclass supplies the views it has found. _localFieldCount is the number of observed fields,
   * and the implementation passes 0.
   */
  protected ViewActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawableLeft, ImageView drawableRight, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawableLeft = drawableLeft;
    this.drawableRight = drawableRight;
    this.text = text;
  }

  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the mapper producing a binding of this type for this layout id.
    return ((ViewActionButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_action_button, root, attachToRoot, component));
  }

  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return ((ViewActionButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_action_button, null, false, component));
  }

  public static ViewActionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // This goes through the mapper, so a view whose tag does not match the layout's tag throws
    // rather than returning a wrong binding.
    return (ViewActionButtonBinding)bind(component, view, R.layout.view_action_button);
  }
}
