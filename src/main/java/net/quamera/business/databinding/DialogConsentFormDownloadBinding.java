/*
 * Gives typed access to the cancel, email and pdf text views of the dialog_consent_form_download
 * layout, on top of AndroidX ViewDataBinding. Each inflate overload ends in inflateInternal with
 * that layout id, and bind wraps a view that was already inflated from it. Overloads without a
 * component use DataBindingUtil's default component. DialogConsentFormDownloadBindingImpl supplies
 * the views through the protected constructor.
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

public abstract class DialogConsentFormDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView cancel;

  @NonNull
  public final ProximaView email;

  @NonNull
  public final ProximaView pdf;

  /**
   * All three parameters share one type, so swapping two of them still compiles but binds the
   * wrong views.
   */
  protected DialogConsentFormDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView cancel, ProximaView email, ProximaView pdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.email = email;
    this.pdf = pdf;
  }

  @NonNull
  public static DialogConsentFormDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConsentFormDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<DialogConsentFormDownloadBinding>inflateInternal(inflater, R.layout.dialog_consent_form_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConsentFormDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConsentFormDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root gets no parent-based layout parameters until
    // the caller attaches it.
    return ViewDataBinding.<DialogConsentFormDownloadBinding>inflateInternal(inflater, R.layout.dialog_consent_form_download, null, false, component);
  }

  public static DialogConsentFormDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConsentFormDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a
    // dialog_consent_form_download inflation.
    return (DialogConsentFormDownloadBinding)bind(component, view, R.layout.dialog_consent_form_download);
  }
}
