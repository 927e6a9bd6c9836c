/*
 * Holds typed references to five views of the activity_confirm_with_switch_dialog layout: a
 * content LinearLayout, an ImageWithTwoTextsView, a CustomSwitchView, an ActionButton and the top
 * RelativeLayout. It also offers static factories that inflate that layout or bind an existing
 * view. Overloads without a component fetch DataBindingUtil's default component. They forward it
 * to the ones that call ViewDataBinding helpers with this layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.ImageWithTwoTextsView;

public abstract class ActivityConfirmWithSwitchDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageWithTwoTextsView contentView;

  @NonNull
  public final CustomSwitchView optionSwitch;

  @NonNull
  public final ActionButton primaryAction;

  /**
   * Top RelativeLayout of the layout, unrelated to the parent ViewGroup parameter named root in
   * inflate.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Views arrive already cast; _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ActivityConfirmWithSwitchDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, ImageWithTwoTextsView contentView,
      CustomSwitchView optionSwitch, ActionButton primaryAction, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentView = contentView;
    this.optionSwitch = optionSwitch;
    this.primaryAction = primaryAction;
    this.root = root;
  }

  @NonNull
  public static ActivityConfirmWithSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmWithSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters and receives the tree only when attachToRoot is true.
    return ViewDataBinding.<ActivityConfirmWithSwitchDialogBinding>inflateInternal(inflater, R.layout.activity_confirm_with_switch_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmWithSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmWithSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the tree is built detached.
    return ViewDataBinding.<ActivityConfirmWithSwitchDialogBinding>inflateInternal(inflater, R.layout.activity_confirm_with_switch_dialog, null, false, component);
  }

  public static ActivityConfirmWithSwitchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmWithSwitchDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, so view should be the top of such a tree for the cast
    // to hold.
    return (ActivityConfirmWithSwitchDialogBinding)bind(component, view, R.layout.activity_confirm_with_switch_dialog);
  }
}
