/*
 * Binds the client details layout to typed references for its fifteen views and carries one
 * bindable boolean, isDuringSetup. Callers create it through the inflate overloads, which all end
 * in ViewDataBinding.inflateInternal with this layout's id, or wrap an existing view through bind.
 * A subclass supplies the views and the setter body, while the getter here only reads the stored
 * field.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithErrorView;
import net.quamera.business.views.OptionWithStatusAndErrorView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentMarketPayClientDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SectionView accountSection;

  @NonNull
  public final OptionWithStatusAndErrorView accountStatus;

  @NonNull
  public final LinearLayout adyenError;

  @NonNull
  public final OptionWithErrorView bankAccount;

  @NonNull
  public final OptionWithErrorView businessDetails;

  @NonNull
  public final InputWithLabelView clientType;

  @NonNull
  public final ProximaView clientTypeChange;

  @NonNull
  public final LinearLayout clientTypeLayout;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProximaView okButton;

  @NonNull
  public final OptionWithStatusAndErrorView payoutStatus;

  @NonNull
  public final OptionWithErrorView personalDetails;

  @NonNull
  public final OptionWithErrorView shareholders;

  @NonNull
  public final ProximaView successCopy;

  @Bindable
  protected boolean mIsDuringSetup;

  /**
   * Parameters follow the fields in alphabetical order, not layout order. Several share a type
   * (four OptionWithErrorView, three ProximaView), so passing two of them in swapped positions
   * still compiles but wires the wrong view to a field.
   */
  protected FragmentMarketPayClientDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SectionView accountSection, OptionWithStatusAndErrorView accountStatus,
      LinearLayout adyenError, OptionWithErrorView bankAccount,
      OptionWithErrorView businessDetails, InputWithLabelView clientType,
      ProximaView clientTypeChange, LinearLayout clientTypeLayout, TextHeaderView header,
      ImageView icon, ProximaView okButton, OptionWithStatusAndErrorView payoutStatus,
      OptionWithErrorView personalDetails, OptionWithErrorView shareholders,
      ProximaView successCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSection = accountSection;
    this.accountStatus = accountStatus;
    this.adyenError = adyenError;
    this.bankAccount = bankAccount;
    this.businessDetails = businessDetails;
    this.clientType = clientType;
    this.clientTypeChange = clientTypeChange;
    this.clientTypeLayout = clientTypeLayout;
    this.header = header;
    this.icon = icon;
    this.okButton = okButton;
    this.payoutStatus = payoutStatus;
    this.personalDetails = personalDetails;
    this.shareholders = shareholders;
    this.successCopy = successCopy;
  }

  /**
   * Implemented by the subclass, which decides whether storing the value also schedules a rebind.
   */
  public abstract void setIsDuringSetup(boolean isDuringSetup);

  public boolean getIsDuringSetup() {
    return mIsDuringSetup;
  }

  @NonNull
  public static FragmentMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; this is the overload to use, since the forms that take
    // a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMarketPayClientDetailsBinding>inflateInternal(inflater, R.layout.fragment_market_pay_client_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMarketPayClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return ViewDataBinding.<FragmentMarketPayClientDetailsBinding>inflateInternal(inflater, R.layout.fragment_market_pay_client_details, null, false, component);
  }

  public static FragmentMarketPayClientDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketPayClientDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on the library mapping this
    // layout id to a subclass of this type.
    return (FragmentMarketPayClientDetailsBinding)bind(component, view, R.layout.fragment_market_pay_client_details);
  }
}
