/*
 * Shown when boost is unavailable; it lets the business ask to be told when boost becomes
 * available. Creating the view hides the bottom menu and reports the "waitinglist" marketplace
 * stage, without waiting for the reply. "Let me know" sets the promotion status to "A" on the
 * server, unless the cached business details already hold it, then closes with RESULT_OK toward
 * MarketingFragment. "Thanks" just closes the screen.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.MarketplacePromotionStatusPostRequest;
import net.quamera.business.lib.connection.request.business.MarketplaceStagePostRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MarketplaceStage;
import net.quamera.business.lib.data.business.PromotionStatus;
import net.quamera.business.utils.UiUtils;

public class BoostNotAvailableFragment extends BaseFragment implements View.OnClickListener {
    private View mLetMeKnowButtonView;
    private View mThanksButtonView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().onSetDownMenuVisibility(View.GONE);
        final View view = inflater.inflate(R.layout.fragment_boost_not_available, container, false);

        findViews(view);
        confViews();
        // Sent every time the view is created, with no progress dialog and no handling of the
        // result.
        sendMarketplaceStageToBackend();

        return view;
    }

    private void findViews(final View view) {
        mLetMeKnowButtonView = view.findViewById(R.id.marketPlaceLetMeKnowButton);
        mThanksButtonView = view.findViewById(R.id.marketplaceThanksButton);
    }

    private void confViews() {
        mLetMeKnowButtonView.setOnClickListener(this);
        mThanksButtonView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.marketPlaceLetMeKnowButton:
                sendInfoToBackend();
                break;
            case R.id.marketplaceThanksButton:
                getViewManager().onClose();
                break;
        }
    }

    private void sendInfoToBackend() {
        // If the cached status is already "A", no request is made; the user sees the same success
        // toast and close as after a successful post.
        if("A".equals(QuameraApplication.getBusinessDetails(getContextActivity()).getPromotionStatus())) {
            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.sent));
            getViewManager().onCloseWithResult(BoostNotAvailableFragment.this, Activity.RESULT_OK, null, MarketingFragment.class);
        } else {

            showProgressDialog();

            final MarketplacePromotionStatusPostRequest marketplacePromotionStatusPostRequest = QuameraApplication.getRetrofit().create(MarketplacePromotionStatusPostRequest.class);
            // Posts the "A" status for the current business. The outcome is handled in the
            // callback below.
            QuameraApplication.getConnectionHandlerAsync().addRequest(marketplacePromotionStatusPostRequest.post(QuameraApplication.getBusinessId(), new PromotionStatus("A")), new RequestResultListener() {
                @Override
                public void onRequestResultReady(BaseResponse response) {
                    hideProgressDialog();

                    // A null response leaves the screen open with no message.
                    if (response == null) {
                        return;
                    }
                    // The toast, cache update and navigation run on the UI thread.
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                                return;
                            }
                            // Updating the cached business details means the next tap takes the
                            // shortcut above and sends no repeat request.
                            QuameraApplication.getBusinessDetails(getContextActivity()).setPromotionStatus("A");
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.sent));
                            getViewManager().onCloseWithResult(BoostNotAvailableFragment.this, Activity.RESULT_OK, null, MarketingFragment.class);
                        }
                    });
                }

            });
        }
    }

    private void sendMarketplaceStageToBackend() {
        final MarketplaceStagePostRequest marketplaceStagePostRequest = QuameraApplication.getRetrofit().create(MarketplaceStagePostRequest.class);
        // The null listener means the response to this stage update is ignored.
        QuameraApplication.getConnectionHandlerAsync().addRequest(marketplaceStagePostRequest.post(QuameraApplication.getBusinessId(), new MarketplaceStage("waitinglist")), null);
    }
}
