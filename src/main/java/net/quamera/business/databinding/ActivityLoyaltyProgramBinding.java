/*
 * Holds typed references to the views of the activity_loyalty_program layout. These are an initial
 * layout with an enable button, a scrollable settings layout with an enabled switch and three
 * option texts, and a header with a hint. Static inflate and bind factories create instances, and
 * all of them end in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). Fields are final and set
 * once, in constructor order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchWithTextAndLabelView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityLoyaltyProgramBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton enable;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final LinearLayout layoutInitial;

  @NonNull
  public final ScrollView layoutSettings;

  @NonNull
  public final TextView optionLoyaltyCards;

  @NonNull
  public final CustomSwitchWithTextAndLabelView optionLoyaltyProgramEnabled;

  @NonNull
  public final TextView optionSettings;

  @NonNull
  public final TextView optionTermsAndConditions;

  /**
   * Subclasses must pass the views in this parameter order; optionLoyaltyCards, optionSettings and
   * optionTermsAndConditions share a type, so a swap would still compile.
   */
  protected ActivityLoyaltyProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton enable, HeaderWithHintView header,
      LinearLayout layoutInitial, ScrollView layoutSettings, TextView optionLoyaltyCards,
      CustomSwitchWithTextAndLabelView optionLoyaltyProgramEnabled, TextView optionSettings,
      TextView optionTermsAndConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enable = enable;
    this.header = header;
    this.layoutInitial = layoutInitial;
    this.layoutSettings = layoutSettings;
    this.optionLoyaltyCards = optionLoyaltyCards;
    this.optionLoyaltyProgramEnabled = optionLoyaltyProgramEnabled;
    this.optionSettings = optionSettings;
    this.optionTermsAndConditions = optionTermsAndConditions;
  }

  @NonNull
  public static ActivityLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes parent and attach choice through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the inflated layout is added to root.
    return ViewDataBinding.<ActivityLoyaltyProgramBinding>inflateInternal(inflater, R.layout.activity_loyalty_program, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoyaltyProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return ViewDataBinding.<ActivityLoyaltyProgramBinding>inflateInternal(inflater, R.layout.activity_loyalty_program, null, false, component);
  }

  public static ActivityLoyaltyProgramBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoyaltyProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the loyalty program layout for the cast result to be this
    // binding.
    return (ActivityLoyaltyProgramBinding)bind(component, view, R.layout.activity_loyalty_program);
  }
}
