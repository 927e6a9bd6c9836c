/*
 * Gives typed access to the seven id'd views of activity_fast_payouts_settings: an amount input
 * and its description text, a header, two more text views, a save button and a labelled switch.
 * The static inflate and bind factories pass the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass finds each view and hands it to the protected constructor,
 * which keeps it in a final field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchWithLabelView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityFastPayoutsSettingsBinding extends ViewDataBinding {
  /**
   * amount is a DecimalInputView. This class only holds the reference, so reading and checking its
   * value is up to callers.
   */
  @NonNull
  public final DecimalInputView amount;

  @NonNull
  public final AppCompatTextView amountDesc;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView instantPayoutAllowed;

  @NonNull
  public final AppCompatTextView instantPayoutDesc;

  @NonNull
  public final ActionButton saveButton;

  @NonNull
  public final CustomSwitchWithLabelView switchView;

  /**
   * Three parameters share the type AppCompatTextView (amountDesc, instantPayoutAllowed and
   * instantPayoutDesc), so a misordered call would still compile. The subclass must pass the views
   * in this field order.
   */
  protected ActivityFastPayoutsSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DecimalInputView amount, AppCompatTextView amountDesc,
      SimpleTextHeaderView header, AppCompatTextView instantPayoutAllowed,
      AppCompatTextView instantPayoutDesc, ActionButton saveButton,
      CustomSwitchWithLabelView switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountDesc = amountDesc;
    this.header = header;
    this.instantPayoutAllowed = instantPayoutAllowed;
    this.instantPayoutDesc = instantPayoutDesc;
    this.saveButton = saveButton;
    this.switchView = switchView;
  }

  @NonNull
  public static ActivityFastPayoutsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. When root is null, no layout params come from
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_fast_payouts_settings and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<ActivityFastPayoutsSettingsBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFastPayoutsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root, for example
    // with setContentView.
    return ViewDataBinding.<ActivityFastPayoutsSettingsBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_settings, null, false, component);
  }

  public static ActivityFastPayoutsSettingsBinding bind(@NonNull View view) {
    // Binds a view hierarchy already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastPayoutsSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_fast_payouts_settings, whose id is
    // passed along so the library can match the binding.
    return (ActivityFastPayoutsSettingsBinding)bind(component, view, R.layout.activity_fast_payouts_settings);
  }
}
