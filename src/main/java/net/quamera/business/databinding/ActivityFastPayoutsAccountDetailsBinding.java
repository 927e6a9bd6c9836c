/*
 * Gives typed access to the fourteen id'd views of the activity_fast_payouts_account_details
 * layout through public final fields. Callers get an instance from the static inflate or bind
 * factories. These pass the layout resource id to ViewDataBinding, which builds the concrete
 * subclass. That subclass finds each view and passes it to the protected constructor. The fields
 * are set once there and never change, so the same view objects stay reachable for the whole life
 * of the binding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.InputWithLabelWithImageOnRightView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityFastPayoutsAccountDetailsBinding extends ViewDataBinding {
  /**
   * Each field is a direct reference to a view inside the inflated hierarchy, not a copy, so
   * changes made through it show on screen.
   */
  @NonNull
  public final InputWithLabelWithImageOnRightView accountHolderInput;

  @NonNull
  public final ScrollView accountLayout;

  @NonNull
  public final InputWithLabelWithImageOnRightView accountNumberInput;

  @NonNull
  public final InputWithLabelWithImageOnRightView bankNameInput;

  @NonNull
  public final InputWithLabelView cardHolderNameInput;

  @NonNull
  public final ScrollView cardLayout;

  @NonNull
  public final InputWithLabelWithImageOnRightView cardNumberInput;

  @NonNull
  public final InputWithLabelView expirationDateInput;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView headerDescription;

  @NonNull
  public final AppCompatTextView headerError;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final InputWithLabelWithImageOnRightView routingNumberInput;

  @NonNull
  public final ActionButton updateAccount;

  /**
   * Takes the root view and then each id'd view in the same alphabetical order as the fields. The
   * subclass must keep exactly this order: five parameters share the type
   * InputWithLabelWithImageOnRightView, so swapping two of them would still compile but would wire
   * the wrong view to a field.
   */
  protected ActivityFastPayoutsAccountDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelWithImageOnRightView accountHolderInput,
      ScrollView accountLayout, InputWithLabelWithImageOnRightView accountNumberInput,
      InputWithLabelWithImageOnRightView bankNameInput, InputWithLabelView cardHolderNameInput,
      ScrollView cardLayout, InputWithLabelWithImageOnRightView cardNumberInput,
      InputWithLabelView expirationDateInput, SimpleTextHeaderView header,
      AppCompatTextView headerDescription, AppCompatTextView headerError, LinearLayout headerLayout,
      InputWithLabelWithImageOnRightView routingNumberInput, ActionButton updateAccount) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHolderInput = accountHolderInput;
    this.accountLayout = accountLayout;
    this.accountNumberInput = accountNumberInput;
    this.bankNameInput = bankNameInput;
    this.cardHolderNameInput = cardHolderNameInput;
    this.cardLayout = cardLayout;
    this.cardNumberInput = cardNumberInput;
    this.expirationDateInput = expirationDateInput;
    this.header = header;
    this.headerDescription = headerDescription;
    this.headerError = headerError;
    this.headerLayout = headerLayout;
    this.routingNumberInput = routingNumberInput;
    this.updateAccount = updateAccount;
  }

  /**
   * Uses the default binding component. A non-null root supplies layout params to the inflated
   * view, and attachToRoot true also adds the view to root.
   */
  @NonNull
  public static ActivityFastPayoutsAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this one layout id through the data binding library and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<ActivityFastPayoutsAccountDetailsBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_account_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the root view gets no layout params from a container
   * and the caller must add it, for example with setContentView.
   */
  @NonNull
  public static ActivityFastPayoutsAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFastPayoutsAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFastPayoutsAccountDetailsBinding>inflateInternal(inflater, R.layout.activity_fast_payouts_account_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityFastPayoutsAccountDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFastPayoutsAccountDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast assumes the view really
    // came from activity_fast_payouts_account_details.
    return (ActivityFastPayoutsAccountDetailsBinding)bind(component, view, R.layout.activity_fast_payouts_account_details);
  }
}
