/*
 * Holds typed references to a dialog-like layout with a description and three action buttons (all,
 * learnMore, cancel) inside a buttonsLayout container. They are public final fields set once by
 * the protected constructor. The static inflate and bind overloads route to ViewDataBinding with
 * R.layout.activity_kyc_enable_no_show_protection, and the ones without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ActivityKycEnableNoShowProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton all;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ActionButton cancel;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton learnMore;

  /**
   * Views arrive in alphabetical field order (all, buttonsLayout, cancel, description, learnMore),
   * and the subclass must keep that order. _localFieldCount is the number of observed fields,
   * which is 0 from the subclass.
   */
  protected ActivityKycEnableNoShowProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton all, LinearLayout buttonsLayout, ActionButton cancel,
      AppCompatTextView description, ActionButton learnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.buttonsLayout = buttonsLayout;
    this.cancel = cancel;
    this.description = description;
    this.learnMore = learnMore;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the new tree is
   * added to it. root may be null.
   */
  @NonNull
  public static ActivityKycEnableNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycEnableNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; deprecated because the
    // component is typed Object.
    return ViewDataBinding.<ActivityKycEnableNoShowProtectionBinding>inflateInternal(inflater, R.layout.activity_kyc_enable_no_show_protection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKycEnableNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycEnableNoShowProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKycEnableNoShowProtectionBinding>inflateInternal(inflater, R.layout.activity_kyc_enable_no_show_protection, null, false, component);
  }

  @NonNull
  public static ActivityKycEnableNoShowProtectionBinding bind(@NonNull View view) {
    // Wraps an already inflated view from this layout rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycEnableNoShowProtectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is only valid when the view comes from activity_kyc_enable_no_show_protection.
    return (ActivityKycEnableNoShowProtectionBinding)bind(component, view, R.layout.activity_kyc_enable_no_show_protection);
  }
}
