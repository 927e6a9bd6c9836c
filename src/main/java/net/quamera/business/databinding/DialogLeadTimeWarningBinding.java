/*
 * Exposes final, typed references to the views of the dialog_lead_time_warning layout, along with
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_lead_time_warning. A subclass supplies the views through the protected
 * constructor, so callers reach change, keep, description and the rest only through an instance
 * these factories return.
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
import net.quamera.business.views.ActionButton;

public abstract class DialogLeadTimeWarningBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton change;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton keep;

  @NonNull
  public final RelativeLayout root;

  /**
   * Parameters follow field-name order, not layout order. change and keep are both ActionButtons,
   * so a call that swaps them still compiles but wires each field to the other button.
   */
  protected DialogLeadTimeWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton change, LinearLayout content, AppCompatTextView description,
      ActionButton keep, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.content = content;
    this.description = description;
    this.keep = keep;
    this.root = root;
  }

  @NonNull
  public static DialogLeadTimeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends its layout params to the inflated view even when attachToRoot is
    // false; only true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLeadTimeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLeadTimeWarningBinding>inflateInternal(inflater, R.layout.dialog_lead_time_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLeadTimeWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLeadTimeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLeadTimeWarningBinding>inflateInternal(inflater, R.layout.dialog_lead_time_warning, null, false, component);
  }

  public static DialogLeadTimeWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLeadTimeWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLeadTimeWarningBinding)bind(component, view, R.layout.dialog_lead_time_warning);
  }
}
