/*
 * Guides the user through photographing or picking a document image and uploading it, one side at
 * a time. onCreateView reads the document type and optional shareholder code from the arguments
 * and wires the buttons. onStart opens the camera and onStop releases it. A capture or gallery
 * pick fills the image fields and moves state into an accept step, the OK button uploads, and the
 * upload listener either finishes the flow or switches from the front side to the back side. The
 * listeners share state, documentType, the byte and bitmap fields, camera and isCameraReleased.
 */
package net.quamera.business.fragments.kyc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.util.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentKycIdPhotoBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.kyc.PostDocumentImageRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.kyc.DocumentType;
import net.quamera.business.lib.data.business.kyc.MarketPayDocumentParams;
import net.quamera.business.utils.UiUtils;

public class KycIdPhotoFragment extends KycBaseFragment {

	FragmentKycIdPhotoBinding binding;
	/**
	 * Together with the Y ratio this sets the card frame height to screenWidth * 54 / 86 in
	 * integer math, e.g. a 1080 px wide screen gives 58320 / 86 = 678 px.
	 */
	private static final int DOCUMENT_FRAME_X_RATIO = 54;
	private static final int DOCUMENT_FRAME_Y_RATIO = 86;
	private DocumentType documentType;
	/**
	 * Filled either from the PNG of bitmapToSend when OK is tapped or from the raw gallery file,
	 * and sent as is by uploadDocumentPhoto.
	 */
	private byte[] bytesToUpload;
	private String mimeType;
	private String fileName;
	/**
	 * Non-null only after a camera capture, so uploadDocumentPhoto uses it to choose the name
	 * "picture.png" over the gallery fileName; restartCameraPreview clears it.
	 */
	private Bitmap bitmapToSend;
	private Bitmap bitmapToDisplay;
	TakingPhotoState state;
	Camera camera;
	private String shareholderCode = null;
	/**
	 * Set when the camera is released and cleared when getCameraInstance opens a new one, so async
	 * camera callbacks can skip calls on a released instance.
	 */
	private boolean isCameraReleased;
	private String description = null;


	/**
	 * Cycles FRONT, ACCEPT_FRONT, then BACK, ACCEPT_BACK for two-sided documents; retake goes from
	 * an accept state back to its taking state.
	 */
	private enum TakingPhotoState {
		TAKING_PHOTO_OF_DOCUMENT_FRONT,
		ACCEPT_FRONT,
		TAKING_PHOTO_OF_DOCUMENT_BACK,
		ACCEPT_BACK
	}




	private View.OnClickListener mOnTakePictureClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			try {
				// Taps during an accept state are ignored; RuntimeExceptions thrown by Camera
				// calls are only logged.
				if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT
					|| state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK) {

					tryTakingPhoto();
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}

		private void tryTakingPhoto() {
			if (!isCameraReleased){
				// The flag is checked again inside the focus callback, because onStop or a restart
				// may release the camera before focusing ends.
				camera.autoFocus((success, focusedCamera) -> {
						if (!isCameraReleased){
							camera.takePicture(null, null, (data, camera1) -> {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								Matrix matrix = new Matrix();
								// Rotates the sensor image by 90 degrees and scales it by measured
								// preview size over bitmap size, e.g. a 1080x1920 preview and a
								// 1920x1080 frame give scale factors of 1 and 1.
								matrix.postRotate(90);
								matrix.postScale((float) binding.cameraPreview.getMeasuredHeight() / bitmap.getWidth(), (float) binding.cameraPreview.getMeasuredWidth() / bitmap.getHeight());

								if (documentType == DocumentType.BANK_STATEMENT) {
									bitmapToSend = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
									bitmapToDisplay = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
								} else {
									// widthScaleRatio maps preview pixels to pixels along the
									// bitmap's x axis, e.g. bitmap width 3000 over preview height
									// 2000 gives 1.5; a 678 px frame then gives frameCenterX
									// (2000-678)*1.5/2 = 991 and a crop width of 1017.
									float widthScaleRatio = (float) bitmap.getWidth() / binding.cameraPreview.getMeasuredHeight();
									int frameCenterX = (int) ((binding.cameraPreview.getMeasuredHeight() - binding.cardFrame.getHeight()) * widthScaleRatio / 2);
									int frameCenterWidth = (int) (binding.cardFrame.getHeight() * widthScaleRatio);

									// The full image is uploaded, while only the strip under the
									// card frame is shown for review.
									bitmapToSend = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
									bitmapToDisplay = Bitmap.createBitmap(bitmap, frameCenterX, 0, frameCenterWidth, bitmap.getHeight(), matrix, false);
								}

								binding.cardFrame.setImageBitmap(bitmapToDisplay);
								// The camera may have been released while the picture was being
								// taken.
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


	private View.OnClickListener mOnRetakeButtonClickedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Returns to the taking step of the same side and reopens the camera so a new capture
			// is possible.
			if (state == TakingPhotoState.ACCEPT_FRONT) {
				state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT;
			} else if (state == TakingPhotoState.ACCEPT_BACK) {
				state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK;
			}
			restartCameraPreview();
		}
	};


	private View.OnClickListener mOnPhotoAcceptedClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With a camera capture the PNG replaces any earlier bytes; PNG is lossless, so the
			// quality of 100 has no effect. After a gallery pick bitmapToSend is null and the
			// gallery bytes and MIME type are sent.
			showProgressDialog();
			if (bitmapToSend != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmapToSend.compress(Bitmap.CompressFormat.PNG, 100, stream);
				mimeType = "image/png";
				bytesToUpload = stream.toByteArray();
			}

			uploadDocumentPhoto();
		}
	};


	/**
	 * Below KitKat the tap does nothing; request code 2 is handled in onActivityResult.
	 */
	private View.OnClickListener mOnOpenGalleryClickListener = v -> {

		// for kitkat or above, open the system document picker
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, 2);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 carries the picked image URI; the result code is not checked, only a null
		// Intent is skipped. Request code 63 maps its result code to the description sent with the
		// upload, then uploads at once.
		if (requestCode == 2) {

			if (data != null) {
				try {

					Uri uri = data.getData();

					retrieveFileSelectedFromGallery(uri);

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 63) {
			if (resultCode == Activity.RESULT_OK) {
				description = "PASSED";
			} else {
				description = "INVALID_DATA";
			}
			uploadDocumentPhoto();
		}
	}


	private RequestResultListener mUploadRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {

			// The result may arrive off the main thread, so every view and toast update is posted
			// to the UI thread; a null response only hides the progress dialog.
			getContextActivity().runOnUiThread(() -> {

				hideProgressDialog();

				if (response != null) {

					if (response.hasException()) {
						UiUtils.showToastFromException(
							getContextActivity(),
							response);
					} else {
						// Passport and bank statement keep this generic message because the switch
						// has no case for them.
						int messageResId = R.string.picture_uploaded;

						switch (documentType){
							case ID_CARD_FRONT:
							case DRIVING_LICENCE_FRONT:
								messageResId = R.string.kyc_picture_front_uploaded;
								break;
							case ID_CARD_BACK:
							case DRIVING_LICENCE_BACK:
								messageResId = R.string.kyc_picture_back_uploaded;
								break;
						}
						UiUtils.showSuccessToast(getContextActivity(), getContextString(messageResId));

						// One-sided documents, or an accepted back side, end the flow. An accepted
						// front moves to the back and swaps the FRONT type for its BACK type, so
						// the next header and upload use the back type.
						if ((documentType == DocumentType.BANK_STATEMENT) || (documentType == DocumentType.PASSPORT) || state == TakingPhotoState.ACCEPT_BACK) {
							getViewManager().onKycDoneRequested(KycDoneFragment.KycProcessType.UPLOAD_DOCUMENT_PHOTO);
						} else if (state == TakingPhotoState.ACCEPT_FRONT) {
							state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK;
							if (documentType == DocumentType.DRIVING_LICENCE_FRONT) {
								documentType = DocumentType.DRIVING_LICENCE_BACK;
							} else if (documentType == DocumentType.ID_CARD_FRONT) {
								documentType = DocumentType.ID_CARD_BACK;
							}

							restartCameraPreview();
						}
					}
				}
			});
		}
	};

	/**
	 * The arguments set here are read in onCreateView, so the fragment should be built through
	 * this or newShareholderInstance.
	 */
	public static KycIdPhotoFragment newInstance(DocumentType documentType) {

		KycIdPhotoFragment fragment = new KycIdPhotoFragment();
		fragment.setTargetFragment(null, 356);

		Bundle extras = new Bundle();
		extras.putSerializable("document_type", documentType);
		fragment.setArguments(extras);

		return fragment;
	}

	public static KycIdPhotoFragment newShareholderInstance(DocumentType documentType, String shareholderUniqueKey) {

		KycIdPhotoFragment fragment = new KycIdPhotoFragment();
		fragment.setTargetFragment(null, 356);

		Bundle extras = new Bundle();
		extras.putSerializable("document_type", documentType);
		// The shareholder code is passed into the upload parameters; the plain factory leaves it
		// null.
		extras.putString("shareholder_code", shareholderUniqueKey);
		fragment.setArguments(extras);

		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reopens the camera each time the fragment starts, pairing with the release in onStop; if
		// opening fails, getCameraInstance closes the screen and returns null.
		camera = getCameraInstance();
		binding.cameraPreview.assign(camera);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (camera != null) {
			camera.release();
		}
		// Set even when no camera was open, so pending callbacks stop touching it.
		isCameraReleased = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView: onCreate");
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_id_photo, container, false);

		// Each new view starts again at the front side.
		state = TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT;
		documentType = (DocumentType) getArguments().getSerializable("document_type");
		shareholderCode = getArguments().getString("shareholder_code", null);
		confViews();

		getViewManager().onSetDownMenuVisibility(View.GONE);
		return binding.getRoot();
	}

	private void confViews() {
		handleHeaderText();
		// Bank statements hide the top and bottom overlays and use the whole preview. Other types
		// size the card frame from the ratio constants, and requestLayout schedules a pass that
		// applies the new height.
		if (documentType == DocumentType.BANK_STATEMENT){
			binding.top.setVisibility(View.GONE);
			binding.bottom.setVisibility(View.GONE);
		} else {
			binding.cardFrame.requestLayout();
			binding.cardFrame.getLayoutParams().height = (UiUtils.getScreenWidth(getContextActivity()) * DOCUMENT_FRAME_X_RATIO) / DOCUMENT_FRAME_Y_RATIO;
		}
		binding.takePicture.setOnClickListener(mOnTakePictureClicked);
		binding.fromGallery.setOnClickListener(mOnOpenGalleryClickListener);
		binding.retakeButton.setOnClickListener(mOnRetakeButtonClickedListener);
		binding.okButton.setOnClickListener(mOnPhotoAcceptedClickListener);
		binding.goBack.setOnClickListener(view -> getViewManager().onCloseWithResult(this, 0, null));
	}

	private void handleHeaderText(){
		// While taking a picture the header names the side or document; in an accept step it asks
		// whether the image is readable.
		if ((state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT) || (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK)){
			switch (documentType){
				case PASSPORT:
					binding.header.setText(getContextString(R.string.kyc_take_document_photo));
					break;
				case ID_CARD_FRONT:
				case DRIVING_LICENCE_FRONT:
					binding.header.setText(getContextString(R.string.kyc_take_document_front_photo));
					break;
				case ID_CARD_BACK:
				case DRIVING_LICENCE_BACK:
					binding.header.setText(getContextString(R.string.kyc_take_document_back_photo));
					break;
				case BANK_STATEMENT:
					binding.header.setText(getContextString(R.string.kyc_take_statement_photo));
					break;
			}
		} else {
			switch (documentType) {
				case BANK_STATEMENT:
					binding.header.setText(getContextString(R.string.kyc_is_statement_readable));
					break;
				default:
					binding.header.setText(getContextString(R.string.kyc_is_document_readable));
					break;
			}
		}
	}

	/**
	 * Shared by the camera and gallery paths, so both reach the same accept state and white review
	 * background.
	 */
	private void handleStateAfterPhotoWasTaken(){
		if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_FRONT){
			state = TakingPhotoState.ACCEPT_FRONT;
			binding.cameraPreview.setVisibility(View.GONE);
		} else if (state == TakingPhotoState.TAKING_PHOTO_OF_DOCUMENT_BACK){
			state = TakingPhotoState.ACCEPT_BACK;
			binding.cameraPreview.setVisibility(View.GONE);
		}
		binding.top.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.color_white));
		binding.bottom.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.color_white));
		binding.root.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.color_white));
		handleHeaderText();
	}

	/**
	 * Column 0 is DISPLAY_NAME because it comes first in getFileData's projection. The cursor is
	 * closed in both branches, and the stream is closed by try-with-resources; an IOException goes
	 * up to onActivityResult.
	 */
	private void retrieveFileSelectedFromGallery(Uri uri) throws IOException {
		Cursor cursor = getFileData(uri);
		if (cursor != null && cursor.moveToFirst()) {
			fileName = cursor.getString(0);
			cursor.close();
			mimeType = getContextActivity().getContentResolver().getType(uri);

			try (InputStream inputStream = getContextActivity().getContentResolver().openInputStream(uri)) {
				bytesToUpload = IOUtils.toByteArray(inputStream);
			}

			// CENTER_INSIDE shows the whole picked image inside the frame without cropping.
			binding.cardFrame.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			binding.cardFrame.setImageURI(uri);
			binding.confirmPhotoButtonsLayout.setVisibility(View.VISIBLE);
			binding.cameraButtonsLayout.setVisibility(View.GONE);
			handleStateAfterPhotoWasTaken();

		} else if (cursor != null) {
			cursor.close();
		}
	}

	private Cursor getFileData(Uri uri) {

		String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
		return getContextActivity().getContentResolver().query(uri, projection, null, null, null);
	}

	private void uploadDocumentPhoto() {

		PostDocumentImageRequest uploadRequest = QuameraApplication.getRetrofit().create(PostDocumentImageRequest.class);

		// description stays null unless a request code 63 result set it.
		MarketPayDocumentParams uploadParams = new MarketPayDocumentParams(shareholderCode, bytesToUpload, documentType.getType(), mimeType, bitmapToSend != null ? "picture.png" : fileName, description);

		// The request is queued asynchronously and its result arrives in
		// mUploadRequestResultListener.
		QuameraApplication.getConnectionHandlerAsync().addRequest(uploadRequest.post(QuameraApplication.getBusinessId(), uploadParams.getParts()), mUploadRequestResultListener);
	}

	/**
	 * Releases the old camera before opening a new one, so only one instance is held. bitmapToSend
	 * is cleared so a later accept cannot upload the previous capture, and the overlays go back to
	 * the dark camera look.
	 */
	private void restartCameraPreview() {
		handleHeaderText();
		if (camera != null) {
			camera.release();
			isCameraReleased = true;
		}
		camera = getCameraInstance();
		binding.cameraPreview.assign(camera);
		binding.cameraPreview.setVisibility(View.VISIBLE);
		bitmapToSend = null;
		binding.cardFrame.setImageBitmap(null);
		binding.root.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.color_black));
		binding.top.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.black_transparent));
		binding.bottom.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.black_transparent));
		binding.confirmPhotoButtonsLayout.setVisibility(View.GONE);
		binding.cameraButtonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onBackRequested() {

		// Closes the screen with result 0, the same as the goBack button, before returning false.
		getViewManager().onCloseWithResult(this, 0, null);
		return false;
	}

	public Camera getCameraInstance() {
		Camera camera = null;
		try {
			Log.d(TAG, "getCameraInstance: opening camera");
			// Camera.open() with no argument opens the first back-facing camera; on failure the
			// screen is closed and null is returned.
			camera = Camera.open(); // attempt to get a camera instance
			 isCameraReleased = false;
		}
		catch (Exception e) {
			// Camera is not available (in use or does not exist)
			getViewManager().onCloseWithResult(this, 0, null);
			Log.e(TAG, "getCameraInstance: camera unavailable ", e);

		}
		return camera; // returns null if camera is unavailable
	}
}
