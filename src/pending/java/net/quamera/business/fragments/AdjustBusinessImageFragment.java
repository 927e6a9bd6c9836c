/*
 * Shows a local image in a crop view so the user can frame it, then writes the cropped bitmap as a
 * PNG to a path chosen by the caller and closes with a result. newInstance packs every input into
 * the argument bundle. onCreateView then runs initData, findViews and confViews in that order,
 * because confViews needs the mode, path and flags loaded by initData and the views bound by
 * findViews. The mode sets the crop aspect and the footer layout. The choose button and the
 * header's right object both lead to onUploadRequested, which may upload the crop to the portfolio
 * before saving it.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.cust.Photo;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ImageCropPickerView;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.header.TextHeaderView;

public class AdjustBusinessImageFragment extends BusinessImagesBaseFragment {

    /** Class name */
    private static final String TAG = AdjustBusinessImageFragment.class.getSimpleName();

    /**
     * Each mode is handled both in confRequiredAspectForMode, which sets the layout, and in
     * onUploadRequested, which sets the action. ModeNewCover and ModeAdjustBizPhoto get no layout
     * change.
     */
    public enum Mode {
        ModeNewCover, ModeAdjustCustomerPhoto, ModeAdjustBizPhoto, ModePortfolioPhoto,
        ModePhotoWithAddToPortfolioCheckbox, MODE_DONT_ADJUST
    }

    private ImageCropPickerView mCropImageView;
    private ProximaView mChooseView;

    private View mAdjustTextView, mAddToPortfolioLayout;

    private TextHeaderView mHeader;

    private ProximaCheckBox mAddToPortfolioCheckbox;

    private View mVerticalLinesLayout;
    private View mHorizontalLinesLayout;

    private boolean mRetakeAllowed;
    private boolean mCircleBorder;

    private Mode mMode;

    private View mFooterView;

    /** Data */

    private int mOriginalImageLocalOrientation;
    private String mOriginalImageLocalLocation;

    /**
     * The path the cropped PNG is written to; it also goes back to the caller inside returnIntent
     * under the image_local_crop key.
     */
    private String mDestinationCropLocation;

    private Photo mServerPhoto;

    // Intent - object returning data
    private Intent returnIntent = new Intent();

    /**
     * Each parameter is stored under a string key in the arguments, so it survives re-creation of
     * the fragment; initData reads the same keys back, so renaming a key here means renaming it
     * there too.
     */
    public static AdjustBusinessImageFragment newInstance(String imageOriginalInputLocation, int imageOriginalInputLocalOrientation,
                                                          boolean retakeAllowed, String imageCropOutputLocation, Photo imageOriginalServerPhoto,
                           Mode startMode, boolean circleBorder) {
        final AdjustBusinessImageFragment fragment = new AdjustBusinessImageFragment();
        fragment.setTargetFragment(null, 36);

        // Argument Bundle
        final Bundle bundle = new Bundle();
        bundle.putString("image_original_local", imageOriginalInputLocation);
        bundle.putInt("image_original_local_orientation", imageOriginalInputLocalOrientation);
        bundle.putBoolean("retake_allowed", retakeAllowed);
        bundle.putString("image_local_crop", imageCropOutputLocation);
        bundle.putSerializable("image_original_server_photo", imageOriginalServerPhoto);
        bundle.putSerializable("DATA_MODE", startMode);
        bundle.putBoolean("circle_border", circleBorder);
        fragment.setArguments(bundle);

        return fragment;
    }


	/* ------------------------------------------ Base Fragment ---------------------------------------- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        final View v = inflater.inflate(R.layout.fragment_adjust_image, container, false);

        init(v);

        return v;
    }

    private void init(View v) {
        initData();
        findViews(v);
        confViews();
    }

    private void initData() {
        /** ********* GETTING DATA FROM PREVIOUS SCREEN */

        final Bundle bundle = this.getArguments();

        // A missing DATA_MODE leaves mMode null, and confRequiredAspectForMode then skips all
        // layout changes.
        mMode = (Mode) bundle.getSerializable("DATA_MODE");

        mDestinationCropLocation = bundle.getString("image_local_crop");

        mServerPhoto = (Photo) bundle.getSerializable("image_original_server_photo");

        mOriginalImageLocalLocation = bundle.getString("image_original_local");
        // The orientation defaults to 0 when it is absent and is handed to mCropImageView.setFile
        // together with the path.
        mOriginalImageLocalOrientation = bundle.getInt("image_original_local_orientation", 0);

        Log.d(TAG, String.format("confViews(): location[%s]", mOriginalImageLocalLocation));

        mRetakeAllowed = bundle.getBoolean("retake_allowed", false);
        mCircleBorder = getArguments().getBoolean("circle_border", false);

        // The whole argument bundle is copied into the result intent, so the receiver gets back
        // the crop path, the mode and the other inputs it passed in.
        returnIntent.putExtras(bundle);
    }

    private void findViews(View v) {
        mCropImageView = (ImageCropPickerView) v.findViewById(R.id.adjustImageView);

        mChooseView = (ProximaView) v.findViewById(R.id.adjustImageChoose);
        mHeader = (TextHeaderView) v.findViewById(R.id.ll_header);
        mAdjustTextView = v.findViewById(R.id.adjustTextView);

        mAddToPortfolioLayout = v.findViewById(R.id.addToPortfolioLayout);
        mAddToPortfolioCheckbox = (ProximaCheckBox) v.findViewById(R.id.addToPortfolioCheckbox);

        mFooterView = v.findViewById(R.id.adjustImageFooter);

        mVerticalLinesLayout = v.findViewById(R.id.adjustVerticalLinesLayout);
        mHorizontalLinesLayout = v.findViewById(R.id.adjustHorizontalLinesLayout);
    }

    private void confViews() {
        // Modes:
        confRequiredAspectForMode(mMode);

        mCropImageView.setCircleBorder(mCircleBorder);
        mChooseView.setOnClickListener(mOnClickListener);
        mHeader.setOnHeaderStatusListener(mOnHeaderListner);

        mCropImageView.setFile(mOriginalImageLocalLocation, mOriginalImageLocalOrientation);
    }

    /**
     * Example: ModePortfolioPhoto gives a 1:1 crop, the Instagram-style view, a white footer, both
     * grid-line layouts, the adjust hint and a Next button. ModePhotoWithAddToPortfolioCheckbox
     * gets the same, except that the checkbox row and a Continue label replace the hint and Next.
     * ModeAdjustCustomerPhoto gets only the 1:1 aspect. The other modes keep the crop view's own
     * aspect and the layout's default visibility.
     */
    private void confRequiredAspectForMode(Mode mode) {
        if (null == mode) {
            return;
        }

        if (Mode.ModeAdjustCustomerPhoto.equals(mode) || Mode.ModePortfolioPhoto.equals(mode) ||
                Mode.ModePhotoWithAddToPortfolioCheckbox.equals(mode)) {
            mCropImageView.setAspect(1, 1);

            if (Mode.ModePortfolioPhoto.equals(mode) || Mode.ModePhotoWithAddToPortfolioCheckbox.equals(mode)) {
                mCropImageView.setInstagramStyle();
                mFooterView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.white));
                mVerticalLinesLayout.setVisibility(View.VISIBLE);
                mHorizontalLinesLayout.setVisibility(View.VISIBLE);
                if (Mode.ModePortfolioPhoto.equals(mode)) {
                    mAdjustTextView.setVisibility(View.VISIBLE);
                    mChooseView.setText(R.string.next);
                } else {
                    mAddToPortfolioLayout.setVisibility(View.VISIBLE);
                    mChooseView.setText(R.string.continue_label);
                }
            }
        }
    }


	/* --------------------------------------- Listeners ------------------------------------ */

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Log.d(TAG, "onClick()");

            if (v.getId() == R.id.adjustImageChoose) {
                onUploadRequested();
            }
        }
    };


    /**
     * Runs when the portfolio upload started in onUploadRequested finishes. The work is posted to
     * the UI thread because it touches the progress dialog, toasts and views.
     */
    private RequestResultListener mPortfolioImageRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse result) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();
                    // A null result only hides the dialog. An error shows a toast and leaves the
                    // screen open, while success saves the crop and closes the screen through
                    // onCustomerPhotoReady.
                    if (result != null) {
                        if (result.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), result);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.portfolio_added));
                            onCustomerPhotoReady();
                        }
                    }
                }
            });

        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderListner = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
            onUploadRequested();
        }

        // The left object cancels: it closes with code 0 and no data, and nothing is written to
        // the destination path.
        @Override
        public void onLeftObjClicked() {
            getViewManager().onRefreshDownMenuVisibility();
            getViewManager().onCloseWithResult(AdjustBusinessImageFragment.this, 0, null);
        }
    };

	/* --------------------------------------------- Connection ------------------------------------- */

    private void onUploadRequested() {
        Log.d(TAG, "uploadSelection()");

        // The portfolio upload runs only when the checkbox is ticked and business details exist,
        // because the category list is built from the primary category id. Otherwise, and in the
        // other listed modes, the crop is saved straight away.
        switch (mMode) {
            case ModePhotoWithAddToPortfolioCheckbox:
                if (mAddToPortfolioCheckbox.isChecked() && QuameraApplication.getBusinessDetails(getContextActivity()) != null) {
                    showProgressDialog();
                    // The crop bitmap is read here for the upload and read again in
                    // onCustomerPhotoReady after the response, so both copies come from the view's
                    // current framing.
                    requestImageUpload(mCropImageView.getCropImageFromView(), 0, ImageCategory.INSPIRATION, null, null, null,
                            Collections.singletonList(QuameraApplication.getBusinessDetails(getContextActivity()).getPrimaryCategoryId()),
                            mPortfolioImageRequestResultListener);
                } else {
                    onCustomerPhotoReady();
                }
                break;
            case ModeAdjustCustomerPhoto:
            case ModeAdjustBizPhoto:
            case ModeNewCover:
            case ModePortfolioPhoto:
                onCustomerPhotoReady();
                break;
        }
    }

    /*
	 * Here all photo customer layout if ready we have to:
	 * * Copy cropped image to the destination location
	 */
    private void onCustomerPhotoReady() {
        Log.d(TAG, "onCustomerPhotoReady()");

        // The border setting is applied again and the view redrawn before the crop bitmap is read
        // below.
        if (mCircleBorder) {
            mCropImageView.setCircleBorder(true);
            mCropImageView.invalidate();
        }

        Bitmap bmp = mCropImageView.getCropImageFromView();

        File imageCropOutputLocationFile = new File(mDestinationCropLocation);

        FileOutputStream out = null;
        Exception saveException = null;
        try {
            out = new FileOutputStream(imageCropOutputLocationFile);
            // PNG is lossless, so the quality value of 100 does not change the output; flush
            // pushes any buffered bytes out before close.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            // Both kinds of failure are kept in saveException so the result step can tell success
            // from failure. Closing is done in finally so the stream is released on either path.
            saveException = e;
            Log.e(TAG, "onCustomerPhotoReady()", e);
        } catch (IOException e) {
            saveException = e;
            Log.e(TAG, "onCustomerPhotoReady()", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "onCustomerPhotoReady()", e);
            }
        }


        // Make result "ok" -> for now only if no exception!
        if (saveException == null) {
            getViewManager().onRefreshDownMenuVisibility();
            // Success closes with code -1 and returnIntent. On failure only the menu visibility is
            // refreshed, the fragment stays open, and the error appears only in the log.
            getViewManager().onCloseWithResult(this, -1, returnIntent);
        } else {
            getViewManager().onRefreshDownMenuVisibility();
        }
    }

    @Override
    public boolean onBackRequested() {
        super.onBackRequested();

        // After the base class has handled back, the fragment closes with code 0 and no data, the
        // same result as the header's left object.
        getViewManager().onCloseWithResult(this, 0, null);

        return false;
    }
}
