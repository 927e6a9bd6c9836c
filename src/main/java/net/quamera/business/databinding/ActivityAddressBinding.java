/*
 * Gives typed access to the fourteen views with ids in the activity_address layout, among them two
 * header views, the address input fields, the venue controls and two ActionButtons. The static
 * inflate overloads create the layout, and the bind overloads wrap one that already exists. Both
 * end in ViewDataBinding helpers that construct the concrete subclass, which hands the found views
 * to the protected constructor. No variables are declared, so callers only read the fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBoxWithDescription;
import net.quamera.business.views.CustomSwitchWithLabelAndDescriptionView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView address;

  @NonNull
  public final InputWithLabelView address2;

  @NonNull
  public final CustomSwitchWithLabelAndDescriptionView addressVisibility;

  @NonNull
  public final InputWithLabelView city;

  @NonNull
  public final ActionButton clear;

  @NonNull
  public final AppCompatTextView extraInfo;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final CustomCheckBoxWithDescription isVenue;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final InputWithLabelView postcode;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final ImageView venueHint;

  @NonNull
  public final InputWithLabelView venueName;

  @NonNull
  public final InputWithLabelView venueYourRoom;

  /**
   * Called only by the concrete binding. The view parameters are in alphabetical field order, and
   * the caller's argument list must match it exactly. Because seven of them share the type
   * InputWithLabelView and two share ActionButton, a swapped argument would compile and quietly
   * put one field's view in another, for example clear's button in save.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputWithLabelView address, InputWithLabelView address2,
      CustomSwitchWithLabelAndDescriptionView addressVisibility, InputWithLabelView city,
      ActionButton clear, AppCompatTextView extraInfo, SimpleTextHeaderView header,
      CustomCheckBoxWithDescription isVenue, OnBoardingHeaderView onboardingHeader,
      InputWithLabelView postcode, ActionButton save, ImageView venueHint,
      InputWithLabelView venueName, InputWithLabelView venueYourRoom) {
    // The base class records the component, the root and the count of observed fields before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.address2 = address2;
    this.addressVisibility = addressVisibility;
    this.city = city;
    this.clear = clear;
    this.extraInfo = extraInfo;
    this.header = header;
    this.isVenue = isVenue;
    this.onboardingHeader = onboardingHeader;
    this.postcode = postcode;
    this.save = save;
    this.venueHint = venueHint;
    this.venueName = venueName;
    this.venueYourRoom = venueYourRoom;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_address and binds it; the explicit type argument
    // gives the return type without a cast.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the overload below passes a null root and attachToRoot false, so
    // the root element's layout parameters are left unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  /**
   * For a view already inflated from activity_address; the layout id passed below chooses the
   * binding class.
   */
  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, hence the cast.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
