/*
 * Exposes the choose-option overlay's views as typed final fields: three text options, two plain
 * View dividers, a close button and two layouts. The static inflate and bind overloads all reach
 * the parent with R.layout.dialog_choose_option_overlay. The overloads without a component first
 * look up DataBindingUtil's default component and pass it on. The constructor sets every field
 * once, so a caller can read the views straight after creation.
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
import net.quamera.business.views.CustomFloatingActionButton;

public abstract class DialogChooseOptionOverlayBinding extends ViewDataBinding {
  @NonNull
  public final CustomFloatingActionButton close;

  @NonNull
  public final LinearLayout content;

  /**
   * A plain View with no text or click logic of its own.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final AppCompatTextView firstOption;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatTextView secondOption;

  @NonNull
  public final AppCompatTextView thirdOption;

  /**
   * Each view argument is stored in the field of the same name, and _localFieldCount goes to the
   * parent unchanged.
   */
  protected DialogChooseOptionOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFloatingActionButton close, LinearLayout content,
      View firstDivider, AppCompatTextView firstOption, RelativeLayout root, View secondDivider,
      AppCompatTextView secondOption, AppCompatTextView thirdOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.firstDivider = firstDivider;
    this.firstOption = firstOption;
    this.root = root;
    this.secondDivider = secondDivider;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @NonNull
  public static DialogChooseOptionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so callers that have none
    // still use one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseOptionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent inflates this layout into root when attachToRoot is true, and otherwise only uses
    // root for layout parameters.
    return ViewDataBinding.<DialogChooseOptionOverlayBinding>inflateInternal(inflater, R.layout.dialog_choose_option_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseOptionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent view, so the returned root has no container until the caller adds it to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseOptionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChooseOptionOverlayBinding>inflateInternal(inflater, R.layout.dialog_choose_option_overlay, null, false, component);
  }

  public static DialogChooseOptionOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseOptionOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is only valid for a view inflated from dialog_choose_option_overlay.
    return (DialogChooseOptionOverlayBinding)bind(component, view, R.layout.dialog_choose_option_overlay);
  }
}
