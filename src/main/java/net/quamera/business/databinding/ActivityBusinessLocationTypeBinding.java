/*
 * Holds typed, final references to the six views of the activity_business_location_type layout, so
 * callers can reach them without looking them up by id. Instances come only from the static
 * inflate and bind methods. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass this
 * layout's id to ViewDataBinding. ActivityBusinessLocationTypeBindingImpl looks the views up and
 * hands them to the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBoxWithDescription;
import net.quamera.business.views.header.HeaderWithHintView;
import net.quamera.business.views.header.OnBoardingHeaderView;

@SuppressWarnings("unchecked")
public abstract class ActivityBusinessLocationTypeBinding extends ViewDataBinding {
  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final CustomCheckBoxWithDescription myPlace;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final AppCompatTextView selectOptionHint;

  @NonNull
  public final CustomCheckBoxWithDescription traveling;

  /**
   * Views arrive by position in alphabetical field order. myPlace and traveling are both
   * CustomCheckBoxWithDescription, so swapping them still compiles but binds each field to the
   * other checkbox. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityBusinessLocationTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderWithHintView header, CustomCheckBoxWithDescription myPlace,
      OnBoardingHeaderView onboardingHeader, ActionButton save,
      AppCompatTextView selectOptionHint, CustomCheckBoxWithDescription traveling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.myPlace = myPlace;
    this.onboardingHeader = onboardingHeader;
    this.save = save;
    this.selectOptionHint = selectOptionHint;
    this.traveling = traveling;
  }

  @NonNull
  public static ActivityBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the caller must add
    // getRoot() to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessLocationTypeBinding>inflateInternal(inflater, R.layout.activity_business_location_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessLocationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ActivityBusinessLocationTypeBinding>inflateInternal(inflater, R.layout.activity_business_location_type, null, false, component);
  }

  public static ActivityBusinessLocationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessLocationTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_business_location_type inflation for the base bind
    // call to produce this type.
    return (ActivityBusinessLocationTypeBinding)bind(component, view, R.layout.activity_business_location_type);
  }
}
