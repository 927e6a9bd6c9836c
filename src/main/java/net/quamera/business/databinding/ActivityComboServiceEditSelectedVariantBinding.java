/*
 * Gives typed access to five views of the activity_combo_service_edit_selected_variant layout: a
 * SimpleTextHeaderView, an InputWithLabelView, a DecimalInputView, an ActionButton and the top
 * LinearLayout. It also supplies static factories to inflate that layout or bind an existing view
 * to it. Factories without a component argument look up DataBindingUtil's default component. They
 * then forward to the overloads that call ViewDataBinding helpers with this layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityComboServiceEditSelectedVariantBinding extends ViewDataBinding {
  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final ActionButton ok;

  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final InputWithLabelView priceType;

  /**
   * Top LinearLayout of this layout, distinct from the parent ViewGroup parameter named root in
   * inflate.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Expects views already cast; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityComboServiceEditSelectedVariantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleTextHeaderView header, ActionButton ok, DecimalInputView price,
      InputWithLabelView priceType, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ok = ok;
    this.price = price;
    this.priceType = priceType;
    this.root = root;
  }

  @NonNull
  public static ActivityComboServiceEditSelectedVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboServiceEditSelectedVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters, and receives the new tree only when attachToRoot is true.
    return ViewDataBinding.<ActivityComboServiceEditSelectedVariantBinding>inflateInternal(inflater, R.layout.activity_combo_service_edit_selected_variant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComboServiceEditSelectedVariantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboServiceEditSelectedVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the tree is created detached.
    return ViewDataBinding.<ActivityComboServiceEditSelectedVariantBinding>inflateInternal(inflater, R.layout.activity_combo_service_edit_selected_variant, null, false, component);
  }

  public static ActivityComboServiceEditSelectedVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComboServiceEditSelectedVariantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the top of this layout's tree; the lookup uses this layout id, which
    // is what makes the cast hold.
    return (ActivityComboServiceEditSelectedVariantBinding)bind(component, view, R.layout.activity_combo_service_edit_selected_variant);
  }
}
