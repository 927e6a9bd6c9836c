/*
 * Holds typed handles for the promotion dialog's views and provides the static ways to obtain
 * them. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * dialog_promotion_enabled layout. The default binding component from DataBindingUtil is used
 * unless one is passed in. A concrete subclass supplies the views through the protected
 * constructor, so each field is set once and never reassigned.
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
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButton;

public abstract class DialogPromotionEnabledBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton mainAction;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ActionButton secondAction;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Views arrive in alphabetical field order. _localFieldCount is the number of observed fields
   * and is handed straight to ViewDataBinding.
   */
  protected DialogPromotionEnabledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, AppCompatTextView description, ActionButton mainAction,
      RelativeLayout root, ActionButton secondAction, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.description = description;
    this.mainAction = mainAction;
    this.root = root;
    this.secondAction = secondAction;
    this.title = title;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters, and the caller adds the view itself.
   */
  @NonNull
  public static DialogPromotionEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but the caller chooses the binding component instead of taking the default.
   */
  @Deprecated
  @NonNull
  public static DialogPromotionEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPromotionEnabledBinding>inflateInternal(inflater, net.quamera.business.R.layout.dialog_promotion_enabled, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent-derived
   * layout parameters.
   */
  @NonNull
  public static DialogPromotionEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPromotionEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which matches the parameterless overload above.
    return ViewDataBinding.<DialogPromotionEnabledBinding>inflateInternal(inflater, net.quamera.business.R.layout.dialog_promotion_enabled, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_promotion_enabled, using the default component,
   * instead of inflating a new one.
   */
  @NonNull
  public static DialogPromotionEnabledBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPromotionEnabledBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (DialogPromotionEnabledBinding)bind(component, view, net.quamera.business.R.layout.dialog_promotion_enabled);
  }
}
