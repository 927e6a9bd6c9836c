/*
 * Gives typed references to the views of the fragment_gift_cards layout: the giftCards list, the
 * header, search, the noResultsFound container and its noResultsIcon, and zeroState. It has the
 * same field names and types as the orders binding but resolves a different layout id. Inflate
 * builds the tree, bind wraps an existing one, and the forms without a component fill in
 * DataBindingUtil's default component before calling the deprecated forms.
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
 * Abstract: a subclass passes in the six views, and each final field keeps its reference for the
 * life of the binding.
 */
public abstract class FragmentGiftCardsBinding extends ViewDataBinding {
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

  protected FragmentGiftCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UpdateOnScrollRecyclerView giftCards, TwoTextHeaderView header, LinearLayout noResultsFound,
      ImageView noResultsIcon, SearchView search, ProximaView zeroState) {
    // Base setup comes first, with the count of observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCards = giftCards;
    this.header = header;
    this.noResultsFound = noResultsFound;
    this.noResultsIcon = noResultsIcon;
    this.search = search;
    this.zeroState = zeroState;
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws unless the library maps fragment_gift_cards to this type. With attachToRoot
    // true the tree is added to root.
    return (FragmentGiftCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_cards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root, since no parent is given.
    return (FragmentGiftCardsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_cards, null, false, component);
  }

  public static FragmentGiftCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for a tree that is already inflated.
    return (FragmentGiftCardsBinding)bind(component, view, R.layout.fragment_gift_cards);
  }
}
