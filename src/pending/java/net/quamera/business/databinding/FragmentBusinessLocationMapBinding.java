/*
 * Holds the views of the business location map layout, among them a MapView, address and name
 * texts, a save button, and the regular and onboarding headers. It also holds four bindable
 * values: duringSetup, noZipCodes, the business details and the location. Each setter is abstract,
 * so a subclass decides which views a change refreshes, while the getters return the stored
 * fields. Callers obtain instances through the static inflate and bind overloads, which all hand
 * this layout resource to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import net.quamera.business.R;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentBusinessLocationMapBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView address;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Google Play services map view; this class only keeps the reference.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ProximaView name;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  /**
   * Container shown in place of header while duringSetup is true.
   */
  @NonNull
  public final LinearLayout onboardingLayout;

  @NonNull
  public final ProximaView save;

  @Bindable
  protected boolean mDuringSetup;

  /**
   * Passed to Location.format when the subclass builds the address text.
   */
  @Bindable
  protected boolean mNoZipCodes;

  @Bindable
  protected BusinessDetails mBusinessDetails;

  @Bindable
  protected Location mLocation;

  /**
   * Receives views located by the subclass, in the same order as the fields, and keeps them.
   */
  protected FragmentBusinessLocationMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView address, FrameLayout buttonLayout, TextHeaderView header,
      LinearLayout headerLayout, MapView map, ProximaView name, OnBoardingHeaderView onboardingHeader,
      LinearLayout onboardingLayout, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.buttonLayout = buttonLayout;
    this.header = header;
    this.headerLayout = headerLayout;
    this.map = map;
    this.name = name;
    this.onboardingHeader = onboardingHeader;
    this.onboardingLayout = onboardingLayout;
    this.save = save;
  }

  public abstract void setDuringSetup(boolean duringSetup);

  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  public abstract void setNoZipCodes(boolean noZipCodes);

  public boolean getNoZipCodes() {
    return mNoZipCodes;
  }

  public abstract void setBusinessDetails(BusinessDetails businessDetails);

  public BusinessDetails getBusinessDetails() {
    return mBusinessDetails;
  }

  public abstract void setLocation(Location location);

  public Location getLocation() {
    return mLocation;
  }

  /**
   * Uses the default component; attachToRoot decides whether the layout is added to root.
   */
  @NonNull
  public static FragmentBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessLocationMapBinding>inflateInternal(inflater, R.layout.fragment_business_location_map, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must attach the root view.
   */
  @NonNull
  public static FragmentBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBusinessLocationMapBinding>inflateInternal(inflater, R.layout.fragment_business_location_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentBusinessLocationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessLocationMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBusinessLocationMapBinding)bind(component, view, R.layout.fragment_business_location_map);
  }
}
