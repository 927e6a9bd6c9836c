/*
 * Exposes the views of the loyalty program settings layout as typed, non-null fields and offers
 * static factories that produce an instance for that layout. Each inflate overload either supplies
 * the default binding component or takes one, then hands
 * R.layout.activity_loyalty_program_settings to ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view tree that already exists instead of inflating a new one. The concrete
 * subclass in ActivityLoyaltyProgramSettingsBindingImpl fills the fields through the protected
 * constructor, and since they are final they keep those views for the life of the binding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.OptionWithRoundedImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyProgramSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomCheckBox autoIssue;

  @NonNull
  public final ComposeView autoIssueForNewAndExisting;

  @NonNull
  public final ImageView autoIssueHint;

  @NonNull
  public final LinearLayout autoIssueLayout;

  @NonNull
  public final OptionWithLabelView cardType;

  @NonNull
  public final OptionWithRoundedImageView editCardDesign;

  @NonNull
  public final InputWithLabelView freeStamps;

  @NonNull
  public final ImageView freeStampsHint;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout layoutStamps;

  @NonNull
  public final DecimalInputView minValueForStamp;

  @NonNull
  public final InputWithLabelView reward;

  @NonNull
  public final OptionWithLabelView rewardExpiration;

  @NonNull
  public final ActionButton saveButton;

  @NonNull
  public final OptionWithLabelView stampDeadline;

  @NonNull
  public final OptionWithLabelView stampsAwarded;

  @NonNull
  public final InputWithLabelView totalStamps;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and the subclass picks each
   * one from its slot in the bindings array. Adding a view therefore means a new field, a new
   * parameter here and a new slot in the subclass map, all kept in step. The local field count
   * tells the superclass how many observable fields to track.
   */
  protected ActivityLoyaltyProgramSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCheckBox autoIssue, ComposeView autoIssueForNewAndExisting,
      ImageView autoIssueHint, LinearLayout autoIssueLayout, OptionWithLabelView cardType,
      OptionWithRoundedImageView editCardDesign, InputWithLabelView freeStamps,
      ImageView freeStampsHint, SimpleTextHeaderView header, LinearLayout layoutStamps,
      DecimalInputView minValueForStamp, InputWithLabelView reward,
      OptionWithLabelView rewardExpiration, ActionButton saveButton,
      OptionWithLabelView stampDeadline, OptionWithLabelView stampsAwarded,
      InputWithLabelView totalStamps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoIssue = autoIssue;
    this.autoIssueForNewAndExisting = autoIssueForNewAndExisting;
    this.autoIssueHint = autoIssueHint;
    this.autoIssueLayout = autoIssueLayout;
    this.cardType = cardType;
    this.editCardDesign = editCardDesign;
    this.freeStamps = freeStamps;
    this.freeStampsHint = freeStampsHint;
    this.header = header;
    this.layoutStamps = layoutStamps;
    this.minValueForStamp = minValueForStamp;
    this.reward = reward;
    this.rewardExpiration = rewardExpiration;
    this.saveButton = saveButton;
    this.stampDeadline = stampDeadline;
    this.stampsAwarded = stampsAwarded;
    this.totalStamps = totalStamps;
  }

  /**
   * Uses the default component registered with DataBindingUtil; with attachToRoot true the new
   * view is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLoyaltyProgramSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument variant below, and the layout id is
   * fixed, so the result always matches this layout.
   */
  @NonNull
  @Deprecated
  public static ActivityLoyaltyProgramSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoyaltyProgramSettingsBinding>inflateInternal(inflater, R.layout.activity_loyalty_program_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: passes null root and false, so the caller must add the returned root
   * view to a container itself.
   */
  @NonNull
  public static ActivityLoyaltyProgramSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoyaltyProgramSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoyaltyProgramSettingsBinding>inflateInternal(inflater, R.layout.activity_loyalty_program_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example one set through setContentView,
   * instead of creating a new tree.
   */
  public static ActivityLoyaltyProgramSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoyaltyProgramSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base method returns a plain ViewDataBinding; the cast holds because the layout id passed
    // names this layout.
    return (ActivityLoyaltyProgramSettingsBinding)bind(component, view, R.layout.activity_loyalty_program_settings);
  }
}
