/*
 * Shows one portfolio photo as a generated flyer and lets the user share it to an app picked in
 * the radio buttons. On view creation it reads its arguments, wires listeners and polls the server
 * for the image with the given id. It retries every two seconds until the image string is present
 * or the retries run out, then hands the image to the flyer view, whose bitmap-loaded callback
 * hides the progress dialog and reveals the layout. Continue either navigates back or passes the
 * flyer bitmap to ShareUtils. The share listener records the target package and sets a flag that
 * onResume consumes to report the share and open the success screen after a short delay.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentPortfolioPhotoShareBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.ShareUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.DigitalFlyerView;
import net.quamera.business.views.header.TextHeaderView;

public class PortfolioPhotoShareFragment extends BaseFragment {

    /** Request code that represent a request to this Fragment. */
    public static final int REQUEST_CODE_PORTFOLIO_PHOTO_SHARE = 292;

    /** Argument key that cover id of shared photo */
    private static final String ARGUMENT_PHOTO_ID_KEY = "photo_id";
    /** Argument key that cover mode */
    private static final String ARGUMENT_MODE_KEY = "mode";
    /** Argument key that cover if was created as new one */
    private static final String ARGUMENT_IS_NEW_PHOTO_KEY = "is_new_photo";
    /** Argument key that cover fragment that should be load after back press */
    private static final String ARGUMENT_FRAGMENT_TO_GO_BACK_CLASS_KEY = "fragment_to_go_back_class";
    /** Argument key that cover way of adding. */
    private static final String ARGUMENT_EVENT_SHARE_ITEM_WAY_OF_ADDING_KEY = "event_share_item_way_of_adding";

    /** Binding objects */
    private FragmentPortfolioPhotoShareBinding mBinding;

    /** Photo id */
    private int mPhotoId;

    /** Mode of portfolio fragment */
    private PortfolioFragment.Mode mMode;

    /** Flag if photo was added as new one */
    private boolean mIsNewPhoto;

    /** Flag if share success should be shown when fragment resumes */
    private boolean mShowSuccessInOnResume;

    /** Store app to share package name to use it in SegmentHelper */
    private String mAppToSharePackageName;

    /** Event share item way of adding */
    private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;

    /** Fragment class to which come back when back clicked (listener or back button) */
    private Class<? extends Fragment> mFragmentToGoBackClass;

    /** On click listener. */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the continue button is handled. Choosing the NOT medium means the user declines
            // to share, so it navigates exactly as a back press would.
            if (view.getId() == mBinding.continueButton.getId()) {
                ShareUtils.AppType appType = mBinding.shareRadioButtonsView.getSelectedShareMedium();
                if (ShareUtils.AppType.NOT.equals(appType)) {
                    onBackRequested();
                } else {
                    // The flyer bitmap is generated at click time, so it reflects whatever image
                    // the flyer view holds at that moment.
                    ShareUtils.shareOn(getContextActivity(), PortfolioPhotoShareFragment.this, mBinding.shareRadioButtonsView.getSelectedShareMedium(), mShareListener, null, mBinding.photoImageView.generateDigitalFlyerBitmap(), null);
                }
            }
        }
    };

    /** Share listener */
    private ShareUtils.ShareListener mShareListener = new ShareUtils.SimpleShareListener() {

        @Override
        public ShareUtils.ShareOnOtherTexts getShareOnOtherTexts() {
            // Uses the plain share text when no subdomain is set, otherwise the subdomain variant
            // with the subdomain formatted into it.
            String shareText = StringUtils.isNullOrEmpty(QuameraApplication.getSubdomain()) ?
                    getContextString(R.string.portfolio_share_text) : String.format(getContextString(R.string.portfolio_share_text_subdomain), QuameraApplication.getSubdomain());
            return new ShareUtils.ShareOnOtherTexts(shareText, getContextString(R.string.portfolio_share_subject),
                    getContextString(R.string.portfolio_share_chooser));
        }

        @Override
        public void onShareProcessSuccess(ShareUtils.AppType appType) {
            // For OTHER the package comes from onShareOnOtherMediumChosen, so it is not
            // overwritten here.
            if (!ShareUtils.AppType.OTHER.equals(appType)) {
                mAppToSharePackageName = appType.getPackageName();
            }
            // Success is not acted on here. onResume picks up the flag once this fragment is back
            // in front.
            mShowSuccessInOnResume = true;
        }

        @Override
        public void onShareOnOtherMediumChosen(String appPackageName) {
            mAppToSharePackageName = appPackageName;
        }
    };

    /** Listener that handle result of BusinessImagesRequest */
    private RequestResultListener mBusinessImageRequestResultListener = new RequestResultListener() {

        // The retry counter lives in the listener, so it is shared by every poll this fragment
        // makes. Ten retries at two seconds each give about twenty seconds of waiting, plus
        // request time, before the screen closes.
        private final int MAX_RETRY_COUNT = 10;
        private int mRetryCount = 0;

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null && !response.hasException()) {
                BusinessImagesResponse businessImagesResponse = (BusinessImagesResponse) response;
                // The image counts as ready only when the first element exists, its id equals
                // mPhotoId and its image string is non-empty. An empty list, a different id or a
                // blank image string all take the retry branch.
                if (businessImagesResponse.getBusinessImages() != null && !businessImagesResponse.getBusinessImages().isEmpty() && businessImagesResponse.getBusinessImages().get(0) != null
                        && businessImagesResponse.getBusinessImages().get(0).getImageId() != null && businessImagesResponse.getBusinessImages().get(0).getImageId().equals(mPhotoId)
                        && !StringUtils.isNullOrEmpty(businessImagesResponse.getBusinessImages().get(0).getImage())) { // image is done
                    final BusinessImage businessImage = businessImagesResponse.getBusinessImages().get(0);
                    // Views are touched only on the UI thread. The progress dialog stays up until
                    // the flyer view reports its bitmap as loaded.
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.photoImageView.setPortfolioPhotoAndUpdate(businessImage);
                        }
                    });
                } else { // image not ready yet, retry or close

                    // Example: the first not-ready response raises the count to 1 and polls again
                    // after two seconds. The eleventh not-ready response finds the count at 10 and
                    // closes the screen instead.
                    if (mRetryCount < MAX_RETRY_COUNT) {
                        mRetryCount++;
                        // Each retry goes back through getBusinessImage, which shows the progress
                        // dialog again before queuing the request.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBusinessImage();
                            }
                        }, 2 * DateUtils.SECOND_IN_MILLIS);
                    } else {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getViewManager().onClose();
                            }
                        });
                    }
                }
            } else {
                // A null or failed response stops polling. A toast appears only if there is a
                // response to read an error from.
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                        hideProgressDialog();
                        // Resetting the count gives any later call to getBusinessImage the full
                        // ten retries again.
                        mRetryCount = 0;
                    }
                });
            }
        }
    };

    /** Listener that is used Digital Flyer View to be notified about loading bitmap */
    private DigitalFlyerView.DigitalFlyerViewListener mDigitalFlyerViewListener = new DigitalFlyerView.DigitalFlyerViewListener() {
        @Override
        public void onTextClicked() { }
        @Override
        public void onBitmapLoaded() {
            hideProgressDialog();
            // The main layout stays hidden until the flyer bitmap exists, so the user never sees
            // an empty flyer.
            mBinding.mainLayout.setVisibility(View.VISIBLE);
        }
    };

    /** Listener that listen clicks on header */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackRequested();
        }

        @Override
        public void onRightObjClicked() { }
    };

    /** On offset changed listener */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float alpha;
            // verticalOffset is 0 when expanded and negative while collapsing. With a range of
            // 300, an offset of -150 gives 0.5 and -300 gives 0. A zero range would divide by
            // zero, so it maps to fully opaque.
            if (appBarLayout.getTotalScrollRange() == 0) {
                alpha = 1;
            } else {
                if (-verticalOffset > appBarLayout.getTotalScrollRange()) {
                    alpha = 0;
                } else {
                    alpha = (float) verticalOffset / (float) appBarLayout.getTotalScrollRange() + 1f;
                }
            }
            mBinding.photoImageView.setAlpha(alpha);
            mBinding.backIconWhite.setAlpha(alpha);
            mBinding.headerTitleWhiteView.setAlpha(alpha);
            mBinding.shareLayoutTopLine.setAlpha(alpha);

            // The shadow fades on the same curve but never exceeds half opacity.
            mBinding.topShadow.setAlpha(alpha * 0.5f);

            // The collapsed header uses the complement, so its icon and title fade in as the
            // expanded views fade out.
            mBinding.header.setLeftImageAlpha(1 - alpha);
            mBinding.header.setTitleAlpha(1 - alpha);
        }
    };

    /**
     *
     * @param photoId photo id of shared photo
     * @param mode mode of portfolio fragment
     * @param isNewPhoto flag if was created as new one
     * @param fragmentToGoBackClass fragment class to which come back when back clicked (listener or back button) 
     * @param eventShareItemWayOfAdding way of adding item to share
     * @return PortfolioPhotoShareFragment new instance of PortfolioPhotoShareFragment with set data.
     */
    public static PortfolioPhotoShareFragment newInstance(int photoId,
                                                          PortfolioFragment.Mode mode, 
                                                          boolean isNewPhoto,
                                                          Class<? extends Fragment> fragmentToGoBackClass,
                                                          SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding) {
        PortfolioPhotoShareFragment instance = new PortfolioPhotoShareFragment();
        // The request code is attached with a null target fragment.
        instance.setTargetFragment(null, REQUEST_CODE_PORTFOLIO_PHOTO_SHARE);

        // All state travels in the arguments bundle, and initData reads it back with the same
        // keys.
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PHOTO_ID_KEY, photoId);
        arguments.putSerializable(ARGUMENT_MODE_KEY, mode);
        arguments.putBoolean(ARGUMENT_IS_NEW_PHOTO_KEY, isNewPhoto);
        arguments.putSerializable(ARGUMENT_FRAGMENT_TO_GO_BACK_CLASS_KEY, fragmentToGoBackClass);
        arguments.putSerializable(ARGUMENT_EVENT_SHARE_ITEM_WAY_OF_ADDING_KEY, eventShareItemWayOfAdding);

        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to ShareUtils so it can handle the case where the chosen share app
        // is not installed.
        ShareUtils.handleAppToShareNotInstalledActivityResult(getContextActivity(), requestCode, resultCode, data, mShareListener);
    }

    @Override
    public boolean onBackRequested() {
        // A new photo always returns to PortfolioFragment with RESULT_OK. Otherwise the result
        // code is 0. The screen goes to PortfolioPhotoFragment only when that is the stored back
        // class; any other class, including null, falls back to PortfolioFragment.
        if (mIsNewPhoto) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null, PortfolioFragment.class);
        } else {
            getViewManager().onCloseWithResult(this, 0, null, PortfolioPhotoFragment.class.equals(mFragmentToGoBackClass) ? 
                    PortfolioPhotoFragment.class :
                    PortfolioFragment.class);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShowSuccessInOnResume) {
            // The flag is cleared before posting, so a second resume does not report the share
            // twice. The 500 ms delay lets the share window dismiss first.
            mShowSuccessInOnResume = false;
            // Wait until share process window dismiss, because of different time between success share on e.g. third party apps and share process window dismiss.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SegmentHelper.reportShareItemFinished(getContextActivity(), SegmentHelper.EventShareItemType.PORTFOLIO, mAppToSharePackageName, mEventShareItemWayOfAdding, null, null);
                    // The Instagram flag is true only when the recorded package equals Instagram's
                    // package name.
                    getViewManager().onPortfolioPhotoShareSuccessRequested(mIsNewPhoto, ShareUtils.AppType.INSTAGRAM.getPackageName().equals(mAppToSharePackageName), mFragmentToGoBackClass,
                            SegmentHelper.EventShareItemType.PORTFOLIO, mEventShareItemWayOfAdding);
                }
            }, 500);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_photo_share, container, false);
        // initData must run first: confViews reads mMode and mIsNewPhoto, and getBusinessImage
        // reads mPhotoId.
        initData();
        confViews();
        getBusinessImage();

        // Any pending watermark registration notification is cancelled once this screen opens.
        if (QuameraApplication.isWatermarkRegistrationPushScheduled()) {
            LocalAlarmsReceiver.unScheduleWatermarkNotification(getContextActivity());
        }

        // The share-started event is reported on every view creation, including recreations.
        SegmentHelper.reportShareItemStarted(getContextActivity(), SegmentHelper.EventShareItemType.PORTFOLIO, mEventShareItemWayOfAdding, null);

        return mBinding.getRoot();
    }

    private void initData() {
        mPhotoId = getArguments().getInt(ARGUMENT_PHOTO_ID_KEY);
        mMode = (PortfolioFragment.Mode) getArguments().getSerializable(ARGUMENT_MODE_KEY);
        mIsNewPhoto = getArguments().getBoolean(ARGUMENT_IS_NEW_PHOTO_KEY);
        mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable(ARGUMENT_EVENT_SHARE_ITEM_WAY_OF_ADDING_KEY);
        // The back class was stored as a Serializable, so it is cast back without a type check.
        mFragmentToGoBackClass = (Class<? extends Fragment>) getArguments().getSerializable(ARGUMENT_FRAGMENT_TO_GO_BACK_CLASS_KEY);
    }

    /**
     * Configures initial, default views' state.
     */
    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mBinding.appBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        mBinding.continueButton.setOnClickListener(mOnClickListener);
        // The "do not share" option appears only for a new photo in PORTFOLIO mode.
        mBinding.shareRadioButtonsView.setShareNotButtonVisibility(PortfolioFragment.Mode.PORTFOLIO.equals(mMode) && mIsNewPhoto ? View.VISIBLE : View.GONE);
        mBinding.photoImageView.setDigitalFlyerViewListener(mDigitalFlyerViewListener);
    }

    /**
     * Creates and adds to request queue [BusinessImagesRequest]
     */
    private void getBusinessImage() {
        // The dialog is hidden later by the flyer bitmap callback or by the error branch of the
        // result listener.
        showProgressDialog();

        BusinessImagesRequest request = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), mPhotoId, 0), mBusinessImageRequestResultListener);
    }
}
