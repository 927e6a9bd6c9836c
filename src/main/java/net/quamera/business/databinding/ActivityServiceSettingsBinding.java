/*
 * Exposes typed, final references to the views of the activity_service_settings layout, together
 * with the static factories that create such a binding. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those pass R.layout.activity_service_settings to inflateInternal or to ViewDataBinding's bind.
 * The library then builds the concrete subclass, whose constructor resolves each view and hands it
 * to the protected constructor here, so every field is assigned exactly once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServiceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView availableForCustomerHint;

  @NonNull
  public final CustomSwitchView availableForCustomerSwitch;

  @NonNull
  public final InputWithLabelView gapHole;

  @NonNull
  public final InputWithLabelView gapTime;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final InputWithLabelView interval;

  @NonNull
  public final ImageView onlineServiceHint;

  @NonNull
  public final LinearLayout onlineServiceLayout;

  @NonNull
  public final CustomSwitchView onlineServiceSwitch;

  @NonNull
  public final InputWithLabelView paddingTime;

  @NonNull
  public final InputWithLabelView parallelClients;

  /**
   * Holds the layout's outermost LinearLayout; the subclass fills it from slot 0, so it is the
   * same view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton save;

  @NonNull
  public final InputWithLabelView taxRate;

  @NonNull
  public final ImageView travelingHint;

  @NonNull
  public final CustomSwitchView travelingSwitch;

  /**
   * Takes the component, the inflated root and the count of observed local fields before the
   * views, which come in alphabetical field order rather than layout order; a subclass must supply
   * them position by position.
   */
  protected ActivityServiceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView availableForCustomerHint, CustomSwitchView availableForCustomerSwitch,
      InputWithLabelView gapHole, InputWithLabelView gapTime, SimpleTextHeaderView header,
      InputWithLabelView interval, ImageView onlineServiceHint, LinearLayout onlineServiceLayout,
      CustomSwitchView onlineServiceSwitch, InputWithLabelView paddingTime,
      InputWithLabelView parallelClients, LinearLayout root, ActionButton save,
      InputWithLabelView taxRate, ImageView travelingHint, CustomSwitchView travelingSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableForCustomerHint = availableForCustomerHint;
    this.availableForCustomerSwitch = availableForCustomerSwitch;
    this.gapHole = gapHole;
    this.gapTime = gapTime;
    this.header = header;
    this.interval = interval;
    this.onlineServiceHint = onlineServiceHint;
    this.onlineServiceLayout = onlineServiceLayout;
    this.onlineServiceSwitch = onlineServiceSwitch;
    this.paddingTime = paddingTime;
    this.parallelClients = parallelClients;
    this.root = root;
    this.save = save;
    this.taxRate = taxRate;
    this.travelingHint = travelingHint;
    this.travelingSwitch = travelingSwitch;
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and the caller must
   * place it itself.
   */
  @NonNull
  public static ActivityServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies the layout
   * params for the inflated root.
   */
  public static ActivityServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows the one-argument path, with a null parent and false, but uses a component the caller
   * chooses.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceSettingsBinding>inflateInternal(inflater, R.layout.activity_service_settings, null, false, component);
  }

  @Deprecated
  public static ActivityServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceSettingsBinding>inflateInternal(inflater, R.layout.activity_service_settings, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the cast relies
   * on the library creating the binding class registered for R.layout.activity_service_settings.
   */
  @NonNull
  public static ActivityServiceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityServiceSettingsBinding)bind(component, view, R.layout.activity_service_settings);
  }
}
