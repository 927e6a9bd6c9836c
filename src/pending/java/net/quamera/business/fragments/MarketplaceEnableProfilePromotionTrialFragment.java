/*
 * Shows the offer of a profile promotion trial, and on a button tap turns promotion on through a
 * business details update. When the view is created it reports a marketplace stage to the backend;
 * after a successful update it stores the returned business details and staffer, navigates on, and
 * reports a second stage. The trial type chooses whether the offer counts clients or days.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.MarketplaceStagePostRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.MarketplaceStage;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class MarketplaceEnableProfilePromotionTrialFragment extends BaseFragment implements View.OnClickListener {

	private ProximaView mEnableDescriptionTextView;
	private ImageView mEnableImageView;
	private ProximaView mGetFreeClientsCountTextView;
	private View mGetFreeClientsButtonView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hides the bottom menu while this screen is shown.
		getViewManager().onSetDownMenuVisibility(View.GONE);
		View root = inflater.inflate(R.layout.fragment_marketplace_enable_profile_promotion_trial, container, false);
		findViews(root);
		confViews();

		// Sent with a null listener, so nothing handles the response; it is sent again each time
		// the view is created.
		sendMarketplaceStageToBackend("trial_conditions ");
		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets the description and the image again on every start.
		mEnableDescriptionTextView.setText(R.string.marketplace_enable_profile_promotion_description);
		mEnableImageView.setVisibility(View.VISIBLE);
	}

	private void findViews(View root) {
		mGetFreeClientsButtonView = root.findViewById(R.id.marketplaceGetFreeClientsButton);
		mGetFreeClientsCountTextView = (ProximaView) root.findViewById(R.id.marketplaceGetFreeClientsCountTextView);
		mEnableImageView = (ImageView) root.findViewById(R.id.marketplace_enable_promotion_image);
		mEnableDescriptionTextView = (ProximaView) root.findViewById(R.id.enableProfilePromotionDescriptionTextView);
	}

	private void confViews() {
		mGetFreeClientsButtonView.setOnClickListener(this);

		MarketplaceDetails marketplaceDetails = QuameraApplication.getMarketplaceDetails();

		// Type "TU" picks the plural for clients and any other type picks days; the amount is both
		// the plural quantity and the format argument, so an amount of 3 selects the form for 3
		// and prints 3.
		if (marketplaceDetails.getTrialType().equals("TU")) {
			mGetFreeClientsCountTextView.setText(getContextResources().getQuantityString(R.plurals.plural_get_free_clients,
					marketplaceDetails.getTrialAmount(),
					marketplaceDetails.getTrialAmount()));
		} else {
			mGetFreeClientsCountTextView.setText(getContextResources().getQuantityString(R.plurals.plural_get_free_days,
					marketplaceDetails.getTrialAmount(),
					marketplaceDetails.getTrialAmount()));
		}
	}

	@Override
	public void onClick(View view) {
		// Only the free-clients button is registered with this listener.
		switch (view.getId()) {
			case R.id.marketplaceGetFreeClientsButton:
				enableProfilePromotion();
				break;
			default:
				break;
		}
	}

	private void enableProfilePromotion() {
		// The update carries only profilePromotion(true) for the current business id.
		BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
		builder.profilePromotion(true);
		UpdateBusinessDetailsRequest requestInterface = QuameraApplication.getRetrofit(false)
				.create(UpdateBusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync()
				.addRequest(requestInterface.put(QuameraApplication.getBusinessId(), builder.build()),
						new RequestResultListener() {
					@Override
					public void onRequestResultReady(final BaseResponse response) {
						hideProgressDialog();
						// A null response ends here with nothing shown.
						if (response == null) {
							return;
						}

						getContextActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (response.hasException()) {
									UiUtils.showToastFromException(getContextActivity(), response);
								} else {
									// A successful response is cast to GetBusinessDetailsResponse;
									// the cached details and staffer are updated before
									// navigation, so the next screen reads the new state.
									GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
									QuameraApplication.setBusinessDetails(getBusinessDetailsResponse.getBusinessDetails());
									QuameraApplication.setCurrentStaffer(getBusinessDetailsResponse.getCurrentStaffer());
									getViewManager().onProfilePromotionAfterEnablingRequested();
									sendMarketplaceStageToBackend("trial_enabled");
								}
							}
						});
					}
				});
	}

	/**
	 * Posts the stage for the current business with no result listener.
	 */
	private void sendMarketplaceStageToBackend(String stage) {
		MarketplaceStagePostRequest requestInterface = QuameraApplication.getRetrofit().create(MarketplaceStagePostRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				requestInterface.post(QuameraApplication.getBusinessId(),
						new MarketplaceStage(stage)), null);
	}

}
