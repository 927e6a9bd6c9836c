/*
 * Routes the results of the image screens (source picker, gallery, camera, adjust and portfolio)
 * to PhotoActivityResultListener callbacks, choosing by request code and then by result code.
 * StandardPhotoActivityResultListener supplies the usual reactions: it launches the chosen source,
 * then sends the returned image either to the adjust screen or straight to onImageReady. That
 * listener keeps state across the round trip, namely the camera output file created at launch and
 * a crop path reused for every adjust request, so the instance that started a request has to
 * receive its result. Subclasses still implement onImageFailed and onImageReady(String).
 */
package net.quamera.business.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

import net.quamera.business.fragments.AdjustBusinessImageFragment;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.fragments.PortfolioFragment;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.utils.Utils;

public class RequestImageUtils {

	public static final String TAG = RequestImageUtils.class.getSimpleName();

	public interface PhotoActivityResultListener {
		void onSourcePickerResult();

		void onSourcePickerPortfolioSelected();

		void onSourcePickerLibrarySelected();

		void onSourcePickerCameraSelected();

		void onSourcePickerOtherSelected();

		void onLibraryImageResult();

		void onLibraryImageResultOk(Intent data);

		void onLibraryImageResultOther();

		void onCameraImageResult();

		void onCameraImageResultOk(Intent data);

		void onCameraImageResultOther();

		void onAdjustResult();

		void onAdjustResultOk();

		void onAdjustResultRetake();

		void onAdjustResultDefault();

		void onImageFailed();

		void onImageReady(String path);

		void onImageReady(BusinessImage image);
	}

	/**
	 * For each handled request code except 264, the generic callback such as onSourcePickerResult
	 * fires before the specific one; request codes not listed here are ignored.
	 */
	public static void handlePhotoActivityResult(int requestCode, int resultCode, Intent data, PhotoActivityResultListener listener) {
		Log.d(TAG, "onActivityResult()");

		switch (requestCode) {
			// source picker
			case 136:
				Log.d(TAG, "onActivityResult() - source picker");
				listener.onSourcePickerResult();

				// result code tells which source was chosen
				switch (resultCode) {
					// Any result code other than these three, including a cancel, goes to
					// onSourcePickerOtherSelected.
					case 2:
						listener.onSourcePickerCameraSelected();
						break;
					case 1:
						listener.onSourcePickerLibrarySelected();
						break;
					case 3:
						listener.onSourcePickerPortfolioSelected();
						break;
					default:
						listener.onSourcePickerOtherSelected();
				}

				break;
			// library
			case 35:
				Log.d(TAG, "onActivityResult() - from library");
				listener.onLibraryImageResult();

				if (resultCode == Activity.RESULT_OK) {
					listener.onLibraryImageResultOk(data);
				} else {
					listener.onLibraryImageResultOther();
				}

				break;
			// camera
			case 34:
				Log.d(TAG, "onActivityResult() - from camera");
				listener.onCameraImageResult();

				if (resultCode == Activity.RESULT_OK) {
					listener.onCameraImageResultOk(data);
				} else {
					listener.onCameraImageResultOther();
				}

				break;
			// adjust
			case 36:
				Log.d(TAG, "onActivityResult() - adjust");
				listener.onAdjustResult();

				switch (resultCode) {
					case Activity.RESULT_OK:
						// onAdjustResultOk fires before the path check, so it runs even when the
						// result then ends in onImageFailed.
						listener.onAdjustResultOk();

						if (data != null) {
							// A missing or empty "image_local_crop" extra counts as a failure, the
							// same as absent data.
							String resultPath = data.getStringExtra("image_local_crop");
							if (resultPath != null && !resultPath.isEmpty()) {
								listener.onImageReady(resultPath);
							} else {
								listener.onImageFailed();
							}
						} else {
							listener.onImageFailed();
						}

						break;

					// retake
					case 2:
						listener.onAdjustResultRetake();
						break;

					default:
						listener.onAdjustResultDefault();
				}
				break;
			// use from portfolio
			case 264:
				// Only a successful result is handled; "selected_image" wins over "new_image_path"
				// when both are present, and a result with neither extra produces no callback.
				if (resultCode == Activity.RESULT_OK) {
					BusinessImage businessImage = null;
					if (data.hasExtra("selected_image")) {
						businessImage = (BusinessImage) data.getSerializableExtra("selected_image");
						listener.onImageReady(businessImage);
					} else if (data.hasExtra("new_image_path") ) {
						String imagePath = (String) data.getSerializableExtra("new_image_path");
						listener.onImageReady(imagePath);
					}
				}
		}
	}

	// ========================================================================
	// RequestImageUtils helpers
	// ========================================================================
	public abstract static class StandardPhotoActivityResultListener implements PhotoActivityResultListener {
		private BaseFragment mFragment;
		private boolean mAdjustRetakeEnabled;
		/**
		 * MODE_DONT_ADJUST skips the adjust screen and passes the image path straight to
		 * onImageReady.
		 */
		private AdjustBusinessImageFragment.Mode mAdjustMode;

		/**
		 * Created lazily on the first adjust request and reused for later ones.
		 */
		private String mCropLocation;
		/**
		 * Set when the camera is launched and read when its result arrives; it is null if no
		 * camera app resolved the intent.
		 */
		private File mCameraImageFile;
		private boolean mAdjustRoundPhoto = false;

		protected StandardPhotoActivityResultListener(BaseFragment fragment, boolean adjustRetakeEnabled, AdjustBusinessImageFragment.Mode adjustMode, boolean adjustRoundPhoto) {
			mFragment = fragment;
			mAdjustRetakeEnabled = adjustRetakeEnabled;
			mAdjustMode = adjustMode;
			mAdjustRoundPhoto = adjustRoundPhoto;
		}

		public void setAdjustRoundPhoto(boolean adjustRoundPhoto) {
			this.mAdjustRoundPhoto = adjustRoundPhoto;
		}

		@Override public void onSourcePickerResult() {}
		@Override public void onSourcePickerOtherSelected() {}

		@Override
		public void onSourcePickerPortfolioSelected() {
			mFragment.getViewManager().onPortfolioRequested(PortfolioFragment.Mode.CHOOSE_PHOTO, null, false, null);
		}

		@Override
		public void onSourcePickerLibrarySelected() {
			RequestImageUtils.startImagePicker(mFragment.getContextActivity());
		}

		@Override public void onLibraryImageResult() {}

		@Override public void onLibraryImageResultOther() {}

		@Override public void onCameraImageResult() {}

		@Override public void onCameraImageResultOther() {}

		@Override
		public void onSourcePickerCameraSelected() {
			// One listener is passed to both the camera and the storage checks, so
			// onPermissionChecked can run twice; mStarted limits the launch to once per call of
			// this method. The launch also needs both CAMERA and WRITE_EXTERNAL_STORAGE granted at
			// that moment, so the callback that arrives after both grants starts it.
			final PermissionUtils.SimplePermissionsListener permissionsListener = new PermissionUtils.SimplePermissionsListener(true, true){
				boolean mStarted = false;
				@Override
				protected void onPermissionChecked(PermissionUtils.PermissionGroupName group, boolean isAccepted) {
					if(isAccepted && PermissionUtils.arePermissionsAlreadyGranted(mFragment.getContextActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						if(mStarted) {
							return;
						}
						mStarted = true;
						mCameraImageFile = RequestImageUtils.startCameraActivity(mFragment.getContextActivity());
					}
				}
			};
			PermissionUtils.checkPermissionGroup(mFragment.getContextActivity(), PermissionUtils.PermissionGroupName.CAMERA, permissionsListener);
			PermissionUtils.checkPermissionGroup(mFragment.getContextActivity(), PermissionUtils.PermissionGroupName.STORAGE, permissionsListener);
		}

		@Override
		public void onLibraryImageResultOk(Intent data) {
			// in case data is null - onImageFailed function should be invoked
			if (data != null && Utils.getFileName(data, mFragment.getContextActivity(), Utils.MediaType.IMAGE) != null) {
				String imgPath = Utils.getFileName(data, mFragment.getContextActivity(), Utils.MediaType.IMAGE);

				if (mAdjustMode == AdjustBusinessImageFragment.Mode.MODE_DONT_ADJUST) {
					onImageReady(imgPath);
					return;
				}

				// The orientation read from the picked image travels with the path to the adjust
				// screen, together with the lazily created crop target.
				int orientation = Utils.getPhotoOrientation(data, mFragment.getContextActivity(), Utils.MediaType.IMAGE);
				mCropLocation = RequestImageUtils.createLocationForCropImageIfNeeded(mFragment.getContextActivity(), mCropLocation);
				mFragment.getViewManager().onAdjustImageRequested(imgPath, orientation, mAdjustRetakeEnabled, mCropLocation, null, mAdjustMode, mAdjustRoundPhoto);
			} else {
				onImageFailed();
			}
		}

		@Override
		public void onCameraImageResultOk(Intent data) {
			// A returned Uri is used when it resolves to a file name; otherwise the file passed as
			// EXTRA_OUTPUT at launch is used; with neither, onImageFailed is called.
			if (data != null && data.getData() != null && Utils.getFileName(data, mFragment.getContextActivity(), Utils.MediaType.IMAGE) != null) {
				String resultImagePath = Utils.getFileName(data, mFragment.getContextActivity(), Utils.MediaType.IMAGE);

				if (mAdjustMode == AdjustBusinessImageFragment.Mode.MODE_DONT_ADJUST) {
					onImageReady(resultImagePath);
					return;
				}

				int orientation = Utils.getPhotoOrientation(data, mFragment.getContextActivity(), Utils.MediaType.IMAGE);
				mCropLocation = RequestImageUtils.createLocationForCropImageIfNeeded(mFragment.getContextActivity(), mCropLocation);
				mFragment.getViewManager().onAdjustImageRequested(resultImagePath, orientation, mAdjustRetakeEnabled, mCropLocation, null, mAdjustMode, mAdjustRoundPhoto);
			} else if (mCameraImageFile != null){
				if (mAdjustMode == AdjustBusinessImageFragment.Mode.MODE_DONT_ADJUST) {
					onImageReady(mCameraImageFile.getPath());
					return;
				}

				// Without returned data, the orientation comes from the saved file's EXIF data.
				int orientation = Utils.getPhotoOrientationFromExif(mCameraImageFile);
				mCropLocation = RequestImageUtils.createLocationForCropImageIfNeeded(mFragment.getContextActivity(), mCropLocation);
				mFragment.getViewManager().onAdjustImageRequested(mCameraImageFile.getAbsolutePath(),
						orientation, mAdjustRetakeEnabled, mCropLocation, null, mAdjustMode, mAdjustRoundPhoto);
			}else {
				onImageFailed();
			}
		}

		@Override public void onAdjustResult() {}

		@Override public void onAdjustResultOk() {}

		@Override
		public void onAdjustResultRetake() {
			mFragment.onPhotoSourcePickerRequested(false);
		}

		@Override public void onAdjustResultDefault() {}

		@Override public void onImageReady(BusinessImage image) {}
	}

	/**
	 * Returns cropLocation unchanged when it is set; otherwise it returns a path to CROP_IMAGE in
	 * the app's private directory named after TAG, so every listener gets the same path. Only the
	 * path is built here, not the file.
	 */
	private static String createLocationForCropImageIfNeeded(Activity activity, String cropLocation) {
		// create location if needed
		if(cropLocation == null) {
			File directory = activity.getDir(TAG, Activity.MODE_PRIVATE);
			File cropFile = new File(directory, CROP_IMAGE);
			return cropFile.getAbsolutePath();
		} else {
			return cropLocation;
		}
	}

	/**
	 * The picker opens only after the storage group is accepted; a refusal produces no result
	 * callback.
	 */
	private static void startImagePicker(final Activity activity) {
		PermissionUtils.checkPermissionGroup(activity, PermissionUtils.PermissionGroupName.STORAGE, new PermissionUtils.SimplePermissionsListener(true, true) {
			@Override
			protected void onPermissionChecked(PermissionUtils.PermissionGroupName group, boolean isAccepted) {
				if(isAccepted) {
					RequestImageUtils.startImagePickerActivity(activity);
				}
			}
		});
	}

	private static File startCameraActivity(final Activity activity) {
		File file = FileUtils.getTimestampedPrivateFile(activity);
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The authority is the package name plus ".provider", which must match a FileProvider
		// declared in the manifest, or getUriForFile throws IllegalArgumentException.
		Uri uri = FileProvider.getUriForFile(activity,
				activity.getApplicationContext().getPackageName() + ".provider", file);
		// The grant flags let the camera app read and write the Uri; also setting the Uri as
		// ClipData makes those grants apply to the EXTRA_OUTPUT Uri, since the platform applies
		// grant flags to an intent's ClipData.
		takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			takePictureIntent.setClipData(ClipData.newRawUri("", uri));
		}
		if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivityForResult(takePictureIntent, 34);
		} else {
			// Returning null when no camera app handles the intent leaves onCameraImageResultOk
			// with no output file to fall back to.
			file = null;
		}
		return file;
	}

	/**
	 * Starts the gallery picker with request code 35 only when some activity can handle it; an
	 * exception on start is printed and swallowed, so no result arrives.
	 */
	private static void startImagePickerActivity(final Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			try {
				activity.startActivityForResult(intent, 35);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private static final String CROP_IMAGE = "crop_image";

}
