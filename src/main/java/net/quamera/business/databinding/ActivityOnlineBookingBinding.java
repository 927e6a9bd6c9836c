/*
 * Gives typed access to the eleven identified views of activity_online_booking. These are a
 * header, an enable button, a disable container, a layout named for the disabled state, a search
 * visibility switch, four OnlineBookingBoxView boxes, and two plain views whose names suggest
 * overlays. The static inflate methods create the tree from the layout. The bind methods wrap a
 * tree that already exists. Both defer to ViewDataBinding, which locates every view and calls the
 * protected constructor. The component-free overloads pass DataBindingUtil's default component to
 * the deprecated overloads that take it as Object.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomSwitchWithLabelView;
import net.quamera.business.views.OnlineBookingBoxView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnlineBookingBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a button, so any click handling must be set on the container
   * itself.
   */
  @NonNull
  public final LinearLayout disableOnlineBooking;

  @NonNull
  public final ActionButton enableOnlineBooking;

  @NonNull
  public final OnlineBookingBoxView facebook;

  /**
   * The four boxes share the OnlineBookingBoxView type, so code can treat them alike and tell them
   * apart only by field name.
   */
  @NonNull
  public final OnlineBookingBoxView google;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final OnlineBookingBoxView instagram;

  @NonNull
  public final LinearLayout onlineBookingDisabledLayout;

  /**
   * Both overlay fields are typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View partnersDisabledOverlay;

  @NonNull
  public final View searchVisibilityOverlay;

  @NonNull
  public final CustomSwitchWithLabelView searchVisibilitySwitch;

  @NonNull
  public final OnlineBookingBoxView website;

  /**
   * The parameters after _localFieldCount are in alphabetical order of field name, and each is
   * stored once in a final field. _localFieldCount is forwarded to ViewDataBinding to size its
   * list of observed fields.
   */
  protected ActivityOnlineBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout disableOnlineBooking, ActionButton enableOnlineBooking,
      OnlineBookingBoxView facebook, OnlineBookingBoxView google, SimpleTextHeaderView header,
      OnlineBookingBoxView instagram, LinearLayout onlineBookingDisabledLayout,
      View partnersDisabledOverlay, View searchVisibilityOverlay,
      CustomSwitchWithLabelView searchVisibilitySwitch, OnlineBookingBoxView website) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableOnlineBooking = disableOnlineBooking;
    this.enableOnlineBooking = enableOnlineBooking;
    this.facebook = facebook;
    this.google = google;
    this.header = header;
    this.instagram = instagram;
    this.onlineBookingDisabledLayout = onlineBookingDisabledLayout;
    this.partnersDisabledOverlay = partnersDisabledOverlay;
    this.searchVisibilityOverlay = searchVisibilityOverlay;
    this.searchVisibilitySwitch = searchVisibilitySwitch;
    this.website = website;
  }

  /**
   * With attachToRoot true the inflated tree is appended to root. With false, root serves only to
   * compute layout parameters and may be null.
   */
  @NonNull
  public static ActivityOnlineBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnlineBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_online_booking and binds the new tree in one
    // call.
    return ViewDataBinding.<ActivityOnlineBookingBinding>inflateInternal(inflater, R.layout.activity_online_booking, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityOnlineBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnlineBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineBookingBinding>inflateInternal(inflater, R.layout.activity_online_booking, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_online_booking.
   */
  public static ActivityOnlineBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOnlineBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding chooses the binding from the layout id, and the cast relies on that choice
    // being this type.
    return (ActivityOnlineBookingBinding)bind(component, view, R.layout.activity_online_booking);
  }
}
