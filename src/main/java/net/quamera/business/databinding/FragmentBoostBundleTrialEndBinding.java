/*
 * Exposes the four ProximaView children of the boost bundle trial-end layout as public final
 * fields and provides static inflate and bind helpers for it. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_boost_bundle_trial_end, and the bind
 * overloads cast the library's binding for an inflated view. Overloads without a component
 * argument pass DataBindingUtil's default component. The concrete subclass fills the fields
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

public abstract class FragmentBoostBundleTrialEndBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView cancel;

  @NonNull
  public final ProximaView duration;

  @NonNull
  public final ProximaView expire;

  @NonNull
  public final ProximaView more;

  /**
   * The views arrive in the order cancel, duration, expire, more, which is alphabetical by field
   * name. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentBoostBundleTrialEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView cancel, ProximaView duration, ProximaView expire,
      ProximaView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.duration = duration;
    this.expire = expire;
    this.more = more;
  }

  @NonNull
  public static FragmentBoostBundleTrialEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the layout is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostBundleTrialEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches the library as an untyped Object.
    return ViewDataBinding.<FragmentBoostBundleTrialEndBinding>inflateInternal(inflater, R.layout.fragment_boost_bundle_trial_end, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoostBundleTrialEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostBundleTrialEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated layout detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentBoostBundleTrialEndBinding>inflateInternal(inflater, R.layout.fragment_boost_bundle_trial_end, null, false, component);
  }

  public static FragmentBoostBundleTrialEndBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoostBundleTrialEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only if view is the root of fragment_boost_bundle_trial_end, because the
    // library matches the binding by layout id.
    return (FragmentBoostBundleTrialEndBinding)bind(component, view, R.layout.fragment_boost_bundle_trial_end);
  }
}
