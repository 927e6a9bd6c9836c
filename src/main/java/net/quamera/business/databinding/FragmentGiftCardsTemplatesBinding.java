/*
 * Declares typed handles for the gift card templates screen, plus static factories for
 * R.layout.fragment_gift_cards_templates. The handles cover a two-line header, the giftCards
 * recycler list, the zeroState scroll view, an addTemplate control, and the
 * addPaymentsDetailsLayout holding an addPaymentsDetails control. Overloads that take no component
 * obtain DataBindingUtil's default one and defer to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The concrete subclass resolves the views and hands them to the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentGiftCardsTemplatesBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView addPaymentsDetails;

  @NonNull
  public final LinearLayout addPaymentsDetailsLayout;

  @NonNull
  public final ProximaView addTemplate;

  @NonNull
  public final UpdateOnScrollRecyclerView giftCards;

  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final ScrollView zeroState;

  protected FragmentGiftCardsTemplatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProximaView addPaymentsDetails, LinearLayout addPaymentsDetailsLayout,
      ProximaView addTemplate, UpdateOnScrollRecyclerView giftCards, TwoTextHeaderView header,
      ScrollView zeroState) {
    // The subclass passes 0, so no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPaymentsDetails = addPaymentsDetails;
    this.addPaymentsDetailsLayout = addPaymentsDetailsLayout;
    this.addTemplate = addTemplate;
    this.giftCards = giftCards;
    this.header = header;
    this.zeroState = zeroState;
  }

  @NonNull
  public static FragmentGiftCardsTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false leaves it detached, with root used
    // only for layout parameters.
    return ViewDataBinding.<FragmentGiftCardsTemplatesBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_templates, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardsTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiftCardsTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root view to a container.
    return ViewDataBinding.<FragmentGiftCardsTemplatesBinding>inflateInternal(inflater, R.layout.fragment_gift_cards_templates, null, false, component);
  }

  public static FragmentGiftCardsTemplatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardsTemplatesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to views already inflated from this layout; the cast narrows the library's
    // ViewDataBinding result.
    return (FragmentGiftCardsTemplatesBinding)bind(component, view, R.layout.fragment_gift_cards_templates);
  }
}
