/*
 * Holds typed handles to the choose-option dialog's views and the static ways to create them.
 * Every inflate overload ends in inflateInternal with R.layout.dialog_choose_option, and every
 * bind overload ends in the parent's bind with that same layout id. The final view fields are set
 * once, in the constructor, and never change afterwards.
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
import net.quamera.business.views.WalkthroughHintView;

public abstract class DialogChooseOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final WalkthroughHintView hint;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * A subclass calls this with the views already looked up. Each field is assigned exactly once,
   * and _localFieldCount goes to the parent unchanged.
   */
  protected DialogChooseOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, AppCompatTextView description,
      LinearLayout header, WalkthroughHintView hint, RelativeLayout root,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.description = description;
    this.header = header;
    this.hint = hint;
    this.root = root;
    this.titleView = titleView;
  }

  @NonNull
  public static DialogChooseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one, then uses the same
    // inflation path as the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseOptionBinding>inflateInternal(inflater, R.layout.dialog_choose_option, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached to
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseOptionBinding>inflateInternal(inflater, R.layout.dialog_choose_option, null, false, component);
  }

  public static DialogChooseOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view whose layout is dialog_choose_option. The layout id is passed
    // so the parent can match the view to that layout.
    return (DialogChooseOptionBinding)bind(component, view, R.layout.dialog_choose_option);
  }
}
