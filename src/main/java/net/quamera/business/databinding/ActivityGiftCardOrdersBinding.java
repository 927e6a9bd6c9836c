/*
 * Holds typed references to five views of the gift card orders layout: a
 * SimpleUpdateOnScrollRecyclerView, a SimpleTextHeaderView, a SearchView and two NoResultsView
 * instances. It also offers static entry points that either inflate
 * R.layout.activity_gift_card_orders or wrap a view already inflated from it. Every inflate and
 * bind overload funnels into ViewDataBinding. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and hand it to their component-taking counterpart. A
 * concrete subclass fills the final fields once through the protected constructor, so they never
 * change afterwards.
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
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityGiftCardOrdersBinding extends ViewDataBinding {
  @NonNull
  public final SimpleUpdateOnScrollRecyclerView giftCards;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final NoResultsView noResultsFound;

  @NonNull
  public final SearchView search;

  /**
   * A second NoResultsView, kept apart from noResultsFound. The two share a type, so only the slot
   * numbers the subclass passes decide which view each field holds.
   */
  @NonNull
  public final NoResultsView zeroState;

  protected ActivityGiftCardOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleUpdateOnScrollRecyclerView giftCards, SimpleTextHeaderView header,
      NoResultsView noResultsFound, SearchView search, NoResultsView zeroState) {
    // The base class is set up with the root and local field count before any view field is
    // assigned. The subclass passes 0 for the count, so no observable fields are tracked for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCards = giftCards;
    this.header = header;
    this.noResultsFound = noResultsFound;
    this.search = search;
    this.zeroState = zeroState;
  }

  @NonNull
  public static ActivityGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftCardOrdersBinding>inflateInternal(inflater, R.layout.activity_gift_card_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied and
    // the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityGiftCardOrdersBinding>inflateInternal(inflater, R.layout.activity_gift_card_orders, null, false, component);
  }

  public static ActivityGiftCardOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftCardOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGiftCardOrdersBinding)bind(component, view, R.layout.activity_gift_card_orders);
  }
}
