/*
 * Gives typed access to the four views of the activity_kyc_id_verification_picker layout: a header
 * and three text options. Every inflate overload passes this layout id to
 * ViewDataBinding.inflateInternal, and bind passes it to ViewDataBinding.bind. The library then
 * creates the concrete subclass, which finds the views and fills the fields through the protected
 * constructor. The root view has no public field here.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityKycIdVerificationPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView driverLicence;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView passport;

  @NonNull
  public final AppCompatTextView personalId;

  /**
   * Stores the found views. The concrete subclass must pass them in field-name order. Three
   * parameters share the AppCompatTextView type, so a swap would still compile but would show the
   * wrong view.
   */
  protected ActivityKycIdVerificationPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView driverLicence, SimpleTextHeaderView header,
      AppCompatTextView passport, AppCompatTextView personalId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverLicence = driverLicence;
    this.header = header;
    this.passport = passport;
    this.personalId = personalId;
  }

  /**
   * A true attachToRoot adds the inflated view to root. A false one only takes layout parameters
   * from root.
   */
  @NonNull
  public static ActivityKycIdVerificationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKycIdVerificationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKycIdVerificationPickerBinding>inflateInternal(inflater, R.layout.activity_kyc_id_verification_picker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no layout parameters.
   */
  @NonNull
  public static ActivityKycIdVerificationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKycIdVerificationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKycIdVerificationPickerBinding>inflateInternal(inflater, R.layout.activity_kyc_id_verification_picker, null, false, component);
  }

  /**
   * The view must be the root of an activity_kyc_id_verification_picker layout that is already
   * inflated.
   */
  public static ActivityKycIdVerificationPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKycIdVerificationPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityKycIdVerificationPickerBinding)bind(component, view, R.layout.activity_kyc_id_verification_picker);
  }
}
