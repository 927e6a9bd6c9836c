/*
 * Gives access to the two views of a digital flyers list item, a background image and a name
 * label, through non-null final fields. Static inflate and bind methods load or wrap
 * R.layout.view_digital_flyers_item. The component-free forms use DataBindingUtil's default
 * component and delegate to the deprecated forms, which call inflateInternal or bind. The
 * protected constructor stores both views once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewDigitalFlyersItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * backgroundImageView comes before nameView, and a subclass must pass them in this order.
   */
  protected ViewDigitalFlyersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.nameView = nameView;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the item's root. With true, the
   * item is added to root as well.
   */
  @NonNull
  public static ViewDigitalFlyersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDigitalFlyersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDigitalFlyersItemBinding>inflateInternal(inflater, R.layout.view_digital_flyers_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDigitalFlyersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDigitalFlyersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the item's root is returned without parent layout
    // params.
    return ViewDataBinding.<ViewDigitalFlyersItemBinding>inflateInternal(inflater, R.layout.view_digital_flyers_item, null, false, component);
  }

  public static ViewDigitalFlyersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDigitalFlyersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's binding belongs to the flyers item layout.
    return (ViewDigitalFlyersItemBinding)bind(component, view, R.layout.view_digital_flyers_item);
  }
}
