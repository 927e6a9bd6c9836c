/*
 * Holds typed references to the views of the activity_custom_tip_selection_old layout: four tip
 * views, a header, a decimal price input and a save button. It also offers static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with that one layout
 * id. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 * Each view field is final and set once by the constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomTipView;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCustomTipSelectionOldBinding extends ViewDataBinding {
  @NonNull
  public final CustomTipView firstTipLayout;

  @NonNull
  public final CustomTipView fourthTipLayout;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final DecimalInputView price;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final CustomTipView secondTipLayout;

  @NonNull
  public final CustomTipView thirdTipLayout;

  /**
   * Subclasses must pass the views in exactly this parameter order; swapping two CustomTipView
   * arguments would still compile but bind the wrong views.
   */
  protected ActivityCustomTipSelectionOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTipView firstTipLayout, CustomTipView fourthTipLayout,
      SimpleTextHeaderView header, DecimalInputView price, ActionButton save,
      CustomTipView secondTipLayout, CustomTipView thirdTipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTipLayout = firstTipLayout;
    this.fourthTipLayout = fourthTipLayout;
    this.header = header;
    this.price = price;
    this.save = save;
    this.secondTipLayout = secondTipLayout;
    this.thirdTipLayout = thirdTipLayout;
  }

  @NonNull
  public static ActivityCustomTipSelectionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so parent and attach
    // behaviour follow the caller's arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTipSelectionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTipSelectionOldBinding>inflateInternal(inflater, R.layout.activity_custom_tip_selection_old, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomTipSelectionOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTipSelectionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityCustomTipSelectionOldBinding>inflateInternal(inflater, R.layout.activity_custom_tip_selection_old, null, false, component);
  }

  public static ActivityCustomTipSelectionOldBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomTipSelectionOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of this layout.
    return (ActivityCustomTipSelectionOldBinding)bind(component, view, R.layout.activity_custom_tip_selection_old);
  }
}
