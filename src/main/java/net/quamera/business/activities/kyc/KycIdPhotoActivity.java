/*
 * Guides the user through photographing or picking an image of a verification document and
 * uploading it, with two-sided documents handled as a front step followed by a back step. A
 * TakingPhotoState value drives the flow. A capture or gallery pick moves a TAKING state to its
 * ACCEPT state, a retake moves it back, and a successful upload either moves on from front to back
 * or finishes. The camera is opened in onStart and released in onStop, and isCameraReleased is
 * shared with the asynchronous camera callbacks so they skip work on a released camera. The upload
 * sends bytesToUpload, mimeType and fileName, as filled in by whichever source was used last.
 */
package net.quamera.business.activities.kyc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityKycIdPhotoBinding;
import net.quamera.business.lib.connection.request.business.kyc.PostDocumentImageRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.kyc.DocumentType;
import net.quamera.business.lib.data.business.kyc.MarketPayDocumentParams;
import net.quamera.business.mvvm.kyc.KycDoneViewModel;
import net.quamera.business.utils.KYCDoneResultUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;

public class KycIdPhotoActivity extends BaseActivity {

    /**
     * The card frame's height is the screen width times 54/86, so a 1080-pixel-wide screen gives
     * 1080*54/86 = 678 pixels with integer division.
     */
    private static final int DOCUMENT_FRAME_X_RATIO = 54;
    private static final int DOCUMENT_FRAME_Y_RATIO = 86;

    private ActivityKycIdPhotoBinding binding;
    private Camera camera;
    /**
     * The current step. It starts at TAKING_PHOTO_OF_DOCUMENT_FRONT in onCreate and is read by the
     * click handlers, the header text and the upload callback.
     */
    private TakingPhotoState state;
    private DocumentType documentType;
    /**
     * The full rotated and scaled capture, which is compressed for upload on accept; it is null
     * while no camera photo is pending.
     */
    private Bitmap bitmapToSend;
    /**
     * The image shown in the card frame, cropped to the frame for card-like documents.
     */
    private Bitmap bitmapToDisplay;
    private String shareholderCode = null;
    /**
     * Sent with the upload; it stays null until a result for request code 38 arrives.
     */
    private String description = null;
    private String TAG = "KycIdPhotoActivity";
    private String mimeType;
    private String fileName;
    /**
     * Set true when the camera is released and false when Camera.open succeeds; it is checked
     * before camera calls, including inside callbacks that may run after onStop.
     */
    private boolean isCameraReleased;
    /**
     * The bytes sent by uploadDocumentPhoto, filled either from a PNG of bitmapToSend or from the
     * raw gallery file.
     */
    private byte[] bytesToUpload;

    /**
     * Handles the shutter button. It only acts in one of the two TAKING states, so taps while a
     * photo awaits acceptance are ignored, and runtime errors thrown by the camera calls are
     * printed rather than ending the activity.
     */
    private View.OnClickListener mOnTakePictureClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT || state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK) {
                    tryTakingPhoto();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // Focuses first and takes the picture in the focus callback whatever the focus outcome;
        // isCameraReleased is checked again in the callback because onStop may release the camera
        // while it is focusing.
        private void tryTakingPhoto() {
            if (!isCameraReleased) {
                camera.autoFocus((success, camera) -> {
                    if (!isCameraReleased) {
                        camera.takePicture(null, null, (data, camera1) -> {

                            Bitmap bitmapFromCamera = BitmapFactory.decodeByteArray(data, 0, data.length);
                            Matrix matrix = new Matrix();
                            // The captured image is rotated a quarter turn, so the scaling matches
                            // the preview's height to the bitmap's width and the preview's width
                            // to the bitmap's height.
                            matrix.postRotate(90);
                            float widthScale = (float) binding.cameraPreview.getMeasuredHeight() / bitmapFromCamera.getWidth();
                            float heightScale = (float) binding.cameraPreview.getMeasuredWidth() / bitmapFromCamera.getHeight();

                            matrix.postScale(widthScale, heightScale);

                            //Cut to aspect ratio of CardFrame
                            int sqareSideLength;
                            int lengthFromTop;

                            // Statement and registration documents keep the whole frame, both for
                            // display and for upload.
                            if (documentType == DocumentType.BANK_STATEMENT || documentType == DocumentType.BUSINESS_REGISTRATION) {
                                bitmapToSend = Bitmap.createBitmap(bitmapFromCamera, 0, 0, bitmapFromCamera.getWidth(), bitmapFromCamera.getHeight(), matrix, false);
                                bitmapToDisplay = Bitmap.createBitmap(bitmapFromCamera, 0, 0, bitmapFromCamera.getWidth(), bitmapFromCamera.getHeight(), matrix, false);
                            } else {
                                float cameraXAfterXScale = binding.cameraPreview.getMeasuredHeight();
                                // The crop works in the captured bitmap's unrotated pixels, where
                                // its x axis runs along the preview's height. With a
                                // 1600-pixel-tall preview, a 678-pixel frame and a 1920-pixel-wide
                                // bitmap, zoomRatio is 1.2, the 922 unused preview pixels become
                                // 1106 bitmap pixels, lengthFromTop is 553 and sqareSideLength is
                                // 813, so columns 553 to 1365 are kept, centred on the frame.
                                float zoomRatio = (float) bitmapFromCamera.getWidth() / cameraXAfterXScale;
                                float unusedAfterYScale = binding.cameraPreview.getMeasuredHeight() - binding.cardFrame.getHeight();
                                float unusedAfterRotation = unusedAfterYScale * zoomRatio;

                                lengthFromTop = (int) (unusedAfterRotation / 2);
                                sqareSideLength = (int) (binding.cardFrame.getHeight() * zoomRatio);

                                // The uploaded image is the full uncropped frame; only the
                                // displayed copy is cut to the card frame.
                                bitmapToSend = Bitmap.createBitmap(bitmapFromCamera, 0, 0, bitmapFromCamera.getWidth(), bitmapFromCamera.getHeight(), matrix, false);
                                bitmapToDisplay = Bitmap.createBitmap(bitmapFromCamera, lengthFromTop, 0, sqareSideLength, bitmapFromCamera.getHeight(), matrix, false);
                            }
                            binding.cardFrame.setImageBitmap(bitmapToDisplay);

                            // The preview is frozen on the captured frame, unless onStop has
                            // already released the camera.
                            if (!isCameraReleased) {
                                camera.stopPreview();
                            }
                            binding.confirmPhotoButtonsLayout.setVisibility(View.VISIBLE);
                            binding.cameraButtonsLayout.setVisibility(View.GONE);

                            handleStateAfterPhotoWasTaken();
                        });
                    }
                });
            }
        }

    };

    /**
     * Sends the user back from an ACCEPT state to the matching TAKING state and restarts the
     * camera. In any other state the state stays as it is, but the preview still restarts.
     */
    private View.OnClickListener mOnRetakeButtonClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (state == TakingPhotoState.ACCEPT_FRONT) {
                state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT;
            } else if (state == TakingPhotoState.ACCEPT_BACK) {
                state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK;
            }

            restartCameraPreview();
        }
    };

    /**
     * Shows the progress dialog, which the upload callback hides. A pending camera photo is
     * re-encoded as a lossless PNG and replaces the upload bytes, name and type; with no camera
     * bitmap, the values from the gallery pick are sent as they are.
     */
    private View.OnClickListener mOnPhotoAcceptedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgressDialog();
            if (bitmapToSend != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmapToSend.compress(Bitmap.CompressFormat.PNG, 100, bos);
                mimeType = "image/png";
                fileName = "picture.png";
                bytesToUpload = bos.toByteArray();
            }

            uploadDocumentPhoto();
        }
    };

    /**
     * Opens the system document picker limited to images; the result comes back to
     * onActivityResult under request code 2.
     */
    private View.OnClickListener mOnOpenGalleryClickListener = (v) -> {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the binding exists before
        // confViews reads its views.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_kyc_id_photo, null, false);
        state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT;
        // The document_type extra must be present, since handleHeaderText switches on it.
        documentType = (DocumentType) getIntent().getSerializableExtra("document_type");
        shareholderCode = getIntent().getStringExtra("shareholder_code");
        setContentView(binding.getRoot());
        confViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A finished KYC-done screen passes its result and data straight on to this activity's
        // caller, and the checks below still run afterwards.
        if (requestCode == NavigationUtils.ActivityStartParams.KYC_DONE.requestCode && KYCDoneResultUtils.isKycDone(resultCode, data)) {
            NavigationUtilsOld.finishWithResult(this, resultCode, data);
        }

        if (requestCode == 2) {
            // A null data intent, as when the picker is dismissed, leaves the screen unchanged; a
            // read failure is only printed.
            if (data != null) {
                try {
                    retrieveFileSelectedFromGallery(data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 38) {
            // Any result other than RESULT_OK for request 38 is recorded as INVALID_DATA, and the
            // upload then starts with whatever bytes are currently held.
            if (resultCode == Activity.RESULT_OK) {
                description = "PASSED";
            } else {
                description = "INVALID_DATA";
            }
            uploadDocumentPhoto();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Create an instance of Camera
        camera = getCameraInstance();
        binding.cameraPreview.assign(camera);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set even when no camera was held, so pending callbacks and
        // restartCameraPreview leave it alone.
        if (camera != null) {
            camera.release();
        }
        isCameraReleased = true;
    }

    private void confViews() {
        handleHeaderText();

        // For statement and registration documents, the card mask bands and the gallery button are
        // hidden, so those documents can only be photographed; other types get the card-shaped
        // frame.
        if (documentType == DocumentType.BANK_STATEMENT || documentType == DocumentType.BUSINESS_REGISTRATION) {
            binding.top.setVisibility(View.GONE);
            binding.bottom.setVisibility(View.GONE);
            binding.fromGallery.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams params = binding.cardFrame.getLayoutParams();
            params.height = UiUtils.getScreenWidth(this) * DOCUMENT_FRAME_X_RATIO / DOCUMENT_FRAME_Y_RATIO;
            binding.cardFrame.requestLayout();
        }

        binding.takePicture.setOnClickListener(mOnTakePictureClicked);
        binding.fromGallery.setOnClickListener(mOnOpenGalleryClickListener);
        binding.retakeButton.setOnClickListener(mOnRetakeButtonClickedListener);
        binding.okButton.setOnClickListener(mOnPhotoAcceptedClickListener);
        binding.goBack.setOnClickListener((v) -> NavigationUtilsOld.finishWithResult(this, 0, null));
    }

    /**
     * Picks the prompt from the document type while capturing, and a readability question while a
     * photo awaits acceptance. A document type not listed in the switch leaves the header
     * unchanged.
     */
    private void handleHeaderText() {
        if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT || state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK) {
            switch (documentType) {
                case ID_CARD_FRONT: {
                    binding.header.setText(getString(R.string.kyc_take_id_front_photo));
                    break;
                }
                case ID_CARD_BACK: {
                    binding.header.setText(getString(R.string.kyc_take_id_back_photo));
                    break;
                }
                case DRIVING_LICENCE_FRONT: {
                    binding.header.setText(getString(R.string.kyc_take_driving_licence_front_photo));
                    break;
                }
                case DRIVING_LICENCE_BACK: {
                    binding.header.setText(getString(R.string.kyc_take_driving_licence_back_photo));
                    break;
                }
                case PASSPORT: {
                    binding.header.setText(getString(R.string.kyc_passport));
                    break;
                }
                case BANK_STATEMENT: {
                    binding.header.setText(getString(R.string.kyc_bank_statement));
                    break;
                }
                case BUSINESS_REGISTRATION: {
                    binding.header.setText(getString(R.string.kyc_business_registration_document));
                    break;
                }
            }
        } else {
            binding.header.setText(getString(R.string.kyc_is_document_readable));
        }
    }

    /**
     * Moves a TAKING state to its ACCEPT state and hides the preview; from an ACCEPT state only
     * the header is refreshed.
     */
    private void handleStateAfterPhotoWasTaken() {
        if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT) {
            state = TakingPhotoState.ACCEPT_FRONT;
            binding.cameraPreview.setVisibility(View.GONE);
        } else if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK) {
            state = TakingPhotoState.ACCEPT_BACK;
            binding.cameraPreview.setVisibility(View.GONE);
        }

        handleHeaderText();
    }

    /**
     * Returns with nothing changed if the provider gives no row for the URI. Otherwise the display
     * name becomes the upload file name and the provider's MIME type is used as is. The file is
     * copied in 1024-byte chunks, and the stream is closed even on a read error. If the stream
     * cannot be opened, the previous upload bytes are kept.
     */
    private void retrieveFileSelectedFromGallery(Uri uri) throws IOException {
        Cursor returnCursor = getFileData(uri);

        if (returnCursor == null || !returnCursor.moveToFirst()) {
            if (returnCursor != null) {
                returnCursor.close();
            }
            return;
        }

        fileName = returnCursor.getString(0);
        returnCursor.close();
        mimeType = getContentResolver().getType(uri);

        InputStream inputStream = getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = null;
        if (inputStream != null) {
            out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            try {
                while ((n = inputStream.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                inputStream.close();
            }
            bytesToUpload = out.toByteArray();
        }

        // The frame is stretched to the full preview area because a picked image need not have a
        // card's proportions.
        ViewGroup.LayoutParams params = binding.cardFrame.getLayoutParams();
        params.height = binding.previewLayout.getHeight();
        binding.cardFrame.requestLayout();

        binding.top.setVisibility(View.GONE);
        binding.bottom.setVisibility(View.GONE);
        binding.cardFrame.setImageURI(uri);

        binding.confirmPhotoButtonsLayout.setVisibility(View.VISIBLE);
        binding.cameraButtonsLayout.setVisibility(View.GONE);
        handleStateAfterPhotoWasTaken();
    }

    /**
     * Asks the provider for the display name and the size; the caller reads only the first column,
     * the name.
     */
    private Cursor getFileData(Uri uri) {
        String[] projection = new String[]{
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE
        };
        return getContentResolver().query(uri, projection, null, null, null);
    }

    /**
     * Posts the document as multipart parts for the current business, and the callback runs on the
     * UI thread. A null response only hides the progress dialog. A failed one shows the error and
     * leaves the state as it was, so the user can accept again or retake.
     */
    private void uploadDocumentPhoto() {
        PostDocumentImageRequest request = QuameraApplication.getRetrofit().create(PostDocumentImageRequest.class);
        MarketPayDocumentParams params = new MarketPayDocumentParams(shareholderCode, bytesToUpload, documentType.getType(), mimeType, fileName, description);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(
                        QuameraApplication.getBusinessId(),
                        params.getParts()
                ),
                (BaseResponse response) -> runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (!response.hasException()) {
                            int successMessageRes;
                            switch (documentType) {
                                case ID_CARD_FRONT:
                                case DRIVING_LICENCE_FRONT:
                                    successMessageRes = R.string.kyc_picture_front_uploaded;
                                    break;
                                case ID_CARD_BACK:
                                case DRIVING_LICENCE_BACK:
                                    successMessageRes = R.string.kyc_picture_back_uploaded;
                                    break;
                                default:
                                    successMessageRes = R.string.picture_uploaded;

                            }
                            UiUtils.showSuccessToast(this, getString(successMessageRes));

                            // Single-sided types, and any upload made from ACCEPT_BACK, finish by
                            // opening the done screen. After an accepted front, both the state and
                            // the front document type switch to their back counterparts, so the
                            // next upload goes under the back type.
                            if (documentType == DocumentType.BANK_STATEMENT || documentType == DocumentType.PASSPORT || documentType == DocumentType.BUSINESS_REGISTRATION || state == TakingPhotoState.ACCEPT_BACK) {
                                navigateTo(new KycDoneViewModel.EntryDataObject(KycDoneViewModel.KycProcessType.UPLOAD_DOCUMENT_PHOTO));
                            } else if (state == TakingPhotoState.ACCEPT_FRONT) {
                                state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK;
                                if (documentType == DocumentType.DRIVING_LICENCE_FRONT) {
                                    documentType = DocumentType.DRIVING_LICENCE_BACK;
                                } else if (documentType == DocumentType.ID_CARD_FRONT) {
                                    documentType = DocumentType.ID_CARD_BACK;
                                }
                                restartCameraPreview();
                            }
                        } else {
                            UiUtils.showToastFromException(this, response);
                        }
                    }
                })
        );
    }

    /**
     * Returns the screen to capture mode for the current state. It restores the card frame and
     * mask for card-like types, swaps in a fresh camera, clears the pending camera bitmap and
     * shows the shutter buttons again.
     */
    private void restartCameraPreview() {
        handleHeaderText();

        if (!DocumentType.BANK_STATEMENT.equals(documentType) && !DocumentType.BUSINESS_REGISTRATION.equals(documentType)) {
            ViewGroup.LayoutParams params = binding.cardFrame.getLayoutParams();
            params.height = UiUtils.getScreenWidth(this) * DOCUMENT_FRAME_X_RATIO / DOCUMENT_FRAME_Y_RATIO;
            binding.cardFrame.requestLayout();
            binding.top.setVisibility(View.VISIBLE);
            binding.bottom.setVisibility(View.VISIBLE);
        }

        // The held camera is released before Camera.open is called again, so the new open does not
        // find it still in use.
        if (camera != null && !isCameraReleased) {
            camera.release();
            isCameraReleased = true;
        }
        camera = getCameraInstance();
        binding.cameraPreview.assign(camera);
        binding.cameraPreview.setVisibility(View.VISIBLE);

        // Clearing bitmapToSend also empties the displayed image, so the accept handler only
        // re-encodes a new capture.
        bitmapToSend = null;
        binding.cardFrame.setImageBitmap(bitmapToSend);
        binding.confirmPhotoButtonsLayout.setVisibility(View.GONE);
        binding.cameraButtonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressedAction() {
        NavigationUtilsOld.cancel(this);
    }

    /**
     * Opens the default camera and marks it as held. On failure it asks to cancel the activity,
     * logs the error and returns null, which callers pass on to the preview unchanged.
     */
    public Camera getCameraInstance() {
        Camera c = null;
        try {
            Log.d(TAG, "getCameraInstance: opening camera");
            c = Camera.open(); // attempt to get a Camera instance
            isCameraReleased = false;
        } catch (Exception e) {
            NavigationUtilsOld.cancel(this);
            Log.e(TAG, "getCameraInstance: camera unavailable ", e);
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * The four steps of the flow: capturing or accepting the front, then capturing or accepting
     * the back.
     */
    private enum TakingPhotoState {
        TAKING_PHOTO_OF_DOCUMENT_FRONT, ACCEPT_FRONT, TAKING_PHOTO_OF_DOCUMENT_BACK, ACCEPT_BACK;
    }
}
