/*
 * Gives typed access to the seventeen views of the view_appointment_resources layout that other
 * code reads or changes. These are an appliance input, a line of text about appliances for group
 * bookings, a first-available-time action button, and a cluster of staffer views with source and
 * requested-by-client sublayouts. Instances come either from the inflate overloads, which reach
 * ViewDataBinding.inflateInternal with this layout id, or from bind on an existing view. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). A subclass resolves the
 * views and passes them in one call to the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewAppointmentResourcesBinding extends ViewDataBinding {
  /**
   * Typed as the custom InputWithLabelView, so callers can use that view's own methods without a
   * cast.
   */
  @NonNull
  public final InputWithLabelView appliance;

  @NonNull
  public final AppCompatTextView appliancesForGroupBookingAssignedBySystem;

  /**
   * Typed as the custom ActionButton.
   */
  @NonNull
  public final ActionButton firstAvailableTime;

  @NonNull
  public final ImageView stafferArrow;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View stafferBorder;

  @NonNull
  public final AppCompatTextView stafferError;

  @NonNull
  public final AppCompatTextView stafferHint;

  /**
   * Typed as the custom AvatarView.
   */
  @NonNull
  public final AvatarView stafferImage;

  @NonNull
  public final AppCompatTextView stafferLabel;

  /**
   * A RelativeLayout that sits among the staffer fields; the staffer views are ordered here by
   * name, not by nesting.
   */
  @NonNull
  public final RelativeLayout stafferLayout;

  @NonNull
  public final AppCompatTextView stafferName;

  @NonNull
  public final ImageView stafferRequestedByClientHint;

  @NonNull
  public final ImageView stafferRequestedByClientIcon;

  /**
   * The requested-by-client hint and icon fields above are ImageViews, while this grouping field
   * is a LinearLayout.
   */
  @NonNull
  public final LinearLayout stafferRequestedByClientLayout;

  @NonNull
  public final ImageView stafferSourceIcon;

  /**
   * The source icon, this layout and the source text form one source group; only the icon is an
   * ImageView.
   */
  @NonNull
  public final LinearLayout stafferSourceLayout;

  @NonNull
  public final AppCompatTextView stafferSourceText;

  /**
   * Takes all seventeen views in alphabetical name order. Several share a type, such as the eight
   * AppCompatTextViews and the four ImageViews, so a subclass that passes them out of order would
   * bind the wrong views with no cast error.
   */
  protected ViewAppointmentResourcesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView appliance,
      AppCompatTextView appliancesForGroupBookingAssignedBySystem,
      ActionButton firstAvailableTime, ImageView stafferArrow, View stafferBorder,
      AppCompatTextView stafferError, AppCompatTextView stafferHint, AvatarView stafferImage,
      AppCompatTextView stafferLabel, RelativeLayout stafferLayout, AppCompatTextView stafferName,
      ImageView stafferRequestedByClientHint, ImageView stafferRequestedByClientIcon,
      LinearLayout stafferRequestedByClientLayout, ImageView stafferSourceIcon,
      LinearLayout stafferSourceLayout, AppCompatTextView stafferSourceText) {
    // _localFieldCount is passed through unchanged to the base class, which uses it for its
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.appliance = appliance;
    this.appliancesForGroupBookingAssignedBySystem = appliancesForGroupBookingAssignedBySystem;
    this.firstAvailableTime = firstAvailableTime;
    this.stafferArrow = stafferArrow;
    this.stafferBorder = stafferBorder;
    this.stafferError = stafferError;
    this.stafferHint = stafferHint;
    this.stafferImage = stafferImage;
    this.stafferLabel = stafferLabel;
    this.stafferLayout = stafferLayout;
    this.stafferName = stafferName;
    this.stafferRequestedByClientHint = stafferRequestedByClientHint;
    this.stafferRequestedByClientIcon = stafferRequestedByClientIcon;
    this.stafferRequestedByClientLayout = stafferRequestedByClientLayout;
    this.stafferSourceIcon = stafferSourceIcon;
    this.stafferSourceLayout = stafferSourceLayout;
    this.stafferSourceText = stafferSourceText;
  }

  @NonNull
  public static ViewAppointmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters for the new root view.
    return ViewDataBinding.<ViewAppointmentResourcesBinding>inflateInternal(inflater, R.layout.view_appointment_resources, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAppointmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned view is detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<ViewAppointmentResourcesBinding>inflateInternal(inflater, R.layout.view_appointment_resources, null, false, component);
  }

  public static ViewAppointmentResourcesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentResourcesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base lookup's result, so view is expected to be the root of
    // view_appointment_resources.
    return (ViewAppointmentResourcesBinding)bind(component, view, R.layout.view_appointment_resources);
  }
}
