/*
 * Declares typed references to the views of the activity_loyalty_values_per_point layout, along
 * with static entry points that create a binding for it or attach one to an existing view. The
 * fields are final and set once by the protected constructor, which a concrete subclass calls with
 * views it has already found in the inflated tree. The inflate overloads build a new view
 * hierarchy from the layout resource, while bind wraps a hierarchy that already exists. The
 * shorter overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * ones, which make the actual call into ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

/**
 * Callers reach the header, the six DecimalInputViews and the two ActionButtons through these
 * fields instead of looking them up by id.
 */
public abstract class ActivityLoyaltyValuesPerPointBinding extends ViewDataBinding {
  @NonNull
  public final net.quamera.business.views.DecimalInputView addonsInput;

  @NonNull
  public final net.quamera.business.views.DecimalInputView giftCardsInput;

  @NonNull
  public final net.quamera.business.views.header.SimpleTextHeaderView header;

  @NonNull
  public final net.quamera.business.views.DecimalInputView membershipsInput;

  @NonNull
  public final net.quamera.business.views.ActionButton okButton;

  @NonNull
  public final net.quamera.business.views.DecimalInputView packagesInput;

  @NonNull
  public final net.quamera.business.views.DecimalInputView productsInput;

  @NonNull
  public final net.quamera.business.views.ActionButton resetButton;

  @NonNull
  public final net.quamera.business.views.DecimalInputView servicesInput;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view parameters are in alphabetical
   * field order, and a subclass must pass them in exactly this order. Swapping two
   * DecimalInputViews would still compile, but it would link each field to the wrong input.
   */
  protected ActivityLoyaltyValuesPerPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, net.quamera.business.views.DecimalInputView addonsInput,
      net.quamera.business.views.DecimalInputView giftCardsInput,
      net.quamera.business.views.header.SimpleTextHeaderView header,
      net.quamera.business.views.DecimalInputView membershipsInput,
      net.quamera.business.views.ActionButton okButton,
      net.quamera.business.views.DecimalInputView packagesInput,
      net.quamera.business.views.DecimalInputView productsInput,
      net.quamera.business.views.ActionButton resetButton,
      net.quamera.business.views.DecimalInputView servicesInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonsInput = addonsInput;
    this.giftCardsInput = giftCardsInput;
    this.header = header;
    this.membershipsInput = membershipsInput;
    this.okButton = okButton;
    this.packagesInput = packagesInput;
    this.productsInput = productsInput;
    this.resetButton = resetButton;
    this.servicesInput = servicesInput;
  }

  @NonNull
  public static ActivityLoyaltyValuesPerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when attachToRoot is true, LayoutInflater adds the
    // new hierarchy to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoyaltyValuesPerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this class's layout id to ViewDataBinding.inflateInternal, so every inflate overload
    // ends here or in the two-argument form below.
    return ViewDataBinding.<ActivityLoyaltyValuesPerPointBinding>inflateInternal(inflater, R.layout.activity_loyalty_values_per_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoyaltyValuesPerPointBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the returned root is attached nowhere and the caller must
    // place it in a window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoyaltyValuesPerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, LayoutInflater does not apply layout params from a parent to
    // the root view.
    return ViewDataBinding.<ActivityLoyaltyValuesPerPointBinding>inflateInternal(inflater, R.layout.activity_loyalty_values_per_point, null, false, component);
  }

  public static ActivityLoyaltyValuesPerPointBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoyaltyValuesPerPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind returns the general ViewDataBinding type, hence the cast to this
    // class.
    return (ActivityLoyaltyValuesPerPointBinding)bind(component, view, R.layout.activity_loyalty_values_per_point);
  }
}
