/*
 * Holds the views of the business location type layout as final fields: a continue button, two
 * headers with their layout and three checkable options. It also holds one bindable duringSetup
 * flag whose setter is abstract, so a subclass applies it to the views. Callers get instances
 * through the static inflate and bind methods, which all pass this layout resource to
 * ViewDataBinding. The default-component overloads delegate to the deprecated ones that take an
 * explicit component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CheckableImageButtonWithDescriptionsView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentBusinessLocationTypeBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * One of three options of the same view type; this class holds no state that ties the three
   * together.
   */
  @NonNull
  public final CheckableImageButtonWithDescriptionsView myPlace;

  @NonNull
  public final CheckableImageButtonWithDescriptionsView myPlaceAndTraveling;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final CheckableImageButtonWithDescriptionsView traveling;

  @Bindable
  protected boolean mDuringSetup;

  /**
   * Stores the views passed in by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected FragmentBusinessLocationTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView continueButton, TextHeaderView header,
      LinearLayout headerLayout, CheckableImageButtonWithDescriptionsView myPlace,
      CheckableImageButtonWithDescriptionsView myPlaceAndTraveling, OnBoardingHeaderView onboardingHeader,
      CheckableImageButtonWithDescriptionsView traveling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.header = header;
    this.headerLayout = headerLayout;
    this.myPlace = myPlace;
    this.myPlaceAndTraveling = myPlaceAndTraveling;
    this.onboardingHeader = onboardingHeader;
    this.traveling = traveling;
  }

  public abstract void setDuringSetup(boolean duringSetup);

  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root, which may be
   * null, only informs the layout parameters.
   */
  @NonNull
  public static FragmentBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessLocationTypeBinding>inflateInternal(inflater, R.layout.fragment_business_location_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessLocationTypeBinding>inflateInternal(inflater, R.layout.fragment_business_location_type, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than creating a new one.
   */
  public static FragmentBusinessLocationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessLocationTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBusinessLocationTypeBinding)bind(component, view, R.layout.fragment_business_location_type);
  }
}
