/*
 * Holds typed references to nine views of the activity_business_location_map layout
 * (addressHeader, addressLine1, addressLine2, header, headerLayout, a MapView, onboardingHeader,
 * pin and save). It also offers static factories that either inflate that layout or bind a view
 * already inflated from it. Overloads without a component fetch DataBindingUtil's default
 * component and forward it. The other overloads call ViewDataBinding helpers with
 * R.layout.activity_business_location_map, which is what ties the returned object to this layout.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Every field is final and set once in the constructor, so it points at the same view for the
 * whole life of the binding.
 */
public abstract class ActivityBusinessLocationMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressHeader;

  @NonNull
  public final AppCompatTextView addressLine1;

  @NonNull
  public final AppCompatTextView addressLine2;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final MapView map;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ActionButton save;

  /**
   * Subclasses pass each view already cast to its type; _localFieldCount goes straight to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityBusinessLocationMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressHeader, AppCompatTextView addressLine1,
      AppCompatTextView addressLine2, SimpleTextHeaderView header, FrameLayout headerLayout,
      MapView map, OnBoardingHeaderView onboardingHeader, ImageView pin, ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressHeader = addressHeader;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.header = header;
    this.headerLayout = headerLayout;
    this.map = map;
    this.onboardingHeader = onboardingHeader;
    this.pin = pin;
    this.save = save;
  }

  @NonNull
  public static ActivityBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the new tree; with true the
    // tree is also added to root.
    return ViewDataBinding.<ActivityBusinessLocationMapBinding>inflateInternal(inflater, R.layout.activity_business_location_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach inflate the tree detached, so its top view gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityBusinessLocationMapBinding>inflateInternal(inflater, R.layout.activity_business_location_map, null, false, component);
  }

  public static ActivityBusinessLocationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessLocationMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the top of a tree inflated from this layout; the lookup is keyed by this
    // layout id, which is why the cast is expected to hold.
    return (ActivityBusinessLocationMapBinding)bind(component, view, R.layout.activity_business_location_map);
  }
}
