/*
 * Gives typed access to the views of the dialog_pay_pal_warning layout, along with the static
 * factories that create that access. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with this layout id, which inflates the layout and returns the
 * generated subclass instance. bind does the same for a view tree that is already inflated. The
 * six view fields are final and set once by the constructor, so they stay fixed for the binding's
 * lifetime.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class DialogPayPalWarningBinding extends ViewDataBinding {
  @NonNull
  public final ActionButton contactUsButton;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final ActionButton remindMeLaterButton;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ActionButton updatePaymentMethodButton;

  /**
   * Called by the generated subclass, which passes the views it found with mapBindings;
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected DialogPayPalWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButton contactUsButton, ScrollView content, TextView description,
      ActionButton remindMeLaterButton, RelativeLayout root, ActionButton updatePaymentMethodButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUsButton = contactUsButton;
    this.content = content;
    this.description = description;
    this.remindMeLaterButton = remindMeLaterButton;
    this.root = root;
    this.updatePaymentMethodButton = updatePaymentMethodButton;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
   */
  @NonNull
  public static DialogPayPalWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPayPalWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated view is added to parent; with false, parent only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<DialogPayPalWarningBinding>inflateInternal(inflater, R.layout.dialog_pay_pal_warning, parent, attachToParent, component);
  }

  @NonNull
  public static DialogPayPalWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogPayPalWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<DialogPayPalWarningBinding>inflateInternal(inflater, R.layout.dialog_pay_pal_warning, null, false, component);
  }

  public static DialogPayPalWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogPayPalWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_pay_pal_warning layout, because the binding
    // is looked up by this layout id before the cast.
    return (DialogPayPalWarningBinding)bind(component, view, R.layout.dialog_pay_pal_warning);
  }
}
