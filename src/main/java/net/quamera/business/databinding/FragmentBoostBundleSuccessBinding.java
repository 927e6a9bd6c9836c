/*
 * Exposes the three ProximaView children of the boost bundle success layout and provides static
 * ways to obtain a binding for it. The inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.fragment_boost_bundle_success, and the bind overloads cast the library's binding
 * for a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor.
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

public abstract class FragmentBoostBundleSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView boost;

  @NonNull
  public final ProximaView hint;

  @NonNull
  public final ProximaView ok;

  /**
   * The view parameters are ordered boost, hint, ok, and the subclass passes its slots in that
   * order. _localFieldCount is forwarded as the observed-field count.
   */
  protected FragmentBoostBundleSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView boost, ProximaView hint, ProximaView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boost = boost;
    this.hint = hint;
    this.ok = ok;
  }

  @NonNull
  public static FragmentBoostBundleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostBundleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as an untyped Object.
    return ViewDataBinding.<FragmentBoostBundleSuccessBinding>inflateInternal(inflater, R.layout.fragment_boost_bundle_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoostBundleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostBundleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout unattached, without layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentBoostBundleSuccessBinding>inflateInternal(inflater, R.layout.fragment_boost_bundle_success, null, false, component);
  }

  public static FragmentBoostBundleSuccessBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoostBundleSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only when view is this layout's root, because the library resolves the binding from
    // the layout id.
    return (FragmentBoostBundleSuccessBinding)bind(component, view, R.layout.fragment_boost_bundle_success);
  }
}
