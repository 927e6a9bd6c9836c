/*
 * Gives typed access to the views of the dialog_stripe_hint layout: a RecyclerView, an ImageView,
 * a LinearLayout, an ActionButton and the RelativeLayout root. Callers get an instance either by
 * inflating the layout resource or by binding an existing tree. A subclass supplies the views
 * through the protected constructor. Every no-component overload delegates to its deprecated
 * counterpart with DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogStripeHintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonBackground;

  @NonNull
  public final ImageView collapse;

  @NonNull
  public final RecyclerView hints;

  @NonNull
  public final ActionButton openTutorial;

  @NonNull
  public final RelativeLayout root;

  /**
   * Views must arrive in this parameter order. Each field is final, so the references stay fixed
   * for the binding's lifetime.
   */
  protected DialogStripeHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonBackground, ImageView collapse, RecyclerView hints,
      ActionButton openTutorial, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackground = buttonBackground;
    this.collapse = collapse;
    this.hints = hints;
    this.openTutorial = openTutorial;
    this.root = root;
  }

  @NonNull
  public static DialogStripeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStripeHintBinding>inflateInternal(inflater, R.layout.dialog_stripe_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStripeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStripeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as passing a null parent and false: the returned tree has no parent.
    return ViewDataBinding.<DialogStripeHintBinding>inflateInternal(inflater, R.layout.dialog_stripe_hint, null, false, component);
  }

  public static DialogStripeHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStripeHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call receives this layout's id, and its result is cast to this type.
    return (DialogStripeHintBinding)bind(component, view, R.layout.dialog_stripe_hint);
  }
}
