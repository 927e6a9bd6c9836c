/*
 * Gives typed, final references to the views of the booking-settings layout, plus the static entry
 * points that produce them. A caller either inflates R.layout.activity_booking_settings through an
 * inflate overload or wraps an existing view with bind. Each overload without a component argument
 * passes DataBindingUtil's default component to its @Deprecated twin, and only the twins reach
 * ViewDataBinding with the layout id. The constructor just stores the seven views it receives, so
 * subclasses decide which view lands in which field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomSwitchWithDescriptionView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityBookingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomSwitchWithDescriptionView confirmationModeSwitch;

  @NonNull
  public final HeaderWithHintView header;

  @NonNull
  public final OptionWithLabelView leadMaxTime;

  @NonNull
  public final OptionWithLabelView leadMinTime;

  @NonNull
  public final OptionWithLabelView leadModificationTime;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomSwitchWithDescriptionView scheduleOptimizationSwitch;

  /**
   * View parameters run in alphabetical order of the field names, not in layout order.
   * leadMaxTime, leadMinTime and leadModificationTime share one type, so a swapped argument still
   * compiles but points a field at the wrong view.
   */
  protected ActivityBookingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSwitchWithDescriptionView confirmationModeSwitch, HeaderWithHintView header,
      OptionWithLabelView leadMaxTime, OptionWithLabelView leadMinTime,
      OptionWithLabelView leadModificationTime, LinearLayout root,
      CustomSwitchWithDescriptionView scheduleOptimizationSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationModeSwitch = confirmationModeSwitch;
    this.header = header;
    this.leadMaxTime = leadMaxTime;
    this.leadMinTime = leadMinTime;
    this.leadModificationTime = leadModificationTime;
    this.root = root;
    this.scheduleOptimizationSwitch = scheduleOptimizationSwitch;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the view is added to root, and a non-null
   * root supplies the layout params.
   */
  @NonNull
  public static ActivityBookingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookingSettingsBinding>inflateInternal(inflater, R.layout.activity_booking_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent-derived layout params until
    // the caller adds it to a container.
    return ViewDataBinding.<ActivityBookingSettingsBinding>inflateInternal(inflater, R.layout.activity_booking_settings, null, false, component);
  }

  /**
   * For a hierarchy already inflated from activity_booking_settings by other means; the cast below
   * assumes the view came from that layout.
   */
  public static ActivityBookingSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookingSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBookingSettingsBinding)bind(component, view, R.layout.activity_booking_settings);
  }
}
