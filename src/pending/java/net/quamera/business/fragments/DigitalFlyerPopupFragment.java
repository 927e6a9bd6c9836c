/*
 * Shows a popup described by the DigitalFlyerPopup passed in the arguments. Its title, description
 * and button text fill the layout. Depending on the event type and ids, it either shows a review
 * image or fetches a digital flyer to preview. The flyer path is asynchronous: getDigitalFlyer
 * queues a request, and its listener stores the headers and the matching background. The listener
 * then renders the matching text on the UI thread, or for review-type flyers chains a second
 * request for the review before rendering. Continue, skip and back all end in closeDialog, which
 * hands the popup back with OK or CANCELED.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentDigitalFlyerPopupBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetDigitalFlyerRequest;
import net.quamera.business.lib.connection.request.business.GetReviewRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.DigitalFlyerResponse;
import net.quamera.business.lib.connection.response.business.ReviewResponse;
import net.quamera.business.lib.data.DigitalFlyerPopup;
import net.quamera.business.lib.data.DigitalFlyerPopupEventType;
import net.quamera.business.lib.data.business.DigitalFlyerBackground;
import net.quamera.business.lib.data.business.DigitalFlyerDetailed;
import net.quamera.business.lib.data.business.DigitalFlyerHeadersData;
import net.quamera.business.lib.data.business.DigitalFlyerText;
import net.quamera.business.lib.data.business.DigitalFlyerType;
import net.quamera.business.lib.data.business.IdObject;
import net.quamera.business.utils.UiUtils;

public class DigitalFlyerPopupFragment extends BaseFragment {

    /**
     * Inflated in onCreateView and read later by the click and request listeners, so those
     * listeners assume the view has been created.
     */
    private FragmentDigitalFlyerPopupBinding mBinding;

    private DigitalFlyerPopup mDigitalFlyerPopup;
    /**
     * Set by mDigitalFlyerRequestResultListener and read by loadDigitalFlyer; both this and the
     * background must be stored before any loadDigitalFlyer call, which the listener's order of
     * steps ensures.
     */
    private DigitalFlyerHeadersData mDigitalFlyerHeadersData;
    private DigitalFlyerBackground mDigitalFlyerBackground;

    public static DigitalFlyerPopupFragment newInstance(final DigitalFlyerPopup digitalFlyerPopup) {
        final DigitalFlyerPopupFragment fragmentInstance = new DigitalFlyerPopupFragment();
        // Sets request code 309 with no target fragment.
        fragmentInstance.setTargetFragment(null, 309);

        final Bundle args = new Bundle();
        // The same key is read back in initData and reused for the result intent in closeDialog.
        args.putSerializable("digital_flyer_popup", digitalFlyerPopup);
        fragmentInstance.setArguments(args);

        return fragmentInstance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached to the container here; the binding root is returned at the end of this
        // method.
        this.mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_flyer_popup, container, false);

        // Initialize data
        this.initData();
        // Configure views
        this.confViews();

        // The bottom menu stays hidden while the popup is shown; closeDialog restores it through
        // onRefreshDownMenuVisibility.
        this.getViewManager().onSetDownMenuVisibility(View.GONE);
        // mDigitalFlyerPopup is only available after initData above, so initData must run before
        // this block.
        if (this.mDigitalFlyerPopup != null) {
            this.mBinding.introImageView.setVisibility(View.GONE);
            this.mBinding.firstText.setText(this.mDigitalFlyerPopup.getTitle());
            this.mBinding.secondText.setText(this.mDigitalFlyerPopup.getDescription());
            this.mBinding.continueButton.setText(this.mDigitalFlyerPopup.getButtonText());
            // A five-star review event without a flyer id only reveals the static review image.
            // Otherwise the flyer is fetched only when the flyer, background and text ids are all
            // non-null. If any of them is missing, just the three texts are shown.
            if (DigitalFlyerPopupEventType.FIVE_STAR_REVIEW.equals(this.mDigitalFlyerPopup.getEventType()) && this.mDigitalFlyerPopup.getDigitalFlyerId() == null) {
                this.mBinding.reviewImageView.setVisibility(View.VISIBLE);
            } else if (this.mDigitalFlyerPopup.getDigitalFlyerId() != null && this.mDigitalFlyerPopup.getDigitalFlyerBackgroundId() != null && this.mDigitalFlyerPopup.getDigitalFlyerTextId() != null) {
                this.getDigitalFlyer();
            }
        }

        return this.mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Back behaves like the skip button, closing with RESULT_CANCELED.
        closeDialog(Activity.RESULT_CANCELED);
        return false;
    }

    // ======================== Methods: initialization =============================================

    /**
     * Initializes fragment data.
     */
    private void initData() {
        // Get from arguments
        this.mDigitalFlyerPopup = (DigitalFlyerPopup) getArguments().getSerializable("digital_flyer_popup");
    }

    /**
     * Configures views.
     */
    private void confViews() {
        // Both buttons share one listener, which tells them apart by view id.
        this.mBinding.continueButton.setOnClickListener(this.mOnClickListener);
        this.mBinding.skipButton.setOnClickListener(this.mOnClickListener);
    }

    // ======================== Listeners & Callbacks ===============================================

    /**
     * Get Digital Flyer.
     */
    private final RequestResultListener mDigitalFlyerRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            // Hidden before any check, so every outcome, even a null response, ends the spinner
            // started in getDigitalFlyer; a separate spinner is started below for the review
            // request.
            hideProgressDialog();

            if (baseResponse != null) {
                if (baseResponse.hasException()) {
                    // Toast display is posted to the UI thread through the activity.
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        }
                    });
                } else {
                    // The cast relies on this listener being registered only for the
                    // GetDigitalFlyerRequest in getDigitalFlyer.
                    final DigitalFlyerDetailed digitalFlyerDetailed = ((DigitalFlyerResponse) baseResponse).getDigitalFlyer();
                    if (digitalFlyerDetailed != null) {
                        // Headers are stored even if no background or text matches later, in which
                        // case nothing is rendered.
                        mDigitalFlyerHeadersData = digitalFlyerDetailed.getHeadersData();

                        if (digitalFlyerDetailed.getBackgrounds() != null && !digitalFlyerDetailed.getBackgrounds().isEmpty()) {
                            // Picks the background whose id equals the popup's background id; if
                            // none matches, the flyer view stays hidden.
                            mDigitalFlyerBackground = IdObject.findObjectById(mDigitalFlyerPopup.getDigitalFlyerBackgroundId(), digitalFlyerDetailed.getBackgrounds(), false);

                            if (mDigitalFlyerBackground != null) {
                                // Review-type flyers take their text from a review fetched by the
                                // popup's text id instead of from the flyer's own text list.
                                if (DigitalFlyerType.REVIEWS.equals(digitalFlyerDetailed.getType())) {
                                    if (mDigitalFlyerPopup.getDigitalFlyerTextId() != null) {
                                        // This spinner is hidden in mReviewRequestResultListener.
                                        showProgressDialog();
                                        final GetReviewRequest getReviewRequest = QuameraApplication.getRetrofit().create(GetReviewRequest.class);
                                        QuameraApplication.getConnectionHandlerAsync().addRequest(
                                                getReviewRequest.get(QuameraApplication.getBusinessId(), mDigitalFlyerPopup.getDigitalFlyerTextId()), mReviewRequestResultListener
                                        );
                                    }
                                } else if (digitalFlyerDetailed.getTexts() != null && !digitalFlyerDetailed.getTexts().isEmpty()) {
                                    // Picks the flyer text whose id equals the popup's text id;
                                    // with no match nothing is rendered.
                                    final DigitalFlyerText digitalFlyerText = IdObject.findObjectById(mDigitalFlyerPopup.getDigitalFlyerTextId(), digitalFlyerDetailed.getTexts(), false);

                                    if (digitalFlyerText != null) {
                                        getContextActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Load Digital Flyer
                                                loadDigitalFlyer(digitalFlyerDetailed.getType(), digitalFlyerText);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Get Review.
     */
    private final RequestResultListener mReviewRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            // All handling, including hiding the spinner, runs on the UI thread because it touches
            // views.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (baseResponse != null) {
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        } else {
                            // The cast relies on this listener being used only for the
                            // GetReviewRequest queued by the flyer listener.
                            final ReviewResponse response = (ReviewResponse) baseResponse;
                            if (response.getReview() != null) {
                                // Load Digital Flyer
                                loadDigitalFlyer(DigitalFlyerType.REVIEWS, new DigitalFlyerText(response.getReview()));
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Generic OnClick listener.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Dispatches on view id; a click from any other view does nothing.
            if (view.getId() == mBinding.continueButton.getId()) {
                closeDialog(Activity.RESULT_OK);
            } else if (view.getId() == mBinding.skipButton.getId()) {
                closeDialog(Activity.RESULT_CANCELED);
            }
        }
    };

    // ======================== Methods: data handling ==============================================

    /**
     * Get Digital Flyer.
     */
    private void getDigitalFlyer() {
        // The spinner is hidden as the first step of mDigitalFlyerRequestResultListener.
        showProgressDialog();
        final GetDigitalFlyerRequest getDigitalFlyerRequest = QuameraApplication.getRetrofit().create(GetDigitalFlyerRequest.class);
        // The flyer id is unboxed with intValue; onCreateView calls this method only after
        // checking that the id is non-null.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                getDigitalFlyerRequest.get(QuameraApplication.getBusinessId(), this.mDigitalFlyerPopup.getDigitalFlyerId().intValue()), this.mDigitalFlyerRequestResultListener
        );
    }

    /**
     * Uses the headers and background stored by the flyer listener, so it is called only after
     * they are set. Both callers post it to the UI thread.
     */
    private void loadDigitalFlyer(final DigitalFlyerType digitalFlyerType, final DigitalFlyerText digitalFlyerText) {
        this.mBinding.digitalFlyerView.setVisibility(View.VISIBLE);
        this.mBinding.digitalFlyerView.setDigitalFlyerBackgroundAndTextAndUpdateView(digitalFlyerType, this.mDigitalFlyerHeadersData, this.mDigitalFlyerBackground, digitalFlyerText);
    }

    // ======================== Methods: actions ====================================================

    private void closeDialog(final int result) {
        final Intent intent = new Intent();
        // The popup is returned under the same key it arrived with, so the receiver can tell which
        // popup was closed.
        intent.putExtra("digital_flyer_popup", this.mDigitalFlyerPopup);
        // Restores the bottom menu hidden in onCreateView before handing the result to the view
        // manager.
        this.getViewManager().onRefreshDownMenuVisibility();
        this.getViewManager().onCloseWithResult(this, result, intent);
    }
}
