/*
 * Gives typed access to the six fields of the account and business setup header layout: three
 * labelled inputs, a phone input with prefix, a clickable-span description and a referral text. It
 * builds that binding either by inflating the layout or by binding to a view tree already inflated
 * elsewhere. Every inflate and bind overload converges on inflateInternal or bind with the same
 * layout resource. The callers only pick the parent, whether to attach, and which binding
 * component is used. A subclass constructor sets each public view field once.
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
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PhoneWithPrefixInputView;

public abstract class ViewOnboardingAccountAndBusinessSetupHeaderBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView business;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final PhoneWithPrefixInputView phone;

  @NonNull
  public final InputWithLabelView publicEmail;

  @NonNull
  public final ClickableSpanTextView publicEmailDescription;

  @NonNull
  public final AppCompatTextView referral;

  /**
   * Subclasses pass the six views already found in the inflated tree, in the order business, name,
   * phone, publicEmail, publicEmailDescription, referral; _localFieldCount is how many observable
   * fields are tracked.
   */
  protected ViewOnboardingAccountAndBusinessSetupHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView business, InputWithLabelView name,
      PhoneWithPrefixInputView phone, InputWithLabelView publicEmail,
      ClickableSpanTextView publicEmailDescription, AppCompatTextView referral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.business = business;
    this.name = name;
    this.phone = phone;
    this.publicEmail = publicEmail;
    this.publicEmailDescription = publicEmailDescription;
    this.referral = referral;
  }

  @NonNull
  public static ViewOnboardingAccountAndBusinessSetupHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component DataBindingUtil holds at the time of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingAccountAndBusinessSetupHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the header tree is added to root; when it is false, root is used
    // only for layout parameters.
    return ViewDataBinding.<ViewOnboardingAccountAndBusinessSetupHeaderBinding>inflateInternal(inflater, R.layout.view_onboarding_account_and_business_setup_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOnboardingAccountAndBusinessSetupHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingAccountAndBusinessSetupHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is returned without a parent, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ViewOnboardingAccountAndBusinessSetupHeaderBinding>inflateInternal(inflater, R.layout.view_onboarding_account_and_business_setup_header, null, false, component);
  }

  public static ViewOnboardingAccountAndBusinessSetupHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnboardingAccountAndBusinessSetupHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding the view against this layout id yields this binding type, which makes the cast
    // match.
    return (ViewOnboardingAccountAndBusinessSetupHeaderBinding)bind(component, view, R.layout.view_onboarding_account_and_business_setup_header);
  }
}
