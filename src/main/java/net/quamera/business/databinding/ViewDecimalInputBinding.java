/*
 * Exposes the thirteen views of the decimal input layout as non-null final fields, and provides
 * static inflate and bind entry points for R.layout.view_decimal_input. The inflate overloads
 * reach ViewDataBinding.inflateInternal; bind goes through the ViewDataBinding.bind lookup for
 * that layout id. Overloads without a component argument substitute DataBindingUtil's default
 * component and call the deprecated variants that accept one. The protected constructor is the
 * only place the fields are assigned, so a subclass must supply every view in declaration order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomEditText;

public abstract class ViewDecimalInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView additionalInfo;

  @NonNull
  public final View additionalInfoDivider;

  @NonNull
  public final AppCompatTextView additionalInfoLabel;

  @NonNull
  public final LinearLayout additionalInfoLayout;

  /**
   * A plain View, so any visual drawn on it comes from the layout rather than from a widget type.
   */
  @NonNull
  public final View border;

  @NonNull
  public final AppCompatTextView currency;

  @NonNull
  public final View currencyDivider;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayout rightContentLayout;

  /**
   * This field is a view of the layout, filled from the mapped slot 0; it is unrelated to the
   * static root parameter of inflate, which names the parent ViewGroup.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The five AppCompatTextView arguments and the three plain View arguments are told apart only by
   * position, so argument order here must match the subclass exactly.
   */
  protected ViewDecimalInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView additionalInfo, View additionalInfoDivider,
      AppCompatTextView additionalInfoLabel, LinearLayout additionalInfoLayout, View border,
      AppCompatTextView currency, View currencyDivider, CustomEditText editText,
      AppCompatTextView error, ImageView extraImage, AppCompatTextView label,
      LinearLayout rightContentLayout, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfo = additionalInfo;
    this.additionalInfoDivider = additionalInfoDivider;
    this.additionalInfoLabel = additionalInfoLabel;
    this.additionalInfoLayout = additionalInfoLayout;
    this.border = border;
    this.currency = currency;
    this.currencyDivider = currencyDivider;
    this.editText = editText;
    this.error = error;
    this.extraImage = extraImage;
    this.label = label;
    this.rightContentLayout = rightContentLayout;
    this.root = root;
  }

  /**
   * Inside these static methods root is the parent parameter, and it shadows the instance field of
   * the same name.
   */
  @NonNull
  public static ViewDecimalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDecimalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDecimalInputBinding>inflateInternal(inflater, R.layout.view_decimal_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDecimalInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDecimalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false: the caller receives a detached root and attaches it
    // itself.
    return ViewDataBinding.<ViewDecimalInputBinding>inflateInternal(inflater, R.layout.view_decimal_input, null, false, component);
  }

  public static ViewDecimalInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDecimalInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a decimal input layout; the cast assumes the returned binding
    // is of this type.
    return (ViewDecimalInputBinding)bind(component, view, R.layout.view_decimal_input);
  }
}
