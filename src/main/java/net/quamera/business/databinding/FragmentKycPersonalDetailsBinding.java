/*
 * Gives typed access to the views of fragment_kyc_personal_details and carries two boolean layout
 * variables. The views are mainly option views for name, date of birth, contact, address and SSN,
 * plus an identity verification option, header views, a scroll container, a summary error text and
 * a continue button. Views come from a subclass through the protected constructor. The variables
 * live in protected @Bindable fields that the public getters read, while the setters are abstract
 * and left to the subclass. The static factories inflate or wrap
 * R.layout.fragment_kyc_personal_details, passing DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.OptionEditableWithErrorView;
import net.quamera.business.views.OptionWithErrorView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentKycPersonalDetailsBinding extends ViewDataBinding {

  public final LinearLayout buttonsLayout;

  /**
   * Eleven fields share the type OptionEditableWithErrorView, city through zipcode, so the
   * compiler cannot catch two of them being swapped in the constructor.
   */
  public final OptionEditableWithErrorView city;

  public final ProximaView continueButton;

  public final OptionEditableWithErrorView dateOfBirth;

  public final ImageView dateOfBirthArrow;

  public final LinearLayout dateOfBirthLayout;

  public final LinearLayout descriptionLayout;

  public final ProximaView descriptionLine1;

  public final ProximaView descriptionLine2;

  public final OptionEditableWithErrorView email;

  public final OptionEditableWithErrorView firstName;

  public final TwoTextHeaderView header;

  public final LinearLayout headersLayout;

  public final OptionEditableWithErrorView houseNumber;

  /**
   * The only field of type OptionWithErrorView; the other option fields are
   * OptionEditableWithErrorView.
   */
  public final OptionWithErrorView identityVerification;

  public final OptionEditableWithErrorView phone;

  public final ScrollView scroll;

  public final LinearLayout scrollViewLayout;

  public final SectionView sectionView;

  public final OnBoardingHeaderView setupHeader;

  public final OptionEditableWithErrorView ssn;

  public final OptionEditableWithErrorView state;

  public final OptionEditableWithErrorView street;

  public final ProximaView summaryError;

  public final OptionEditableWithErrorView surname;

  public final OptionEditableWithErrorView zipcode;

  /**
   * Bindable layout variable, false by Java's default at construction; getIsDuringSetup returns it
   * as stored.
   */
  @Bindable
  protected boolean mIsDuringSetup;

  /**
   * Same pattern as mIsDuringSetup, paired with setIsDuringAdding and getIsDuringAdding.
   */
  @Bindable
  protected boolean mIsDuringAdding;

  /**
   * Twenty-six views, in alphabetical order of their names, which the subclass must pass in the
   * same order.
   */
  protected FragmentKycPersonalDetailsBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final LinearLayout buttonsLayout,
      final OptionEditableWithErrorView city, final ProximaView continueButton,
      final OptionEditableWithErrorView dateOfBirth, final ImageView dateOfBirthArrow,
      final LinearLayout dateOfBirthLayout, final LinearLayout descriptionLayout,
      final ProximaView descriptionLine1, final ProximaView descriptionLine2,
      final OptionEditableWithErrorView email, final OptionEditableWithErrorView firstName,
      final TwoTextHeaderView header, final LinearLayout headersLayout,
      final OptionEditableWithErrorView houseNumber, final OptionWithErrorView identityVerification,
      final OptionEditableWithErrorView phone, final ScrollView scroll,
      final LinearLayout scrollViewLayout, final SectionView sectionView,
      final OnBoardingHeaderView setupHeader, final OptionEditableWithErrorView ssn,
      final OptionEditableWithErrorView state, final OptionEditableWithErrorView street,
      final ProximaView summaryError, final OptionEditableWithErrorView surname,
      final OptionEditableWithErrorView zipcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.city = city;
    this.continueButton = continueButton;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthArrow = dateOfBirthArrow;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.descriptionLayout = descriptionLayout;
    this.descriptionLine1 = descriptionLine1;
    this.descriptionLine2 = descriptionLine2;
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.headersLayout = headersLayout;
    this.houseNumber = houseNumber;
    this.identityVerification = identityVerification;
    this.phone = phone;
    this.scroll = scroll;
    this.scrollViewLayout = scrollViewLayout;
    this.sectionView = sectionView;
    this.setupHeader = setupHeader;
    this.ssn = ssn;
    this.state = state;
    this.street = street;
    this.summaryError = summaryError;
    this.surname = surname;
    this.zipcode = zipcode;
  }

  /**
   * Declared only; the concrete binding provides the body and decides where the value goes.
   */
  public abstract void setIsDuringSetup(final boolean isDuringSetup);

  public boolean getIsDuringSetup() {
    // Returns the field directly, false if nothing has assigned it.
    return mIsDuringSetup;
  }

  /**
   * Declared only, like setIsDuringSetup; getIsDuringAdding reads mIsDuringAdding.
   */
  public abstract void setIsDuringAdding(final boolean isDuringAdding);

  public boolean getIsDuringAdding() {
    return mIsDuringAdding;
  }

  @NonNull
  public static FragmentKycPersonalDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component, null unless one was set via
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycPersonalDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // attachToRoot true adds the tree to root; false with a non-null root only takes layout
    // parameters from it.
    return ViewDataBinding.<FragmentKycPersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_kyc_personal_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycPersonalDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycPersonalDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent and attachToRoot false, so the result is detached and its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentKycPersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_kyc_personal_details, null, false, component);
  }

  public static FragmentKycPersonalDetailsBinding bind(@NonNull final View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycPersonalDetailsBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast assumes the view came from fragment_kyc_personal_details.
    return (FragmentKycPersonalDetailsBinding)bind(component, view, R.layout.fragment_kyc_personal_details);
  }
}
