/*
 * Gives typed references to four views of the fragment_privacy_rights layout and creates bindings
 * for it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The
 * bind overloads wrap a view tree that is already inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), and a concrete subclass finds the views and hands
 * them in through the protected constructor.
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
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentPrivacyRightsBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView accepted;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView inspector;

  @NonNull
  public final ProximaView policyChanges;

  /**
   * Stores the views found by the subclass; _localFieldCount goes to ViewDataBinding as the number
   * of observable fields the binding listens to.
   */
  protected FragmentPrivacyRightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView accepted, TextHeaderView header, ProximaView inspector,
      ProximaView policyChanges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accepted = accepted;
    this.header = header;
    this.inspector = inspector;
    this.policyChanges = policyChanges;
  }

  @NonNull
  public static FragmentPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root also supplies layout
    // parameters for the inflated root view.
    return ViewDataBinding.<FragmentPrivacyRightsBinding>inflateInternal(inflater, R.layout.fragment_privacy_rights, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is left detached for the caller to add somewhere.
    return ViewDataBinding.<FragmentPrivacyRightsBinding>inflateInternal(inflater, R.layout.fragment_privacy_rights, null, false, component);
  }

  public static FragmentPrivacyRightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyRightsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from fragment_privacy_rights.
    return (FragmentPrivacyRightsBinding)bind(component, view, R.layout.fragment_privacy_rights);
  }
}
