/*
 * Exposes the three ProximaView children of the walk-in warning dialog layout as public final
 * fields and provides static ways to obtain a binding for it. Every inflate overload leads to
 * ViewDataBinding.inflateInternal with R.layout.dialog_consent_form_walkin_warning, and the bind
 * overloads wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component. A concrete subclass supplies the field values through the
 * protected constructor.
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
import net.quamera.business.lib.views.ProximaView;

public abstract class DialogConsentFormWalkinWarningBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView createClientCard;

  @NonNull
  public final ProximaView ignore;

  @NonNull
  public final ProximaView text;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The view
   * arguments are already located in the inflated tree.
   */
  protected DialogConsentFormWalkinWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView createClientCard, ProximaView ignore, ProximaView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createClientCard = createClientCard;
    this.ignore = ignore;
    this.text = text;
  }

  @NonNull
  public static DialogConsentFormWalkinWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component. When attachToRoot is true,
    // the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConsentFormWalkinWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and is handed unchanged to the library.
    return ViewDataBinding.<DialogConsentFormWalkinWarningBinding>inflateInternal(inflater, R.layout.dialog_consent_form_walkin_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConsentFormWalkinWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConsentFormWalkinWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated unattached and without layout
    // parameters taken from a parent.
    return ViewDataBinding.<DialogConsentFormWalkinWarningBinding>inflateInternal(inflater, R.layout.dialog_consent_form_walkin_warning, null, false, component);
  }

  public static DialogConsentFormWalkinWarningBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConsentFormWalkinWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout, because the library picks the binding
    // class from the layout id.
    return (DialogConsentFormWalkinWarningBinding)bind(component, view, R.layout.dialog_consent_form_walkin_warning);
  }
}
