/*
 * Exposes the eleven views of the boost bundle deal layout as public final fields and provides
 * static ways to inflate or bind that layout. Seven are ProximaView, and the others are a
 * TextHeaderView, a RecyclerView, a TabLayout and a ClickableSpanTextView. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.fragment_boost_bundle_deal, and the bind
 * overloads cast the library's result for an already inflated view. Overloads without a component
 * argument use DataBindingUtil's default component. A subclass fills the fields through the
 * protected constructor.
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

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentBoostBundleDealBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView billingTime;

  @NonNull
  public final ProximaView bundleCommission;

  @NonNull
  public final ProximaView bundleDuration;

  @NonNull
  public final ProximaView bundlePrice;

  /**
   * The only TextHeaderView in the layout.
   */
  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView normalCommission;

  @NonNull
  public final ProximaView normalPrice;

  /**
   * Only the view is bound. No adapter or layout manager is set anywhere in these bindings.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProximaView start;

  /**
   * TabLayout from the Material Components library; no tabs are added here.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ClickableSpanTextView rather than ProximaView.
   */
  @NonNull
  public final ClickableSpanTextView terms;

  /**
   * The view parameters are in alphabetical order by field name, and the subclass passes its
   * bindings slots in this same order. _localFieldCount is forwarded to ViewDataBinding as the
   * observed-field count.
   */
  protected FragmentBoostBundleDealBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView billingTime, ProximaView bundleCommission,
      ProximaView bundleDuration, ProximaView bundlePrice, TextHeaderView header,
      ProximaView normalCommission, ProximaView normalPrice, RecyclerView recyclerView,
      ProximaView start, TabLayout tabLayout, ClickableSpanTextView terms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingTime = billingTime;
    this.bundleCommission = bundleCommission;
    this.bundleDuration = bundleDuration;
    this.bundlePrice = bundlePrice;
    this.header = header;
    this.normalCommission = normalCommission;
    this.normalPrice = normalPrice;
    this.recyclerView = recyclerView;
    this.start = start;
    this.tabLayout = tabLayout;
    this.terms = terms;
  }

  @NonNull
  public static FragmentBoostBundleDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated layout becomes a
    // child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostBundleDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as an untyped Object.
    return ViewDataBinding.<FragmentBoostBundleDealBinding>inflateInternal(inflater, R.layout.fragment_boost_bundle_deal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoostBundleDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostBundleDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the layout unattached and without layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentBoostBundleDealBinding>inflateInternal(inflater, R.layout.fragment_boost_bundle_deal, null, false, component);
  }

  public static FragmentBoostBundleDealBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoostBundleDealBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_boost_bundle_deal, because the library
    // selects the binding from that layout id.
    return (FragmentBoostBundleDealBinding)bind(component, view, R.layout.fragment_boost_bundle_deal);
  }
}
