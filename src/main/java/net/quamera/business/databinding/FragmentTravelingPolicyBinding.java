/*
 * Gives typed access to three views of R.layout.fragment_traveling_policy: a text header, a
 * labelled policy input and a save view. Each static factory inflates the layout or binds an
 * already inflated root through ViewDataBinding, which creates the subclass and passes the views
 * it found to the protected constructor. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and no bindable state is kept beside the final view
 * fields.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentTravelingPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final InputWithLabelView policy;

  @NonNull
  public final ProximaView save;

  /**
   * The views arrive already cast from the subclass's bindings array, in this parameter order, and
   * _localFieldCount is the number of observed fields tracked.
   */
  protected FragmentTravelingPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextHeaderView header, InputWithLabelView policy, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.policy = policy;
    this.save = save;
  }

  @NonNull
  public static FragmentTravelingPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching it only when attachToRoot is true, and returns the binding
    // made for the new root.
    return ViewDataBinding.<FragmentTravelingPolicyBinding>inflateInternal(inflater, R.layout.fragment_traveling_policy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTravelingPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout params are not resolved, and the view is returned
    // detached.
    return ViewDataBinding.<FragmentTravelingPolicyBinding>inflateInternal(inflater, R.layout.fragment_traveling_policy, null, false, component);
  }

  @NonNull
  public static FragmentTravelingPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTravelingPolicyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only the root of fragment_traveling_policy fits here, since that layout id picks the binding
    // the cast expects.
    return (FragmentTravelingPolicyBinding)bind(component, view, R.layout.fragment_traveling_policy);
  }
}
