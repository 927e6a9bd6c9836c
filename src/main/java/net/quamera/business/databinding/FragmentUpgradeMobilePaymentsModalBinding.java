/*
 * Abstract typed handle on the upgrade-mobile-payments modal: public final fields expose seven of
 * its views, and mIsPopUp holds the one bindable variable, whose setter the subclass supplies. The
 * static inflate overloads build the layout resource through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Subclass constructors receive
 * the views already cast from the mapped bindings array.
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
import net.quamera.business.views.ClickableSpanTextView;

public abstract class FragmentUpgradeMobilePaymentsModalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ProximaView continueButton;

  @NonNull
  public final ClickableSpanTextView disclaimer;

  @NonNull
  public final ProximaView feeLine;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProximaView verificationDescription;

  /**
   * Boxed so it can be null; it stays null until setIsPopUp runs, and the subclass's rebind pass
   * then treats null as false.
   */
  @Bindable
  protected Boolean mIsPopUp;

  /**
   * Each view argument is stored once and never reassigned, so callers can hold these references
   * for the binding's life.
   */
  protected FragmentUpgradeMobilePaymentsModalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, LinearLayout buttonsLayout,
      ProximaView continueButton, ClickableSpanTextView disclaimer, ProximaView feeLine,
      RelativeLayout header, ProximaView verificationDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.buttonsLayout = buttonsLayout;
    this.continueButton = continueButton;
    this.disclaimer = disclaimer;
    this.feeLine = feeLine;
    this.header = header;
    this.verificationDescription = verificationDescription;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, so the view updates
   * on the next pass rather than at once.
   */
  public abstract void setIsPopUp(@Nullable Boolean isPopUp);

  @Nullable
  public Boolean getIsPopUp() {
    // Returns the raw stored value, so callers must handle null before unboxing.
    return mIsPopUp;
  }

  @NonNull
  public static FragmentUpgradeMobilePaymentsModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeMobilePaymentsModalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The layout id ties the returned binding to this resource, and the component is handed
    // through unchanged.
    return ViewDataBinding.<FragmentUpgradeMobilePaymentsModalBinding>inflateInternal(inflater, R.layout.fragment_upgrade_mobile_payments_modal, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUpgradeMobilePaymentsModalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeMobilePaymentsModalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Null parent and false mean the returned root has no parent and no container-derived layout
    // params.
    return ViewDataBinding.<FragmentUpgradeMobilePaymentsModalBinding>inflateInternal(inflater, R.layout.fragment_upgrade_mobile_payments_modal, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentUpgradeMobilePaymentsModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeMobilePaymentsModalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view against this layout id; the cast holds only if the view came from
    // fragment_upgrade_mobile_payments_modal.
    return (FragmentUpgradeMobilePaymentsModalBinding)bind(bindingComponent, view, R.layout.fragment_upgrade_mobile_payments_modal);
  }
}
