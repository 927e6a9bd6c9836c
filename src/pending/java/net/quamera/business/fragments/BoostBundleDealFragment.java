/*
 * Shows a marketplace bundle offer as a horizontally paged carousel of value cards with a matching
 * row of tabs, plus bundle and normal prices and commissions. Creating the view sets up the
 * header, carousel, terms link and start button, then posts a bundle request for the current
 * business id. The reply is handled on the UI thread. It decides whether three or four value cards
 * are shown, then fills the views. The adapter and the tab and scroll listeners share valuesCount,
 * marketplaceBundleResponse and currency, so the reply must be stored and the count set before
 * updateViews runs.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostBundleDealBinding;
import net.quamera.business.lib.connection.request.business.PostMarketplaceBundleRequest;
import net.quamera.business.lib.connection.response.business.MarketplaceBundleResponse;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BoostBundleValueView;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.header.TextHeaderView;

public class BoostBundleDealFragment extends BaseFragment {

   // UI
   private FragmentBoostBundleDealBinding binding;

   // logic
   private MarketplaceBundleResponse marketplaceBundleResponse;
   /**
    * Card count used when the response carries a price per additional staffer; the extra card is
    * the one showing that price.
    */
   private final int VALUES_COUNT_WITH_ADDITIONAL_STAFFER = 4;
   private final int VALUES_COUNT_WITHOUT_ADDITIONAL_STAFFER = 3;
   /**
    * Starts at the three-card count, so the adapter, attached before any reply, binds three
    * placeholder cards; the request callback switches it to four when an additional-staffer price
    * exists.
    */
   private int valuesCount = VALUES_COUNT_WITHOUT_ADDITIONAL_STAFFER;
   /**
    * Stays null when no config is loaded; every currency-formatted text, including the card's
    * staffer price, is then left unset.
    */
   private Currency currency;
   private ValuesAdapter valuesAdapter;
   /**
    * Kept so the tab listener can ask which card the snap helper currently holds in view.
    */
   private PagerSnapHelper snapHelper;


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // ************************************************* LIFECYCLE ************************************************** //
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

   public static BoostBundleDealFragment newInstance() {
      // Gets an empty arguments bundle; the fragment reads no parameters.
      BoostBundleDealFragment fragment = new BoostBundleDealFragment();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_bundle_deal, container, false);

      // init
      init();

      // init runs first so the adapter and currency exist before the request callback calls
      // updateViews.
      requestBundleData();

      return binding.getRoot();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);

      // keep menu hidden
      if (!hidden) {
         getViewManager().onSetDownMenuVisibility(View.GONE);
      }
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // ******************************************** Initialize methods ******************************************** //
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

   private void init() {
      final Config config = QuameraApplication.getConfig();
      if (config != null) {
         currency = config.getDefaultCurrency();
      }

      // The left header button closes this screen; the right one does nothing.
      binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
         @Override
         public void onLeftObjClicked() {
            getViewManager().onClose();
         }

         @Override
         public void onRightObjClicked() {

         }
      });

      // A horizontal list with a PagerSnapHelper makes the cards page one at a time, with one card
      // settling in view after each swipe.
      binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity(), LinearLayoutManager.HORIZONTAL, false));
      snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(binding.recyclerView);

      valuesAdapter = new ValuesAdapter();
      binding.recyclerView.setAdapter(valuesAdapter);

      binding.terms.setOnSpanClickedListener(new ClickableSpanTextView.OnSpanClickedListener() {
         @Override
         public void onSpanClicked(View widget, String spanKey) {
            // Only the span keyed "terms" opens a page; other span keys are ignored.
            if (spanKey.equals("terms")) {
               getViewManager().onWebViewRequested(UrlHelper.UrlType.TERMS_POLICY);
            }
         }
      });

      binding.start.setOnClickListener(view -> {
         getViewManager().onBoostEnableSendEmailRequested(true);
      });
   }

   private void updateViews() {
      // Rebinds the cards so they pick up the response data and the final count.
      valuesAdapter.notifyDataSetChanged();

      // One tab per card, so tab index and card position line up.
      for (int i = 0; i < valuesCount; i++) {
         binding.tabLayout.addTab(binding.tabLayout.newTab());
      }

      binding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
         @Override
         public void onTabSelected(final TabLayout.Tab tab) {
            // Scrolling only when the snapped card differs from the tapped tab avoids restarting a
            // scroll when the scroll listener below is what selected the tab.
            final int currentSelectedItem = binding.recyclerView.getLayoutManager().getPosition(snapHelper.findSnapView(binding.recyclerView.getLayoutManager()));
            final int newSelectedItem = tab.getPosition();

            if (currentSelectedItem != newSelectedItem) {
               binding.recyclerView.smoothScrollToPosition(newSelectedItem);
            }
         }

         @Override
         public void onTabUnselected(final TabLayout.Tab tab) {
         }

         @Override
         public void onTabReselected(final TabLayout.Tab tab) {
         }
      });

      binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // findFirstCompletelyVisibleItemPosition returns -1 while no card is fully visible
            // mid-swipe, and Java's % keeps the sign (-1 % 3 is -1), so the check below skips that
            // case instead of selecting a tab.
            int currentSelectedItem = ((LinearLayoutManager)recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition() % valuesCount;

            if (currentSelectedItem >= 0) {
               binding.tabLayout.getTabAt(currentSelectedItem).select();
            }
         }
      });

      if (currency != null) {
         // Prices go through the default currency's formatter, while commissions are shown as the
         // raw value with a percent sign, e.g. a commission of 15 shows as 15%.
         binding.bundlePrice.setText(currency.parseDouble(marketplaceBundleResponse.getSubscriptionBundlePrice(), false));
      }
      binding.bundleCommission.setText(marketplaceBundleResponse.getBundleCommission() + "%");

      if (currency != null) {
         binding.normalPrice.setText(currency.parseDouble(marketplaceBundleResponse.getSubscriptionPrice(), false));
      }
      binding.normalCommission.setText(marketplaceBundleResponse.getCommission() + "%");

      // The discount duration picks both the plural form and the number shown, e.g. 1 gives the
      // singular month string and 6 the plural; the result is inserted into the bundle_monthly_for
      // template.
      String months = getContextResources().getQuantityString(R.plurals.plural_month, marketplaceBundleResponse.getSubscriptionPriceDiscountDuration(), marketplaceBundleResponse.getSubscriptionPriceDiscountDuration());
      binding.billingTime.setText(String.format(getContextString(R.string.bundle_monthly_for), months));
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // ******************************************** Request methods *********************************************** //
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

   private void requestBundleData() {
      // The callback hides this dialog first whatever the reply; a null reply then changes nothing
      // else.
      showProgressDialog();

      PostMarketplaceBundleRequest request = QuameraApplication.getRetrofit().create(PostMarketplaceBundleRequest.class);
      // All handling of the reply is posted to the UI thread before any view is touched.
      QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId()), response -> getContextActivity().runOnUiThread(() -> {
         hideProgressDialog();
         if (response != null) {
            if (response.hasException()) {
               UiUtils.showToastFromException(getContextActivity(), response);
               // A failed request shows the error and closes the screen rather than leaving the
               // offer empty.
               getViewManager().onClose();
            } else {
               marketplaceBundleResponse = (MarketplaceBundleResponse) response;
               // A missing additional-staffer price drops that card, and the count must be set
               // here before updateViews adds tabs and rebinds.
               if (marketplaceBundleResponse.getPricePerAdditionalStaffer() == null) {
                  valuesCount = VALUES_COUNT_WITHOUT_ADDITIONAL_STAFFER;
               } else {
                  valuesCount = VALUES_COUNT_WITH_ADDITIONAL_STAFFER;
               }
               updateViews();
            }
         }
      }));
   }

   /**
    * Reads the fragment's fields at bind time, so before the response arrives it binds three cards
    * with null months and staffer price.
    */
   private class ValuesAdapter extends RecyclerView.Adapter<ValueViewHolder> {

      @Override
      public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return new ValueViewHolder(new BoostBundleValueView(getContextActivity()));
      }

      @Override
      public void onBindViewHolder(ValueViewHolder holder, int position) {
         // Card numbers come from the position, e.g. with three cards positions 0, 1 and 2 give 1,
         // 2 and 4, and with four cards 1, 2, 3 and 4; value 3 is the one dropped when no staffer
         // price exists.
         int number = position + 1;
         // without the additional staffer value the third page shows the fourth value
         if (valuesCount == VALUES_COUNT_WITHOUT_ADDITIONAL_STAFFER && number == 3) {
            number += 1;
         }

         // Months and staffer price stay null until the response exists; the price also needs a
         // currency to be formatted.
         Integer months = null;
         String additionalStafferPrice = null;
         if (marketplaceBundleResponse != null) {
            months = marketplaceBundleResponse.getSubscriptionPriceDiscountDuration();

            if (currency != null && marketplaceBundleResponse.getPricePerAdditionalStaffer() != null) {
               additionalStafferPrice = currency.parseDouble(marketplaceBundleResponse.getPricePerAdditionalStaffer(), false);
            }
         }
         holder.view.assignValue(number, months, additionalStafferPrice);
      }

      @Override
      public int getItemCount() {
         return valuesCount;
      }
   }

   private class ValueViewHolder extends RecyclerView.ViewHolder {
      /**
       * Typed as BoostBundleValueView so onBindViewHolder can call assignValue without a cast.
       */
      private BoostBundleValueView view;

      public ValueViewHolder(BoostBundleValueView view) {
         super(view);
         this.view = view;
      }
   }
}
