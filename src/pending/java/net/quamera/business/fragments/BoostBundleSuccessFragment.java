/*
 * Confirms a completed bundle sign-up with an HTML-formatted hint, a button that opens the boost
 * dashboard and an OK button. OK, the back action and a result for request code 330 all go through
 * onBackRequested, which closes this fragment through the view manager with result code 0 and no
 * data.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostBundleSuccessBinding;
import net.quamera.business.utils.ContextUtils;

public class BoostBundleSuccessFragment extends BaseFragment {

   // UI
   private FragmentBoostBundleSuccessBinding binding;


   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // ************************************************* LIFECYCLE ************************************************** //
   ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

   @Override
   public void onActivityResult(int requestCode, int responseCode, Intent data) {
      super.onActivityResult(requestCode, responseCode, data);
      switch (requestCode) {
         // Any other request code is ignored; 330 closes the screen the same way as back.
         case 330: {
            onBackRequested();
            break;
         }
      }
   }

   public static BoostBundleSuccessFragment newInstance() {
      BoostBundleSuccessFragment fragment = new BoostBundleSuccessFragment();
      // Stores request code 358 while leaving the target fragment null.
      fragment.setTargetFragment(null, 358);
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_bundle_success, container, false);

      // init
      init();
      return binding.getRoot();
   }

   @Override
   public boolean onBackRequested() {
      // Always returns false after the close call, whether reached from back, OK or request code
      // 330.
      getViewManager().onCloseWithResult(this, 0, null);
      return false;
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
      // The hint string is parsed as HTML so its markup shows as styled text.
      binding.hint.setText(ContextUtils.fromHtml(getContextString(R.string.boost_bundle_signed_up_hint)));

      binding.boost.setOnClickListener(view -> {
         getViewManager().onBoostDashboardRequested();
      });

      binding.ok.setOnClickListener(view -> {
         onBackRequested();
      });
   }
}
