/*
 * Typed handle on the views of the dialog_hint layout: a scrolling content area with a title, a
 * hint text view that supports clickable spans, an image and a collapse control. Each inflate and
 * bind overload reaches the data binding library with R.layout.dialog_hint. The library returns
 * the concrete binding, whose constructor sets the final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ClickableSpanTextView;

public abstract class DialogHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapse;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ClickableSpanTextView hint;

  @NonNull
  public final ImageView image;

  /**
   * Shares its name with the `_root` view given to ViewDataBinding. The concrete binding fills it
   * from slot 0 of the mapped views, the layout's root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView title;

  protected DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collapse, LinearLayout container, ScrollView content,
      ClickableSpanTextView hint, ImageView image, RelativeLayout root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapse = collapse;
    this.container = container;
    this.content = content;
    this.hint = hint;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component; the non-deprecated
   * overloads pass the default one.
   */
  @NonNull
  @Deprecated
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, null, false, component);
  }

  /**
   * Binds an already inflated view instead of creating one; the view is expected to come from
   * dialog_hint.
   */
  public static DialogHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHintBinding)bind(component, view, R.layout.dialog_hint);
  }
}
