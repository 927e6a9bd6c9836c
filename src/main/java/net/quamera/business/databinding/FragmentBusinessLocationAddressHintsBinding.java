/*
 * Holds the typed views and two bindable values, duringSetup and currentLocation, for the
 * fragment_business_location_address_hints layout. Its subclass fills these fields in the
 * constructor from the array it builds by mapping the layout. The setters are abstract, so each
 * subclass must mark its own dirty bits and request a rebind. The static inflate and bind helpers
 * all pass this layout id to ViewDataBinding and cast the result. The default-component overloads
 * fill in DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBusinessLocationAddressHintsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final net.quamera.business.lib.views.ProximaView addAddress;

  @NonNull
  public final android.widget.LinearLayout addAddressLayout;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final net.quamera.business.lib.views.ProximaView emptyAddAddress;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final net.quamera.business.views.header.TextHeaderView header;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.ListView hintsList;

  @NonNull
  public final net.quamera.business.lib.views.ProximaView onboardingDescription;

  @NonNull
  public final net.quamera.business.views.header.OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final net.quamera.business.views.SearchView search;

  @NonNull
  public final android.widget.FrameLayout searchLayout;

  /**
   * Binding for the included street-hint row. It is registered as contained in the constructor, so
   * the parent drives its rebinds.
   */
  @NonNull
  public final net.quamera.business.databinding.ViewStreetHintBinding yourLocation;

  /**
   * Written only through the subclass setter, which marks it dirty. In the implementation it
   * switches the regular header off and the onboarding views on.
   */
  @Bindable
  protected boolean mDuringSetup;

  /**
   * May be null. The implementation then treats the hint as empty and hides the street-hint row.
   */
  @Bindable
  protected net.quamera.business.lib.data.business.StreetHint mCurrentLocation;

  /**
   * The view arguments arrive already cast from the subclass's binding array. _localFieldCount is
   * how many observable slots the base class tracks; the implementation passes 1, for
   * yourLocation.
   */
  protected FragmentBusinessLocationAddressHintsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, net.quamera.business.lib.views.ProximaView addAddress,
      android.widget.LinearLayout addAddressLayout, android.view.View divider,
      net.quamera.business.lib.views.ProximaView emptyAddAddress,
      android.widget.LinearLayout emptyLayout,
      net.quamera.business.views.header.TextHeaderView header,
      android.widget.LinearLayout headerLayout, android.widget.ListView hintsList,
      net.quamera.business.lib.views.ProximaView onboardingDescription,
      net.quamera.business.views.header.OnBoardingHeaderView onboardingHeader,
      net.quamera.business.views.SearchView search, android.widget.FrameLayout searchLayout,
      net.quamera.business.databinding.ViewStreetHintBinding yourLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.addAddressLayout = addAddressLayout;
    this.divider = divider;
    this.emptyAddAddress = emptyAddAddress;
    this.emptyLayout = emptyLayout;
    this.header = header;
    this.headerLayout = headerLayout;
    this.hintsList = hintsList;
    this.onboardingDescription = onboardingDescription;
    this.onboardingHeader = onboardingHeader;
    this.search = search;
    this.searchLayout = searchLayout;
    this.yourLocation = yourLocation;
    // Marks this binding as the container of the included row, so rebind requests from the child
    // route through this binding. It must follow the assignment above, because it reads the field.
    setContainedBinding(this.yourLocation);
  }

  public abstract void setDuringSetup(boolean DuringSetup);

  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  public abstract void setCurrentLocation(
      @Nullable net.quamera.business.lib.data.business.StreetHint CurrentLocation);

  @Nullable
  public net.quamera.business.lib.data.business.StreetHint getCurrentLocation() {
    return mCurrentLocation;
  }

  @NonNull
  public static FragmentBusinessLocationAddressHintsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, which may be
    // null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationAddressHintsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and null root gives none.
    return ViewDataBinding.<FragmentBusinessLocationAddressHintsBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_business_location_address_hints, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessLocationAddressHintsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessLocationAddressHintsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentBusinessLocationAddressHintsBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_business_location_address_hints, null, false, component);
  }

  public static FragmentBusinessLocationAddressHintsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessLocationAddressHintsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The cast assumes bind returns the concrete
    // subclass mapped to this layout id.
    return (FragmentBusinessLocationAddressHintsBinding)bind(component, view, net.quamera.business.R.layout.fragment_business_location_address_hints);
  }
}
