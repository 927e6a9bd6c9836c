/*
 * Shows the business's inspiration-category images in a paged grid and, depending on the mode,
 * lets the user open, share or pick a photo, or add a new one. Building the view starts a chain of
 * asynchronous requests: the logo image, then the business categories, then page 1 of images. The
 * logo listener always starts the categories request, and the categories listener requests images
 * only when business details are available. The mode comes from the arguments and later changes
 * through the share banner, the back press and one activity result; assignMode redraws the header,
 * banner and bottom menu to match it. mImages is shared between the paging listener, assignMode
 * and the grid adapter.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.ImagesGridAdapter;
import net.quamera.business.fragments.dialogs.PopupDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.GetBusinessCategoriesRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.GetCategoriesResponse;
import net.quamera.business.lib.data.DigitalFlyerPopupEventType;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ShareBannerView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;

public class PortfolioFragment extends BaseFragment {
    /**
     * Current mode: picks the header title, banner visibility, what an image click does and which
     * photo listener handles activity results.
     */
    private Mode mMode;
    /**
     * Set only in initData when the fragment starts in PORTFOLIO mode, so back from SHARE_CHOOSER
     * returns to the portfolio instead of closing.
     */
    private boolean mStartedWithPortfolioMode;
    private Class<? extends Fragment> mFragmentToGoBackClass;
    /**
     * Images loaded so far across pages; null until a first page arrives and again after an empty
     * result or a page-1 reload.
     */
    private List<BusinessImage> mImages;
    private View mEmptyLayout;
    private UpdateOnScrollRecyclerView mRecyclerView;
    private ImagesGridAdapter mImagesGridAdapter;
    /**
     * First LOGO-category image from getLogo, handed to the photo detail screen; stays null if
     * none is found or the request fails.
     */
    private BusinessImage mLogoImage;
    /**
     * Only the categories whose ids the stored business details list; passed to the photo detail
     * and new-photo edit screens.
     */
    private List<Category> mCategories;
    /**
     * Set to 1 when the library source is picked and 0 for the camera; the "other" source leaves
     * it unchanged, and it is null before any pick.
     */
    private Integer mPhotoSource;
    private TextHeaderView mHeaderView;
    private ShareBannerView mShareBannerView;
    private View mEmptyAddPhotoLayout;
    /**
     * Read with getInt, so it is 0 when the argument is absent; any nonzero value forces the
     * digital flyer mode in initData.
     */
    private int mPortfolioPhotosDigitalFlyerId;
    private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;
    private DigitalFlyerPopupEventType mDigitalFlyerPopupEventType;

    /**
     * Takes the first image whose category equals LOGO and stops scanning there.
     */
    private RequestResultListener mLogoBusinessImagesResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            if (response != null && !response.hasException()) {
                BusinessImagesResponse businessImagesResponse = (BusinessImagesResponse) response;
                List<BusinessImage> images = businessImagesResponse.getBusinessImages();
                if (images != null) {
                    for (BusinessImage image : images) {
                        if (ImageCategory.LOGO.equals(image.getCategory())) {
                            mLogoImage = image;
                            break;
                        }
                    }
                }
            }
            // Outside the success check, so a null or failed logo response still goes on to load
            // categories and images.
            getCategories();
        }
    };

    private RequestResultListener mBusinessImagesResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Every branch touches views, so the whole handling is posted to the UI thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHeaderView.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            BusinessImagesResponse businessImagesResponse = (BusinessImagesResponse) response;
                            // The result counts as non-empty only if the reported total is nonzero
                            // and the returned list also has items.
                            if (businessImagesResponse.getImagesCount() != 0 &&
                                    businessImagesResponse.getBusinessImages() != null &&
                                    !businessImagesResponse.getBusinessImages().isEmpty()) {
                                mEmptyLayout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Null here means a first page, because getBusinessImages clears
                                // mImages for page 1. Later pages are appended. Example: a total
                                // of 45 with pages of 20 gives a first call with 45 and 20, then a
                                // notify call with 45 and 40.
                                if (mImages == null) {
                                    mImages = businessImagesResponse.getBusinessImages();
                                    mRecyclerView.configureOnScrollUpdates(true, 3,
                                            businessImagesResponse.getImagesCount(), mImages.size(), mUpdateOnScrollListener);
                                } else {
                                    mImages.addAll(businessImagesResponse.getBusinessImages());
                                    mRecyclerView.notifyItemsLoaded(businessImagesResponse.getImagesCount(), mImages.size());
                                }
                            } else {
                                // An empty result clears the list and the paging state, so the
                                // next load starts again as a first page.
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                mImages = null;
                                mRecyclerView.resetState();
                            }
                            // The adapter may receive null; assignMode then uses the updated
                            // mImages to decide whether the share banner shows.
                            mImagesGridAdapter.setItems(mImages);
                            assignMode();
                        }
                    }
                }
            });
        }
    };

    /**
     * Scroll paging loads the next page without a progress dialog.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
            getBusinessImages(page, false);
        }
    };

    private RequestResultListener mCategoriesRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response == null) {
                hideProgressDialog();
            } else if (response.hasException()) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        UiUtils.showToastFromException(getContextActivity(), response);
                    }
                });
            } else {
                GetCategoriesResponse getCategoriesResponse = (GetCategoriesResponse) response;
                // Without business details the category filter cannot run, so no images are
                // requested; the header is shown and progress hidden instead.
                if (QuameraApplication.getBusinessDetails(getContextActivity()) != null) {
                    List<Integer> businessCategoriesIds = QuameraApplication.getBusinessDetails(getContextActivity()).getCategoriesIds();
                    List<Category> categories = getCategoriesResponse.getCategories();
                    mCategories = new ArrayList<>();
                    if (categories != null) {
                        for (Category category : categories) {
                            // Keeps categories by id membership. Example: business ids [2, 5] and
                            // response categories 1 to 6 keep only 2 and 5.
                            if (businessCategoriesIds.contains(category.getId())) {
                                mCategories.add(category);
                            }
                        }
                    }
                    // Page 1 with progress resets mImages and completes the load chain.
                    getBusinessImages(1, true);
                } else {
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHeaderView.setVisibility(View.VISIBLE);
                            hideProgressDialog();
                        }
                    });
                }
            }
        }
    };

    /**
     * Left header control closes the screen; the right one opens the photo source picker.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
            onPhotoSourcePickerRequested(false);
        }
    };

    /**
     * Tapping the empty layout's add-photo area acts exactly like the header's right control.
     */
    private View.OnClickListener mOnEmptyLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };

    /**
     * Grid items carry their BusinessImage in the view tag; items without an image id are ignored.
     */
    private View.OnClickListener mOnImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof BusinessImage) {
                BusinessImage item = (BusinessImage) v.getTag();
                if (item.getImageId() != null) {
                    if (Mode.SHARE_CHOOSER.equals(mMode)) {
                        getViewManager().onPortfolioPhotoShareRequested(item.getImageId(), mMode, false, mFragmentToGoBackClass, mEventShareItemWayOfAdding);
                    } else if (Mode.CHOOSE_PHOTO.equals(mMode)) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("selected_image", item);
                        // Returns the picked image with resultCode -1, the value of
                        // Activity.RESULT_OK, to the fragment class to go back to.
                        getViewManager().onCloseWithResult(PortfolioFragment.this, -1, returnIntent, mFragmentToGoBackClass);
                    } else if (Mode.CHOOSE_PHOTO_FOR_DIGITAL_FLYER_PORTFOLIO_CATEGORY.equals(mMode)) {
                        getViewManager().onDigitalFlyerForPortfolioPhotosRequested(mPortfolioPhotosDigitalFlyerId, null, item, mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);
                    } else {
                        // PORTFOLIO mode, or any other mode not matched above, opens the photo
                        // detail with the logo and filtered categories.
                        getViewManager().onPortfolioPhotoRequested(false, item.getImageId(), mLogoImage, mCategories);
                    }
                }
            }
        }
    };

    /**
     * Switches to share chooser and records the banner as the origin for the share event.
     */
    private ShareBannerView.ShareBannerListener mShareBannerListener = new ShareBannerView.ShareBannerListener() {
        @Override
        public void onShareClicked() {
            mMode = Mode.SHARE_CHOOSER;
            mEventShareItemWayOfAdding = SegmentHelper.EventShareItemWayOfAdding.PORTFOLIO_BANNER;
            assignMode();
        }
    };

    /**
     * Stores mode, return class and share origin as arguments, with target request code 264 and no
     * target fragment.
     */
    public static PortfolioFragment newInstance(Mode mode,
                                                Class<? extends Fragment> fragmentToGoBackClass,
                                                SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding) {
        PortfolioFragment fragment = new PortfolioFragment();
        fragment.setTargetFragment(null, 264);
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);
        args.putSerializable("fragment_to_go_back_class", fragmentToGoBackClass);
        args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No mode argument is stored; initData derives the digital flyer mode from a nonzero id.
     */
    public static PortfolioFragment newInstanceForDigitalFlyerPortfolioCategory(int portfolioPhotosDigitalFlyerId,
                                                                                SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding,
                                                                                DigitalFlyerPopupEventType digitalFlyerPopupEventType) {
        PortfolioFragment fragment = new PortfolioFragment();
        fragment.setTargetFragment(null, 264);
        Bundle args = new Bundle();
        args.putInt("portfolio_photos_digital_flyer_id", portfolioPhotosDigitalFlyerId);
        args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
        args.putSerializable("digital_flyer_popup_event_type", digitalFlyerPopupEventType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selected by getProperImageCaptureListener for CHOOSE_PHOTO and digital flyer modes.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener mChoosePhotoImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, false, AdjustBusinessImageFragment.Mode.ModePhotoWithAddToPortfolioCheckbox, false) {
        @Override
        public void onImageReady(String imagePath) {
            // CHOOSE_PHOTO returns the new file path to the caller; otherwise this listener is
            // serving the digital flyer mode and opens the flyer with the path.
            if (Mode.CHOOSE_PHOTO.equals(mMode)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("new_image_path", imagePath);
                getViewManager().onCloseWithResult(PortfolioFragment.this, -1, returnIntent, mFragmentToGoBackClass);
            } else {
                getViewManager().onDigitalFlyerForPortfolioPhotosRequested(mPortfolioPhotosDigitalFlyerId, imagePath, null, mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);
            }
        }

        @Override
        public void onImageFailed() {

        }
    };

    /**
     * Used in PORTFOLIO and SHARE_CHOOSER modes; records the chosen source before opening the
     * new-photo editor.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener mImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, false, AdjustBusinessImageFragment.Mode.ModePortfolioPhoto, false) {
        @Override
        public void onSourcePickerLibrarySelected() {
            super.onSourcePickerLibrarySelected();
            mPhotoSource = 1;
        }

        @Override
        public void onSourcePickerCameraSelected() {
            super.onSourcePickerCameraSelected();
            mPhotoSource = 0;
        }

        @Override
        public void onSourcePickerOtherSelected() {
            super.onSourcePickerOtherSelected();
        }

        @Override
        public void onImageReady(String imagePath) {
            // Passes the current mode and share origin on, so the editor can continue a share
            // started from this screen.
            getViewManager().onPortfolioPhotoEditForNewRequested(imagePath, mCategories, mPhotoSource, mMode,
                    mFragmentToGoBackClass, mEventShareItemWayOfAdding);
        }

        @Override
        public void onImageFailed() {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any mode but PORTFOLIO keeps the bottom menu hidden after returning from another screen.
        if (!Mode.PORTFOLIO.equals(mMode)) {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }
        // The photo result goes to the mode-specific listener first, before any reload below.
        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, getProperImageCaptureListener());
        if (requestCode == 266 || requestCode == 292 ||
                requestCode == 293) {
            // Code 293 goes back to PORTFOLIO mode even if the result was not OK.
            if (requestCode == 293) {
                mMode = Mode.PORTFOLIO;
                assignMode();
            }
            // For 266, 292 and 293 the grid reloads only on resultCode -1; 303 and 304 always
            // reload.
            if (resultCode == -1) {
                getBusinessImages(1, true);
            }
        } else if (requestCode == 304 || requestCode == 303) {
            getBusinessImages(1, true);
        }
    }

    @Override
    public boolean onBackRequested() {
        // Reverts to portfolio only when the screen started in it; otherwise closes with
        // resultCode 0. Returns false in both branches.
        if (mStartedWithPortfolioMode && Mode.SHARE_CHOOSER.equals(mMode)) {
            mMode = Mode.PORTFOLIO;
            assignMode();
        } else {
            getViewManager().onCloseWithResult(this, 0, null, null);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portfolio, container, false);
        // Arguments are read before views are set up so mode is known; getLogo starts the request
        // chain last, after every view its listeners touch exists.
        initData();
        findViews(view);
        confViews();
        getLogo();
        // Opening the portfolio cancels a pending watermark notification when one is scheduled.
        if (QuameraApplication.isWatermarkRegistrationPushScheduled()) {
            LocalAlarmsReceiver.unScheduleWatermarkNotification(getContextActivity());
        }
        return view;
    }

    private void initData() {
        if (getArguments() != null) {
            mMode = (Mode) getArguments().getSerializable("mode");
            mFragmentToGoBackClass = (Class<? extends Fragment>) getArguments().getSerializable("fragment_to_go_back_class");
            mPortfolioPhotosDigitalFlyerId = getArguments().getInt("portfolio_photos_digital_flyer_id");
            mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable("event_share_item_way_of_adding");
            mDigitalFlyerPopupEventType = (DigitalFlyerPopupEventType) getArguments().getSerializable("digital_flyer_popup_event_type");
        }

        // Overrides whatever mode argument was given.
        if (mPortfolioPhotosDigitalFlyerId != 0) {
            mMode = Mode.CHOOSE_PHOTO_FOR_DIGITAL_FLYER_PORTFOLIO_CATEGORY;
        }

        if (Mode.PORTFOLIO.equals(mMode)) {
            mStartedWithPortfolioMode = true;
        }
    }

    private void findViews(View view) {
        mShareBannerView = view.findViewById(R.id.portfolioShareBannerView);
        mHeaderView = view.findViewById(R.id.portfolioHeader);
        mEmptyLayout = view.findViewById(R.id.portfolioEmptyLayout);
        mEmptyAddPhotoLayout = view.findViewById(R.id.portfolioEmptyAddPhotoLayout);
        mRecyclerView = view.findViewById(R.id.portfolioRecyclerView);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mEmptyAddPhotoLayout.setOnClickListener(mOnEmptyLayoutClickListener);
        // The adapter is bound to the recycler view together with the image click listener.
        mImagesGridAdapter = ImagesGridAdapter.getInstance(getContextActivity(), mRecyclerView, mOnImageClickListener);
        mShareBannerView.setShareBannerListener(mShareBannerListener);
    }

    private void getLogo() {
        // The dialog is hidden by the categories or images listener, not by the logo listener.
        showProgressDialog();

        BusinessImagesRequest businessImagesRequest = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                businessImagesRequest.get(QuameraApplication.getBusinessId(), ImageCategory.LOGO), mLogoBusinessImagesResultListener);
    }

    private void getCategories() {
        showProgressDialog();

        GetBusinessCategoriesRequest getBusinessCategoriesRequest = QuameraApplication.getRetrofit().create(GetBusinessCategoriesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                getBusinessCategoriesRequest.get(QuameraApplication.getBusinessId(), 1, 1000), mCategoriesRequestResultListener);
    }

    private void getBusinessImages(int page, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }

        // Clearing mImages makes the result listener replace the list instead of appending to it.
        if (page == 1) {
            mImages = null;
        }
        BusinessImagesRequest businessImagesRequest = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                businessImagesRequest.get(QuameraApplication.getBusinessId(), ImageCategory.INSPIRATION, null, page, 20),
                mBusinessImagesResultListener);
    }

    private void assignMode() {
        if (Mode.PORTFOLIO.equals(mMode)) {
            // The share banner appears only when the portfolio has images.
            if (mImages != null && !mImages.isEmpty()) {
                mShareBannerView.showIfNotClosedYet();
            } else {
                mShareBannerView.setVisibility(View.GONE);
            }
            mHeaderView.setTitle(R.string.menu_my_work);
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
        } else if (Mode.SHARE_CHOOSER.equals(mMode)) {
            mShareBannerView.setVisibility(View.GONE);
            mHeaderView.setTitle(R.string.outbound_invitations_choose_photo);
            getViewManager().onSetDownMenuVisibility(View.GONE);
        } else {
            mShareBannerView.setVisibility(View.GONE);
            mHeaderView.setTitle(R.string.account_photo_portfolio);
            getViewManager().onSetDownMenuVisibility(View.GONE);

            // The hint is shown once, after a 500 ms delay. The conditions are checked again
            // inside the runnable because the fragment may be paused or covered during the delay,
            // and it is marked shown before the popup opens.
            if (mMode.equals(Mode.CHOOSE_PHOTO_FOR_DIGITAL_FLYER_PORTFOLIO_CATEGORY) && !QuameraApplication.wasDigitalFlyerPortfolioAddHintShown()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!QuameraApplication.wasDigitalFlyerPortfolioAddHintShown() && isResumed() && getViewManager().isFragmentOnTopOfStack(PortfolioFragment.this)) {
                            QuameraApplication.setDigitalFlyerPortfolioAddHintShown();
                            onInfoPopupDialogRequested(UiUtils.getViewLocationOnScreen(mHeaderView.getRightContent()),
                                    getContextString(R.string.digital_flyer_portfolio_add_title),
                                    getContextString(R.string.digital_flyer_portfolio_add_description),
                                    PopupDialogFragment.PointerVerticalPosition.TOP,
                                    getContextResources().getDimensionPixelOffset(R.dimen.offset_default),
                                    getContextActivity().getResources().getDimensionPixelSize(R.dimen.offset_xlarge),
                                    null);
                        }
                    }
                }, 500);
            }
        }
    }

    private RequestImageUtils.StandardPhotoActivityResultListener getProperImageCaptureListener() {
        // Picking modes return or use the image directly; other modes go through the new-photo
        // editor.
        if (Mode.CHOOSE_PHOTO.equals(mMode) || Mode.CHOOSE_PHOTO_FOR_DIGITAL_FLYER_PORTFOLIO_CATEGORY.equals(mMode)) {
            return mChoosePhotoImageCaptureListener;
        }
        return mImageCaptureListener;
    }

    public enum Mode {
        PORTFOLIO, SHARE_CHOOSER, CHOOSE_PHOTO, CHOOSE_PHOTO_FOR_DIGITAL_FLYER_PORTFOLIO_CATEGORY
    }
}
