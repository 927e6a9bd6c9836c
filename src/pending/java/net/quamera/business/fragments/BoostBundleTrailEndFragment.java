/*
 * Tells the business how its free trial stands and offers the bundle deal, with a cancel button
 * whose role depends on the trial status. On creation it reads the stored business details to fill
 * the expiry text and cancel label. It then posts a bundle request whose reply fills in the
 * offer's discount duration. In the TRIAL_BLOCKED state shouldLogoutOnCancel is set, which turns
 * cancel into a logout and makes onBackRequested return false; otherwise cancel just closes the
 * screen.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostBundleTrialEndBinding;
import net.quamera.business.lib.connection.request.business.PostMarketplaceBundleRequest;
import net.quamera.business.lib.connection.response.business.MarketplaceBundleResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;

public class BoostBundleTrailEndFragment extends BaseFragment {

   // UI
   private FragmentBoostBundleTrialEndBinding binding;

   // logic
   private boolean shouldLogoutOnCancel = false;


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // ************************************************* LIFECYCLE ************************************************** //
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

   public static BoostBundleTrailEndFragment newInstance() {
      BoostBundleTrailEndFragment fragment = new BoostBundleTrailEndFragment();
      // Stores request code 169 while leaving the target fragment null.
      fragment.setTargetFragment(null, 169);
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_bundle_trial_end, container, false);

      // init
      init();

      // request bundle data
      requestBundleData();

      return binding.getRoot();
   }

   @Override
   public boolean onBackRequested() {
      // Returns true in every state except a blocked trial, so the back result follows the same
      // flag as the cancel button.
      return !shouldLogoutOnCancel;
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
      binding.cancel.setOnClickListener(view -> {
         // Cancel follows the flag: logout once the trial is blocked, otherwise a plain close.
         if (shouldLogoutOnCancel) {
            NavigationUtils.RequestLogout(getContextActivity());
         } else {
            getViewManager().onClose();
         }
      });

      binding.more.setOnClickListener(view -> {
         getViewManager().onBoostBundleDealRequested();
      });

      // With no stored details, or a status other than TRIAL or TRIAL_BLOCKED, the expiry text and
      // cancel label keep their layout values and the flag stays false.
      final BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
      if (businessDetails != null) {
         final BusinessStatus businessStatus = businessDetails.getStatus();
         if (BusinessStatus.TRIAL.equals(businessStatus)) {
            // Days left run from the current time to the trial end date, rounded by DateUtils,
            // e.g. a trial ending five days from now gives 5.
            int trialDaysLeft = DateUtils.daysBetweenRounded(CalendarUtils.getCalendarInstance().getTime(), businessDetails.getTrialTillAsDate());

            // The day count picks both the plural form and the number shown, e.g. 1 selects the
            // singular day string and 5 the plural.
            String daysAmount = getContextResources().getQuantityString(R.plurals.plural_day, trialDaysLeft, trialDaysLeft);
            String trialMessage = String.format(getContextString(R.string.subscription_free_trial_expire_in), daysAmount);
            binding.expire.setText(trialMessage);

            binding.cancel.setText(R.string.no_thanks);
         } else if (BusinessStatus.TRIAL_BLOCKED.equals(businessStatus)) {
            // If blocked we need to change label to Log out
            binding.expire.setText(R.string.subscription_free_trail_has_ended);
            binding.cancel.setText(R.string.log_out);
            shouldLogoutOnCancel = true;
         }
      }
   }


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // ******************************************** Request methods *********************************************** //
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

   private void requestBundleData() {
      showProgressDialog();

      PostMarketplaceBundleRequest request = QuameraApplication.getRetrofit().create(PostMarketplaceBundleRequest.class);
      // Handling is posted to the UI thread, and the progress dialog is hidden first whatever the
      // reply; a null reply changes nothing else.
      QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId()), response -> getContextActivity().runOnUiThread(() -> {
         hideProgressDialog();
         if (response != null) {
            if (response.hasException()) {
               UiUtils.showToastFromException(getContextActivity(), response);
               // An error closes the screen after the toast, even in the blocked state where
               // cancel would log out instead.
               getViewManager().onClose();
            } else {
               MarketplaceBundleResponse bundleResponse = (MarketplaceBundleResponse) response;
               // Only the discount duration is used from the reply, e.g. 3 gives the plural month
               // string, which is inserted into the offer description.
               String months = getContextResources().getQuantityString(R.plurals.plural_month, bundleResponse.getSubscriptionPriceDiscountDuration(), bundleResponse.getSubscriptionPriceDiscountDuration());
               binding.duration.setText(String.format(getContextString(R.string.boost_bundle_offer_description), months));
            }
         }
      }));
   }
}
