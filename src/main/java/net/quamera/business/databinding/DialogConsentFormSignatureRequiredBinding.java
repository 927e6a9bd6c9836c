/*
 * Gives typed access to four text views of the dialog_consent_form_signature_required layout
 * (ignore, sendToClient, signNow and uploadSigned) on top of AndroidX ViewDataBinding. Each
 * inflate overload ends in inflateInternal with that layout id, and bind wraps a view that was
 * already inflated from it. Overloads that take no component use DataBindingUtil's default one. A
 * subclass must fill the four fields through the protected constructor.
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

public abstract class DialogConsentFormSignatureRequiredBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView ignore;

  @NonNull
  public final ProximaView sendToClient;

  @NonNull
  public final ProximaView signNow;

  @NonNull
  public final ProximaView uploadSigned;

  /**
   * All four parameters are ProximaView, so swapping two of them still compiles but wires the
   * wrong views; keep the order ignore, sendToClient, signNow, uploadSigned.
   */
  protected DialogConsentFormSignatureRequiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView ignore, ProximaView sendToClient, ProximaView signNow,
      ProximaView uploadSigned) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ignore = ignore;
    this.sendToClient = sendToClient;
    this.signNow = signNow;
    this.uploadSigned = uploadSigned;
  }

  @NonNull
  public static DialogConsentFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConsentFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<DialogConsentFormSignatureRequiredBinding>inflateInternal(inflater, R.layout.dialog_consent_form_signature_required, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConsentFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConsentFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no parent-based layout parameters until
    // the caller attaches it.
    return ViewDataBinding.<DialogConsentFormSignatureRequiredBinding>inflateInternal(inflater, R.layout.dialog_consent_form_signature_required, null, false, component);
  }

  public static DialogConsentFormSignatureRequiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConsentFormSignatureRequiredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a
    // dialog_consent_form_signature_required inflation.
    return (DialogConsentFormSignatureRequiredBinding)bind(component, view, R.layout.dialog_consent_form_signature_required);
  }
}
