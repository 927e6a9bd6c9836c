/*
 * Gives typed access to the views of the activity_online_booking_google layout: a header, a
 * booking box view, two description texts, four steps each with an image, text and divider, a
 * steps label and container, and connect, disconnect and restrictions buttons. Every inflate and
 * bind call ends in ViewDataBinding, which builds the concrete binding for that layout and fills
 * these final fields through the protected constructor. Overloads lacking a component argument
 * supply DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.OnlineBookingBoxView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnlineBookingGoogleBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton connect;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ActionButton disconnect;

  /**
   * Typed as plain View, so only View methods such as visibility are reachable on the dividers.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final OnlineBookingBoxView google;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView notAvailableDescription;

  @NonNull
  public final ActionButtonWithImage restrictions;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final AppCompatTextView step1Text;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final AppCompatTextView step2Text;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final AppCompatTextView step3Text;

  @NonNull
  public final ImageView step4;

  @NonNull
  public final AppCompatTextView step4Text;

  @NonNull
  public final AppCompatTextView stepsLabel;

  @NonNull
  public final RelativeLayout stepsLayout;

  /**
   * Parameters follow alphabetical field order, not slot order; the Impl constructor maps slots
   * onto them, e.g. connect comes from slot 19 and header from slot 1.
   */
  protected ActivityOnlineBookingGoogleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionButton connect, AppCompatTextView description,
      ActionButton disconnect, View divider1, View divider2, View divider3, View divider4,
      OnlineBookingBoxView google, SimpleTextHeaderView header,
      AppCompatTextView notAvailableDescription, ActionButtonWithImage restrictions,
      ImageView step1, AppCompatTextView step1Text, ImageView step2, AppCompatTextView step2Text,
      ImageView step3, AppCompatTextView step3Text, ImageView step4, AppCompatTextView step4Text,
      AppCompatTextView stepsLabel, RelativeLayout stepsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.description = description;
    this.disconnect = disconnect;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.google = google;
    this.header = header;
    this.notAvailableDescription = notAvailableDescription;
    this.restrictions = restrictions;
    this.step1 = step1;
    this.step1Text = step1Text;
    this.step2 = step2;
    this.step2Text = step2Text;
    this.step3 = step3;
    this.step3Text = step3Text;
    this.step4 = step4;
    this.step4Text = step4Text;
    this.stepsLabel = stepsLabel;
    this.stepsLayout = stepsLayout;
  }

  @NonNull
  public static ActivityOnlineBookingGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.setDefaultComponent, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineBookingGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id; with attachToRoot true the new view is added to root, with
    // false root only supplies layout parameters.
    return ViewDataBinding.<ActivityOnlineBookingGoogleBinding>inflateInternal(inflater, R.layout.activity_online_booking_google, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineBookingGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup, then inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineBookingGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityOnlineBookingGoogleBinding>inflateInternal(inflater, R.layout.activity_online_booking_google, null, false, component);
  }

  public static ActivityOnlineBookingGoogleBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineBookingGoogleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast holds because the binding is chosen
    // by the layout resource id.
    return (ActivityOnlineBookingGoogleBinding)bind(component, view, R.layout.activity_online_booking_google);
  }
}
