/*
 * Gives typed references to the views of the fragment_gift_card_orders layout: the giftCards list,
 * the header, the search field, the noResultsFound container with its noResultsIcon, and
 * zeroState. The inflate overloads build the tree from the layout, and bind wraps a tree already
 * built. The forms without a component supply DataBindingUtil's default component and delegate to
 * the deprecated forms, which hand the layout id to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Each field is final and set once in the protected constructor, so a reference stays the same for
 * the life of this binding.
 */
public abstract class FragmentGiftCardOrdersBinding extends ViewDataBinding {
  @NonNull
  public final UpdateOnScrollRecyclerView giftCards;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final LinearLayout noResultsFound;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ProximaView zeroState;

  protected FragmentGiftCardOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UpdateOnScrollRecyclerView giftCards, TwoTextHeaderView header, LinearLayout noResultsFound,
      ImageView noResultsIcon, SearchView search, ProximaView zeroState) {
    // The base class is set up first; _localFieldCount tells it how many observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCards = giftCards;
    this.header = header;
    this.noResultsFound = noResultsFound;
    this.noResultsIcon = noResultsIcon;
    this.search = search;
    this.zeroState = zeroState;
  }

  @NonNull
  public static FragmentGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws unless the library maps fragment_gift_card_orders to this type. With
    // attachToRoot false, root only supplies layout parameters.
    return (FragmentGiftCardOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_orders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must add it to a hierarchy itself.
    return (FragmentGiftCardOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_orders, null, false, component);
  }

  public static FragmentGiftCardOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of a fragment_gift_card_orders tree.
    return (FragmentGiftCardOrdersBinding)bind(component, view, R.layout.fragment_gift_card_orders);
  }
}
