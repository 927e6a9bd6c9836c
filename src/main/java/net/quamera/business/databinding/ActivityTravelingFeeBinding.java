/*
 * Holds typed references to the seven views of the traveling fee screen: distance, price and price
 * type inputs, two header views, a policy text and a save button. The static inflate and bind
 * methods all resolve to the activity_traveling_fee layout, and the generated subclass fills the
 * final fields through the protected constructor. Once the binding exists, callers reach each view
 * directly through its field.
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
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.HeaderWithHintView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class ActivityTravelingFeeBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView distance;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final OnBoardingHeaderView onboardingHeader;

  @NonNull
  public final AppCompatTextView policy;

  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final InputWithLabelView priceType;

  @NonNull
  public final ActionButton save;

  /**
   * Arguments follow alphabetical field order; the subclass maps each found view to its position,
   * and the distance and priceType slots share the type InputWithLabelView, so a swap would
   * compile without error.
   */
  protected ActivityTravelingFeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView distance, HeaderWithHintView header,
      OnBoardingHeaderView onboardingHeader, AppCompatTextView policy, DecimalInputView price,
      InputWithLabelView priceType, ActionButton save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distance = distance;
    this.header = header;
    this.onboardingHeader = onboardingHeader;
    this.policy = policy;
    this.price = price;
    this.priceType = priceType;
    this.save = save;
  }

  @NonNull
  public static ActivityTravelingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_traveling_fee, attaches it to root only if attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<ActivityTravelingFeeBinding>inflateInternal(inflater, R.layout.activity_traveling_fee, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTravelingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, for when the caller installs binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached root that has no layout params from a parent.
    return ViewDataBinding.<ActivityTravelingFeeBinding>inflateInternal(inflater, R.layout.activity_traveling_fee, null, false, component);
  }

  public static ActivityTravelingFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTravelingFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding that matches the layout id for an existing view; the cast requires that
    // the view came from activity_traveling_fee.
    return (ActivityTravelingFeeBinding)bind(component, view, R.layout.activity_traveling_fee);
  }
}
