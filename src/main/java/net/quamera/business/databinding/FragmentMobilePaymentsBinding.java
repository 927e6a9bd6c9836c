/*
 * Declares the typed handle for the fragment_mobile_payments layout: fourteen views exposed as
 * final fields, plus one bindable Boolean, isMarketPayEnabled, whose setter a subclass supplies.
 * Callers get an instance in one of two ways. The static inflate overloads inflate the layout, and
 * bind wraps a view already inflated from it. Both end in the data binding library, which creates
 * the concrete binding and passes the views it found to the constructor. The shorter inflate and
 * bind overloads fill in the default binding component, so most callers need only a LayoutInflater
 * or a View.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentMobilePaymentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ProximaView callUs;

  @NonNull
  public final ProximaView cancellationPolicy;

  @NonNull
  public final ProximaView contactUs;

  @NonNull
  public final ProximaView enableMobilePayments;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ImageView mobilePaymentError;

  @NonNull
  public final ProximaView noShowProtection;

  @NonNull
  public final ProximaView paymentsSettings;

  @NonNull
  public final ImageView paymentsSettingsArrow;

  @NonNull
  public final ProximaView payoutReport;

  @NonNull
  public final RelativeLayout restrictedAccess;

  @NonNull
  public final ProximaView restrictedAccessLater;

  @NonNull
  public final ProximaView termsOfUse;

  /**
   * Last value given to the bindable setter; it stays null until a subclass stores one, and
   * getIsMarketPayEnabled returns it unchanged.
   */
  @Bindable
  protected Boolean mIsMarketPayEnabled;

  /**
   * Receives each view already found in the inflated tree and keeps it for the life of the
   * binding; _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentMobilePaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, ProximaView callUs, ProximaView cancellationPolicy,
      ProximaView contactUs, ProximaView enableMobilePayments, TextHeaderView header,
      ImageView mobilePaymentError, ProximaView noShowProtection, ProximaView paymentsSettings,
      ImageView paymentsSettingsArrow, ProximaView payoutReport, RelativeLayout restrictedAccess,
      ProximaView restrictedAccessLater, ProximaView termsOfUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.callUs = callUs;
    this.cancellationPolicy = cancellationPolicy;
    this.contactUs = contactUs;
    this.enableMobilePayments = enableMobilePayments;
    this.header = header;
    this.mobilePaymentError = mobilePaymentError;
    this.noShowProtection = noShowProtection;
    this.paymentsSettings = paymentsSettings;
    this.paymentsSettingsArrow = paymentsSettingsArrow;
    this.payoutReport = payoutReport;
    this.restrictedAccess = restrictedAccess;
    this.restrictedAccessLater = restrictedAccessLater;
    this.termsOfUse = termsOfUse;
  }

  /**
   * Implemented by the concrete binding; null is accepted.
   */
  public abstract void setIsMarketPayEnabled(@Nullable Boolean IsMarketPayEnabled);

  @Nullable
  public Boolean getIsMarketPayEnabled() {
    return mIsMarketPayEnabled;
  }

  @NonNull
  public static FragmentMobilePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is whatever DataBindingUtil.setDefaultComponent
    // last stored and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated tree
    // is also added to root.
    return ViewDataBinding.<FragmentMobilePaymentsBinding>inflateInternal(inflater, R.layout.fragment_mobile_payments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobilePaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<FragmentMobilePaymentsBinding>inflateInternal(inflater, R.layout.fragment_mobile_payments, null, false, component);
  }

  public static FragmentMobilePaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobilePaymentsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_mobile_payments, because the layout
    // id passed here selects which binding class is built for it.
    return (FragmentMobilePaymentsBinding)bind(component, view, R.layout.fragment_mobile_payments);
  }
}
