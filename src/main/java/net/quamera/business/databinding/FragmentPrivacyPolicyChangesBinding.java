/*
 * Exposes the accepted, agree, description and header views of the fragment_privacy_policy_changes
 * layout, with static factories to inflate or bind it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). Every path ends in ViewDataBinding with
 * R.layout.fragment_privacy_policy_changes, and the subclass returned there stores the four views
 * through the protected constructor.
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
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentPrivacyPolicyChangesBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView accepted;

  @NonNull
  public final ProximaView agree;

  /**
   * Typed as ClickableSpanTextView, so any span-click handling comes from that project view rather
   * than from this binding.
   */
  @NonNull
  public final ClickableSpanTextView description;

  @NonNull
  public final TextHeaderView header;

  /**
   * The subclass must pass views in this order: accepted, agree, description, header.
   */
  protected FragmentPrivacyPolicyChangesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView accepted, ProximaView agree, ClickableSpanTextView description,
      TextHeaderView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accepted = accepted;
    this.agree = agree;
    this.description = description;
    this.header = header;
  }

  @NonNull
  public static FragmentPrivacyPolicyChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the attach flag on unchanged; with false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyPolicyChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the component for inflateInternal instead of the default one.
    return ViewDataBinding.<FragmentPrivacyPolicyChangesBinding>inflateInternal(inflater, R.layout.fragment_privacy_policy_changes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyPolicyChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyPolicyChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed, so the caller owns adding the root to a
    // hierarchy.
    return ViewDataBinding.<FragmentPrivacyPolicyChangesBinding>inflateInternal(inflater, R.layout.fragment_privacy_policy_changes, null, false, component);
  }

  public static FragmentPrivacyPolicyChangesBinding bind(@NonNull View view) {
    // Binds an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyPolicyChangesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_privacy_policy_changes, because the
    // layout id keys the lookup.
    return (FragmentPrivacyPolicyChangesBinding)bind(component, view, R.layout.fragment_privacy_policy_changes);
  }
}
