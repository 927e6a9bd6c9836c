/*
 * Gives typed access to the twenty-five views of the activity_kyc_personal_details layout. These
 * are name, social security number, birth date, contact and address inputs, an identity
 * verification option, error and disclaimer texts, headers, and the scroll and button containers.
 * Every inflate overload passes this layout id to ViewDataBinding.inflateInternal, and bind passes
 * it to ViewDataBinding.bind. The library creates the concrete subclass, which fills the final
 * fields through the protected constructor. Callers read and write the inputs through these fields
 * after inflation.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithIconView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityKycPersonalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final InputWithLabelView city;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final InputWithLabelView dateOfBirth;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView disclaimer;

  @NonNull
  public final InputWithLabelView email;

  @NonNull
  public final InputWithLabelView firstName;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final LinearLayout headersLayout;

  @NonNull
  public final InputWithLabelView houseNumber;

  @NonNull
  public final AppCompatTextView idSectionView;

  @NonNull
  public final OptionWithIconView identityVerification;

  @NonNull
  public final InputWithLabelView phone;

  /**
   * The layout's root view. The concrete subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollViewLayout;

  @NonNull
  public final OnBoardingHeaderView setupHeader;

  @NonNull
  public final InputWithLabelView ssn;

  @NonNull
  public final InputWithLabelView state;

  @NonNull
  public final InputWithLabelView street;

  @NonNull
  public final AppCompatTextView summaryError;

  @NonNull
  public final InputWithLabelView surname;

  @NonNull
  public final CustomCheckBox testingCityPassed;

  @NonNull
  public final InputWithLabelView zipcode;

  /**
   * Assigns each view to its field. The parameters are in field-name order, and many of them share
   * the InputWithLabelView type. Swapping two of them, such as city and state, would still compile
   * but would wire the wrong input to each field.
   */
  protected ActivityKycPersonalDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, InputWithLabelView city,
      ActionButton continueButton, InputWithLabelView dateOfBirth, AppCompatTextView description,
      AppCompatTextView disclaimer, InputWithLabelView email, InputWithLabelView firstName,
      SimpleTextHeaderView header, LinearLayout headersLayout, InputWithLabelView houseNumber,
      AppCompatTextView idSectionView, OptionWithIconView identityVerification,
      InputWithLabelView phone, RelativeLayout root, ScrollView scroll,
      LinearLayout scrollViewLayout, OnBoardingHeaderView setupHeader, InputWithLabelView ssn,
      InputWithLabelView state, InputWithLabelView street, AppCompatTextView summaryError,
      InputWithLabelView surname, CustomCheckBox testingCityPassed, InputWithLabelView zipcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.city = city;
    this.continueButton = continueButton;
    this.dateOfBirth = dateOfBirth;
    this.description = description;
    this.disclaimer = disclaimer;
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.headersLayout = headersLayout;
    this.houseNumber = houseNumber;
    this.idSectionView = idSectionView;
    this.identityVerification = identityVerification;
    this.phone = phone;
    this.root = root;
    this.scroll = scroll;
    this.scrollViewLayout = scrollViewLayout;
    this.setupHeader = setupHeader;
    this.ssn = ssn;
    this.state = state;
    this.street = street;
    this.summaryError = summaryError;
    this.surname = surname;
    this.testingCityPassed = testingCityPassed;
    this.zipcode = zipcode;
  }

  /**
   * A true attachToRoot adds the view to root. A false one uses root only for layout parameters,
   * and a null root gives none.
   */
  @NonNull
  public static ActivityKycPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityKycPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKycPersonalDetailsBinding>inflateInternal(inflater, R.layout.activity_kyc_personal_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters.
   */
  @NonNull
  public static ActivityKycPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The null parent and false flag match the overload above, but the caller chooses the component.
   */
  @NonNull
  @Deprecated
  public static ActivityKycPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKycPersonalDetailsBinding>inflateInternal(inflater, R.layout.activity_kyc_personal_details, null, false, component);
  }

  /**
   * Binds a view that is already inflated. It must be the root of an activity_kyc_personal_details
   * layout.
   */
  public static ActivityKycPersonalDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKycPersonalDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose the binding class for this layout.
    return (ActivityKycPersonalDetailsBinding)bind(component, view, R.layout.activity_kyc_personal_details);
  }
}
