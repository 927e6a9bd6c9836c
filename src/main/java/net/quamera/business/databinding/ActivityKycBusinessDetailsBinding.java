/*
 * Holds typed references to the views of a business details form: legal name, registration number,
 * address parts, company verification and a continue button. Each view is a public final field,
 * set once by the protected constructor from the views a subclass supplies. The static inflate and
 * bind methods all lead to ViewDataBinding helpers that use
 * R.layout.activity_kyc_business_details. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers use inflate to build a new view tree, or bind to
 * wrap a tree that is already inflated.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithIconView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityKycBusinessDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonsLayout;

  @NonNull
  public final InputWithLabelView city;

  @NonNull
  public final OptionWithIconView companyVerification;

  @NonNull
  public final AppCompatTextView companyVerificationHeader;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView disclaimer;

  @NonNull
  public final SimpleTextHeaderView header;

  /**
   * Container for setupHeader and header; the subclass maps it from slot 1.
   */
  @NonNull
  public final LinearLayout headersLayout;

  @NonNull
  public final InputWithLabelView houseNumber;

  @NonNull
  public final InputWithLabelView legalName;

  @NonNull
  public final ImageView legalNameHint;

  @NonNull
  public final InputWithLabelView name;

  @NonNull
  public final InputWithLabelView registrationNumber;

  /**
   * Filled from slot 0 of the mapped array, which is the layout's top view.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * A NestedScrollView, unlike the plain ScrollView the bank account form uses.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollViewLayout;

  @NonNull
  public final AppCompatTextView sectionView;

  @NonNull
  public final OnBoardingHeaderView setupHeader;

  @NonNull
  public final InputWithLabelView state;

  @NonNull
  public final InputWithLabelView street;

  @NonNull
  public final CustomCheckBox testingCityPassed;

  @NonNull
  public final InputWithLabelView zipcode;

  /**
   * Parameters follow the fields in alphabetical order, which the subclass must match argument by
   * argument. _localFieldCount tells the base class how many observable fields to track, and the
   * subclass passes 0.
   */
  protected ActivityKycBusinessDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonsLayout, InputWithLabelView city, OptionWithIconView companyVerification,
      AppCompatTextView companyVerificationHeader, ActionButton continueButton,
      AppCompatTextView description, AppCompatTextView disclaimer, SimpleTextHeaderView header,
      LinearLayout headersLayout, InputWithLabelView houseNumber, InputWithLabelView legalName,
      ImageView legalNameHint, InputWithLabelView name, InputWithLabelView registrationNumber,
      RelativeLayout root, NestedScrollView scroll, LinearLayout scrollViewLayout,
      AppCompatTextView sectionView, OnBoardingHeaderView setupHeader, InputWithLabelView state,
      InputWithLabelView street, CustomCheckBox testingCityPassed, InputWithLabelView zipcode) {
    // The base class keeps the component and root view; the field assignments below only store
    // references and never touch the view tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.city = city;
    this.companyVerification = companyVerification;
    this.companyVerificationHeader = companyVerificationHeader;
    this.continueButton = continueButton;
    this.description = description;
    this.disclaimer = disclaimer;
    this.header = header;
    this.headersLayout = headersLayout;
    this.houseNumber = houseNumber;
    this.legalName = legalName;
    this.legalNameHint = legalNameHint;
    this.name = name;
    this.registrationNumber = registrationNumber;
    this.root = root;
    this.scroll = scroll;
    this.scrollViewLayout = scrollViewLayout;
    this.sectionView = sectionView;
    this.setupHeader = setupHeader;
    this.state = state;
    this.street = street;
    this.testingCityPassed = testingCityPassed;
    this.zipcode = zipcode;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the new tree is added to root, and with
   * false root only supplies layout parameters. root may be null.
   */
  @NonNull
  public static ActivityKycBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and returns the binding created for it; the component is
   * typed as Object, which is why this overload is deprecated.
   */
  @Deprecated
  @NonNull
  public static ActivityKycBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKycBusinessDetailsBinding>inflateInternal(inflater, R.layout.activity_kyc_business_details, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and attachToRoot false, so the returned tree has no parent.
   */
  @NonNull
  public static ActivityKycBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ActivityKycBusinessDetailsBinding>inflateInternal(inflater, R.layout.activity_kyc_business_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static ActivityKycBusinessDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKycBusinessDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from activity_kyc_business_details.
    return (ActivityKycBusinessDetailsBinding)bind(component, view, R.layout.activity_kyc_business_details);
  }
}
