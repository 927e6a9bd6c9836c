/*
 * Holds typed references to the header, the safetyRules RecyclerView and the save view of the
 * fragment_safety_rules layout, and offers static ways to get a binding for it. The inflate
 * overloads build a new view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to one that exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the field values come from a subclass through the
 * protected constructor and stay fixed afterwards.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentSafetyRulesBinding extends ViewDataBinding {
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final RecyclerView safetyRules;

  @NonNull
  public final ProximaView save;

  /**
   * Only assigns the three views; the component and root go to ViewDataBinding.
   */
  protected FragmentSafetyRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextHeaderView header, RecyclerView safetyRules, ProximaView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.safetyRules = safetyRules;
    this.save = save;
  }

  @NonNull
  public static FragmentSafetyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSafetyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then the tree is not attached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentSafetyRulesBinding>inflateInternal(inflater, R.layout.fragment_safety_rules, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSafetyRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSafetyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSafetyRulesBinding>inflateInternal(inflater, R.layout.fragment_safety_rules, null, false, component);
  }

  public static FragmentSafetyRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSafetyRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_safety_rules layout.
    return (FragmentSafetyRulesBinding)bind(component, view, R.layout.fragment_safety_rules);
  }
}
