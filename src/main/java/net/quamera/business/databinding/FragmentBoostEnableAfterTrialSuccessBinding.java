/*
 * Holds typed references for the fragment_boost_enable_after_trial_success layout: an icon, a
 * title, a description and an ok view. The protected constructor takes the views ready-made and
 * stores each one once. The static factories either inflate the layout, optionally under a parent,
 * or bind to a view tree already inflated from it.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class FragmentBoostEnableAfterTrialSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProximaView ok;

  @NonNull
  public final ProximaView title;

  /**
   * Parameters come in alphabetical order by field: description, icon, ok, title. Three of them
   * share the ProximaView type, so a swapped argument would still compile.
   */
  protected FragmentBoostEnableAfterTrialSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView description, ImageView icon, ProximaView ok,
      ProximaView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static FragmentBoostEnableAfterTrialSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component through the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostEnableAfterTrialSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to fragment_boost_enable_after_trial_success, and the component
    // is forwarded unchanged.
    return ViewDataBinding.<FragmentBoostEnableAfterTrialSuccessBinding>inflateInternal(inflater, R.layout.fragment_boost_enable_after_trial_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoostEnableAfterTrialSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostEnableAfterTrialSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and the view is never attached.
    return ViewDataBinding.<FragmentBoostEnableAfterTrialSuccessBinding>inflateInternal(inflater, R.layout.fragment_boost_enable_after_trial_success, null, false, component);
  }

  @NonNull
  public static FragmentBoostEnableAfterTrialSuccessBinding bind(@NonNull View view) {
    // Binds to an existing root view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostEnableAfterTrialSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result to this type.
    return (FragmentBoostEnableAfterTrialSuccessBinding)bind(component, view, R.layout.fragment_boost_enable_after_trial_success);
  }
}
