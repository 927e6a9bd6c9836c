/*
 * Gives typed access to the views of fragment_kyc_id_verification_picker: a TwoTextHeaderView
 * header, three CheckableImageButtonWithDescriptionsView options for passport, driver licence and
 * personal ID, a buttons layout and a continue button. A subclass supplies these views to the
 * protected constructor. The static inflate and bind factories create or wrap instances for
 * R.layout.fragment_kyc_id_verification_picker, using DataBindingUtil.getDefaultComponent() when
 * no component is passed.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CheckableImageButtonWithDescriptionsView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentKycIdVerificationPickerBinding extends ViewDataBinding {

  public final LinearLayout buttonsLayout;

  public final ProximaView continueButton;

  /**
   * One of three fields of the same type, so only the constructor's argument order tells them
   * apart.
   */
  public final CheckableImageButtonWithDescriptionsView driverLicence;

  public final TwoTextHeaderView header;

  public final CheckableImageButtonWithDescriptionsView passport;

  public final CheckableImageButtonWithDescriptionsView personalId;

  /**
   * No parameter carries the layout's root, so this class exposes no field for it.
   */
  protected FragmentKycIdVerificationPickerBinding(final Object _bindingComponent,
      final View _root, final int _localFieldCount, final LinearLayout buttonsLayout,
      final ProximaView continueButton,
      final CheckableImageButtonWithDescriptionsView driverLicence, final TwoTextHeaderView header,
      final CheckableImageButtonWithDescriptionsView passport,
      final CheckableImageButtonWithDescriptionsView personalId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.continueButton = continueButton;
    this.driverLicence = driverLicence;
    this.header = header;
    this.passport = passport;
    this.personalId = personalId;
  }

  @NonNull
  public static FragmentKycIdVerificationPickerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component, null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycIdVerificationPickerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // attachToRoot true adds the tree to root; false with a non-null root only uses it for layout
    // parameters.
    return ViewDataBinding.<FragmentKycIdVerificationPickerBinding>inflateInternal(inflater, R.layout.fragment_kyc_id_verification_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycIdVerificationPickerBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycIdVerificationPickerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // No parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<FragmentKycIdVerificationPickerBinding>inflateInternal(inflater, R.layout.fragment_kyc_id_verification_picker, null, false, component);
  }

  public static FragmentKycIdVerificationPickerBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycIdVerificationPickerBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast assumes the view was inflated from fragment_kyc_id_verification_picker.
    return (FragmentKycIdVerificationPickerBinding)bind(component, view, R.layout.fragment_kyc_id_verification_picker);
  }
}
