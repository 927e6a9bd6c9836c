/*
 * Holds final references to the 23 views of the activity_kyc_bank_account layout. They include
 * InputWithLabelView fields for owner name, account number, account type, iban, routing number and
 * registration number, plus ImageView hint fields, LinearLayout groups, a type selector checkbox,
 * a statement status option, four text views and an ActionButton named footer. Callers get an
 * instance from the static inflate and bind methods. The component-less overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which pass
 * activity_kyc_bank_account to ViewDataBinding. The protected constructor assigns every field
 * once, and no field changes after that.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBoxWithDescription;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithIconView;
import net.quamera.business.views.header.SimpleTextHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityKycBankAccountBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView accountNumber;

  @NonNull
  public final ImageView accountNumberHint;

  @NonNull
  public final LinearLayout accountNumberLayout;

  @NonNull
  public final InputWithLabelView accountType;

  @NonNull
  public final CustomCheckBoxWithDescription accountTypeSelector;

  @NonNull
  public final OptionWithIconView bankStatementStatus;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView disclaimer;

  /**
   * footer is an ActionButton, not a LinearLayout container, so it takes button calls directly.
   */
  @NonNull
  public final ActionButton footer;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final InputWithLabelView iban;

  @NonNull
  public final ImageView ibanHint;

  @NonNull
  public final LinearLayout ibanLayout;

  @NonNull
  public final InputWithLabelView ownerName;

  @NonNull
  public final ImageView ownerNameHint;

  @NonNull
  public final InputWithLabelView registrationNumber;

  @NonNull
  public final InputWithLabelView routingNumber;

  @NonNull
  public final ImageView routingNumberHint;

  @NonNull
  public final LinearLayout routingNumberLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView statementLabel;

  @NonNull
  public final AppCompatTextView summaryError;

  /**
   * All 23 views are passed by position in alphabetical field order. Six parameters are
   * InputWithLabelView, four are ImageView, four are LinearLayout and four are AppCompatTextView,
   * so a misordered call still compiles and silently wires, for example, iban into accountNumber.
   */
  protected ActivityKycBankAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView accountNumber, ImageView accountNumberHint,
      LinearLayout accountNumberLayout, InputWithLabelView accountType,
      CustomCheckBoxWithDescription accountTypeSelector, OptionWithIconView bankStatementStatus,
      LinearLayout buttonsLayout, AppCompatTextView description, AppCompatTextView disclaimer,
      ActionButton footer, SimpleTextHeaderView header, InputWithLabelView iban,
      ImageView ibanHint, LinearLayout ibanLayout, InputWithLabelView ownerName,
      ImageView ownerNameHint, InputWithLabelView registrationNumber,
      InputWithLabelView routingNumber, ImageView routingNumberHint,
      LinearLayout routingNumberLayout, ScrollView scroll, AppCompatTextView statementLabel,
      AppCompatTextView summaryError) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumber = accountNumber;
    this.accountNumberHint = accountNumberHint;
    this.accountNumberLayout = accountNumberLayout;
    this.accountType = accountType;
    this.accountTypeSelector = accountTypeSelector;
    this.bankStatementStatus = bankStatementStatus;
    this.buttonsLayout = buttonsLayout;
    this.description = description;
    this.disclaimer = disclaimer;
    this.footer = footer;
    this.header = header;
    this.iban = iban;
    this.ibanHint = ibanHint;
    this.ibanLayout = ibanLayout;
    this.ownerName = ownerName;
    this.ownerNameHint = ownerNameHint;
    this.registrationNumber = registrationNumber;
    this.routingNumber = routingNumber;
    this.routingNumberHint = routingNumberHint;
    this.routingNumberLayout = routingNumberLayout;
    this.scroll = scroll;
    this.statementLabel = statementLabel;
    this.summaryError = summaryError;
  }

  @NonNull
  public static ActivityKycBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with a null root the view is not attached, whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKycBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout's id and returns the binding the data binding
    // library creates for it.
    return ViewDataBinding.<ActivityKycBankAccountBinding>inflateInternal(inflater, R.layout.activity_kyc_bank_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKycBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKycBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with a null parent and attachToRoot false, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<ActivityKycBankAccountBinding>inflateInternal(inflater, R.layout.activity_kyc_bank_account, null, false, component);
  }

  public static ActivityKycBankAccountBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which should be the root of activity_kyc_bank_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKycBankAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind call found a binding for this layout; a view from another
    // layout cannot yield this type.
    return (ActivityKycBankAccountBinding)bind(component, view, R.layout.activity_kyc_bank_account);
  }
}
