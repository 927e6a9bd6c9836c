/*
 * Declares the view fields of the activity_service_variant layout and the static inflate and bind
 * entry points that produce them. The component-free overloads forward to the deprecated ones with
 * DataBindingUtil's default component, and those call inflateInternal or bind with
 * R.layout.activity_service_variant. The library then constructs the subclass that supplies the
 * views to the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServiceVariantBinding extends ViewDataBinding {
  @NonNull
  public final ImageActionButton delete;

  @NonNull
  public final InputWithLabelView duration;

  @NonNull
  public final SimpleTextHeaderView header;

  /**
   * Typed as DecimalInputView, unlike the other inputs here, which are InputWithLabelView.
   */
  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final InputWithLabelView priceType;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final InputWithLabelView variantLabel;

  /**
   * The seven views arrive in alphabetical field order after the component, root and
   * observed-field count; the layout root itself gets no field here.
   */
  protected ActivityServiceVariantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageActionButton delete, InputWithLabelView duration,
      SimpleTextHeaderView header, DecimalInputView price, InputWithLabelView priceType,
      ActionButton save, InputWithLabelView variantLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.duration = duration;
    this.header = header;
    this.price = price;
    this.priceType = priceType;
    this.save = save;
    this.variantLabel = variantLabel;
  }

  /**
   * No parent and no attachment: the caller is responsible for adding the returned root to a
   * window or container.
   */
  @NonNull
  public static ActivityServiceVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and with attachToRoot true it also becomes the parent of the
   * inflated view.
   */
  public static ActivityServiceVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceVariantBinding>inflateInternal(inflater, R.layout.activity_service_variant, null, false, component);
  }

  @Deprecated
  public static ActivityServiceVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceVariantBinding>inflateInternal(inflater, R.layout.activity_service_variant, root, attachToRoot, component);
  }

  /**
   * Reuses a view already inflated from this layout rather than creating new views.
   */
  @NonNull
  public static ActivityServiceVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceVariantBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceVariantBinding)bind(component, view, R.layout.activity_service_variant);
  }
}
