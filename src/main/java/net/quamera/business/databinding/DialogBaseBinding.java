/*
 * Declares the view references and factory methods for the dialog_base layout: a LinearLayout and
 * a ComposeView inside a RelativeLayout root. The inflate and bind overloads narrow down to two
 * calls, inflateInternal and ViewDataBinding.bind, each given R.layout.dialog_base. The public
 * overloads without a component use the default component from DataBindingUtil.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class DialogBaseBinding extends ViewDataBinding {
  /**
   * Hosts Jetpack Compose content inside this view-based layout. Callers set what it shows.
   */
  public final ComposeView composeView;

  public final LinearLayout content;

  public final RelativeLayout root;

  /**
   * The views are taken in alphabetical field order: composeView, content, root.
   */
  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, LinearLayout content, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.content = content;
    this.root = root;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil has been given globally. It may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_base and returns the binding mapped to that layout
    // id, cast to this type.
    return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent, and the result is not attached.
    return ViewDataBinding.<DialogBaseBinding>inflateInternal(inflater, R.layout.dialog_base, null, false, component);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_base for the cast and view lookups to line up.
    return (DialogBaseBinding)bind(component, view, R.layout.dialog_base);
  }
}
