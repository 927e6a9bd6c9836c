/*
 * Exposes the details input, the two-text header and the ok view of the fragment_safety_rules_more
 * layout, and provides the static factories to obtain a binding. Inflating goes through
 * ViewDataBinding.inflateInternal with that layout id, and binding an existing tree goes through
 * ViewDataBinding.bind. A missing component argument is filled with
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass resolves the views and passes
 * them to the protected constructor.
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
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentSafetyRulesMoreBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView details;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ProximaView ok;

  /**
   * Argument order matters: the subclass passes details, header and ok in this sequence from its
   * own array slots.
   */
  protected FragmentSafetyRulesMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputWithLabelView details, TwoTextHeaderView header, 
      ProximaView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    this.header = header;
    this.ok = ok;
  }

  @NonNull
  public static FragmentSafetyRulesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSafetyRulesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters to the inflated root view even if attachToRoot
    // is false.
    return ViewDataBinding.<FragmentSafetyRulesMoreBinding>inflateInternal(inflater, R.layout.fragment_safety_rules_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSafetyRulesMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSafetyRulesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSafetyRulesMoreBinding>inflateInternal(inflater, R.layout.fragment_safety_rules_more, null, false, component);
  }

  public static FragmentSafetyRulesMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSafetyRulesMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view cast to this type, so view has to be the root of
    // fragment_safety_rules_more.
    return (FragmentSafetyRulesMoreBinding)bind(component, view, R.layout.fragment_safety_rules_more);
  }
}
