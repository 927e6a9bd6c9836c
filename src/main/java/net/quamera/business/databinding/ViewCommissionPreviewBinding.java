/*
 * Abstract data binding for the view_commission_preview layout, holding its month and week
 * TextWithLabelView children as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload ends in
 * ViewDataBinding.bind with the same id. Where no component is given, DataBindingUtil's default
 * component is filled in. ViewCommissionPreviewBindingImpl finds the views and passes them to the
 * constructor.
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
import net.quamera.business.views.TextWithLabelView;

public abstract class ViewCommissionPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextWithLabelView month;

  @NonNull
  public final TextWithLabelView week;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because this layout
   * observes no fields.
   */
  protected ViewCommissionPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextWithLabelView month, TextWithLabelView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.month = month;
    this.week = week;
  }

  @NonNull
  public static ViewCommissionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCommissionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommissionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both root and attachToRoot go to the inflater, so a null root leaves the view detached
    // whatever the flag says.
    return ViewDataBinding.<ViewCommissionPreviewBinding>inflateInternal(inflater, R.layout.view_commission_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCommissionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ViewCommissionPreviewBinding>inflateInternal(inflater, R.layout.view_commission_preview, null, false, component);
  }

  public static ViewCommissionPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommissionPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_commission_preview.
    return (ViewCommissionPreviewBinding)bind(component, view, R.layout.view_commission_preview);
  }
}
