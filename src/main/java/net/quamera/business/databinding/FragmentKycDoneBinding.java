/*
 * Gives typed access to the views of the fragment_kyc_done layout: a RelativeLayout root holding a
 * header, an icon, a success text and an OK button. Its static factories either inflate that
 * layout or wrap a view already inflated from it. Each factory ends in the data binding library's
 * inflateInternal or bind with R.layout.fragment_kyc_done, and the library builds the concrete
 * subclass. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class FragmentKycDoneBinding extends ViewDataBinding {

  public final ProximaView header;

  public final ImageView icon;

  public final ProximaView okButton;

  public final RelativeLayout root;

  public final ProximaView successCopy;

  /**
   * Only subclasses call this, passing views they located in the inflated tree; the fields are
   * final, so each reference is fixed for the binding's lifetime.
   */
  protected FragmentKycDoneBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ProximaView header, final ImageView icon,
      final ProximaView okButton, final RelativeLayout root, final ProximaView successCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.icon = icon;
    this.okButton = okButton;
    this.root = root;
    this.successCopy = successCopy;
  }

  @NonNull
  public static FragmentKycDoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycDoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // With attachToRoot true the new tree is added to root; with false a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentKycDoneBinding>inflateInternal(inflater, R.layout.fragment_kyc_done, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKycDoneBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKycDoneBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Null parent and attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<FragmentKycDoneBinding>inflateInternal(inflater, R.layout.fragment_kyc_done, null, false, component);
  }

  public static FragmentKycDoneBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycDoneBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast assumes the view was inflated from fragment_kyc_done.
    return (FragmentKycDoneBinding)bind(component, view, R.layout.fragment_kyc_done);
  }
}
