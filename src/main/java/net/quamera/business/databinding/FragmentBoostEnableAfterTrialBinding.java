/*
 * Holds typed references for the fragment_boost_enable_after_trial layout: a header, a
 * descriptions container, a recycler view, a tab layout and two action views. The concrete
 * subclass maps the views and passes them to the constructor, which stores them once. The static
 * factories inflate the layout or bind an existing tree through ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentBoostEnableAfterTrialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout descriptions;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView iWantBoostNow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProximaView remindMeLater;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The parameter order is fixed as descriptions, header, iWantBoostNow, recyclerView,
   * remindMeLater, tabLayout, and the subclass passes views in exactly this order. The two
   * ProximaView parameters could be swapped without a compile error.
   */
  protected FragmentBoostEnableAfterTrialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout descriptions, TextHeaderView header,
      ProximaView iWantBoostNow, RecyclerView recyclerView, ProximaView remindMeLater,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptions = descriptions;
    this.header = header;
    this.iWantBoostNow = iWantBoostNow;
    this.recyclerView = recyclerView;
    this.remindMeLater = remindMeLater;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentBoostEnableAfterTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves to the component overload below, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostEnableAfterTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed to fragment_boost_enable_after_trial, and the component is
    // forwarded unchanged, null included.
    return ViewDataBinding.<FragmentBoostEnableAfterTrialBinding>inflateInternal(inflater, R.layout.fragment_boost_enable_after_trial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoostEnableAfterTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostEnableAfterTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentBoostEnableAfterTrialBinding>inflateInternal(inflater, R.layout.fragment_boost_enable_after_trial, null, false, component);
  }

  @NonNull
  public static FragmentBoostEnableAfterTrialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostEnableAfterTrialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result; the view must be the root of this layout's tree.
    return (FragmentBoostEnableAfterTrialBinding)bind(component, view, R.layout.fragment_boost_enable_after_trial);
  }
}
