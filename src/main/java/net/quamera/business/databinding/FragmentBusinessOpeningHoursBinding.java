/*
 * Declares the typed view fields and the bindable duringSetup flag for the opening-hours layout,
 * and gives static factories that inflate that layout or attach to an inflated view. Each factory
 * ends in a ViewDataBinding call with R.layout.fragment_business_opening_hours, and a concrete
 * subclass supplies setDuringSetup and fills the fields through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentBusinessOpeningHoursBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final RecyclerView openingHoursView;

  /**
   * Holds the flag behind getDuringSetup; only subclasses write it, through setDuringSetup.
   */
  @Bindable
  protected boolean mDuringSetup;

  /**
   * Takes each view already cast and stores it once; the final fields cannot be swapped after
   * construction.
   */
  protected FragmentBusinessOpeningHoursBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout buttonLayout, ProximaView continueButton, TextHeaderView header,
      LinearLayout headerLayout, OnBoardingHeaderView onboardingHeader,
      RecyclerView openingHoursView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.continueButton = continueButton;
    this.header = header;
    this.headerLayout = headerLayout;
    this.onboardingHeader = onboardingHeader;
    this.openingHoursView = openingHoursView;
  }

  /**
   * A subclass is expected to store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setDuringSetup(boolean duringSetup);

  /**
   * Returns the last stored value, which is false until a value has been set.
   */
  public boolean getDuringSetup() {
    return mDuringSetup;
  }

  @NonNull
  public static FragmentBusinessOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the library's default component, so this is the same as the four-argument form with
    // that component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<FragmentBusinessOpeningHoursBinding>inflateInternal(inflater, R.layout.fragment_business_opening_hours, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentBusinessOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentBusinessOpeningHoursBinding>inflateInternal(inflater, R.layout.fragment_business_opening_hours, null, false, component);
  }

  public static FragmentBusinessOpeningHoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessOpeningHoursBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the opening-hours layout.
    return (FragmentBusinessOpeningHoursBinding)bind(component, view, R.layout.fragment_business_opening_hours);
  }
}
