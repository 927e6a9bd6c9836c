/*
 * Lets the user set one cover photo for the business during onboarding. It first shows a
 * placeholder and fetches the business's cover images. Tapping the placeholder opens a photo
 * source picker; the chosen file is decoded, written back as a JPEG and uploaded as multipart.
 * After the upload it polls the cover list until the first returned id matches the id from the
 * upload response. The remove button deletes the cover by coverId; coverId and mRetryCount are
 * shared by all the listeners, and a null coverId means no particular cover is awaited.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentOnBoardingStep4Binding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.CreateBusinessImageRequest;
import net.quamera.business.lib.connection.request.business.DeleteBusinessImageRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.CreateBusinessImageResponse;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.business.ImageId;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.utils.Utils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.OnBoardingHeaderView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OnBoardingStep4Fragment extends BaseFragment {
	private static final String TAG = OnBoardingStep4Fragment.class.getSimpleName();

	/**
	 * The count is incremented before this check, so after an upload there are at most 5 delayed
	 * re-requests: counts 1 to 5 retry and count 6 stops, six requests in all.
	 */
	private final int MAX_RETRY_COUNT = 5;

	private static final String CROP_IMAGE = "crop_image";

	private FragmentOnBoardingStep4Binding mBinding;
	/**
	 * Id the cover list is expected to report first; while null, the next cover response adopts
	 * whatever image comes first.
	 */
	private Integer coverId; // id of the cover in case we have it
	/**
	 * Polls made since the last successful upload; the upload listener resets it to 0 before
	 * polling starts.
	 */
	private int mRetryCount;

	public static OnBoardingStep4Fragment newInstance() {
		OnBoardingStep4Fragment fragment = new OnBoardingStep4Fragment();

		fragment.setTargetFragment(null, 26);

		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_step4, container, false);
		init();
		return mBinding.getRoot();
	}

	@Override
	public boolean onBackRequested() {
		super.onBackRequested();
		// Closes with RESULT_CANCELED, the same result the header back button gives.
		getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
		return false;
	}

	@Override
	protected boolean shouldShowIntercomOverlay() {
		return true;
	}

	private void init() {
		confViews();
	}

	private void confViews() {
		mBinding.header.setStep(3);
		mBinding.header.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
			@Override
			public void onBackClicked() {
				getViewManager().onCloseWithResult(OnBoardingStep4Fragment.this, Activity.RESULT_CANCELED, null);
			}
		});

		mBinding.businessCreationStep3RemovePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no known cover id there is nothing to delete; updateGuiWithImage(null) also
				// hides this button in that state.
				if (coverId != null) {
					requestDeleteBusinessImage(coverId);
				}
			}
		});

		mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing here checks whether a cover was set: the photo-added event is reported
				// and category selection opens either way.
				FirebaseUtils.reportOnBoardingWorkplacePhotoAdded();
				getViewManager().onSelectBusinessCategoryRequested(true);
			}
		});

		// The clickable placeholder is shown first, while the cover request is still in flight.
		updateGuiWithImage(null);

		requestBusinessCover();
	}

	/**
	 * A null image shows the add-image placeholder, hides the remove button and makes the photo
	 * open the source picker. A real image is loaded with Picasso from a fitted thumbnail URL, and
	 * the photo stops being clickable, so a new cover can only be picked after deleting the
	 * current one.
	 */
	private void updateGuiWithImage(BusinessImage image) {
		if (image == null) {
			mBinding.businessCreationStep3Photo.setImageResource(R.drawable.add_image_cover);
			mBinding.businessCreationStep3RemovePhoto.setVisibility(View.INVISIBLE);
			mBinding.businessCreationStep3Photo.setOnClickListener(mOnClickListener);
		} else {
			Picasso.get().load(ThumbnailsUtils.getFittedThumbnailCoverUrl(getContextActivity(), image)).into(mBinding.businessCreationStep3Photo);
			mBinding.businessCreationStep3RemovePhoto.setVisibility(View.VISIBLE);
			mBinding.businessCreationStep3Photo.setOnClickListener(null);
		}
	}

	private void requestBusinessCover() {
		// Each call shows the progress dialog; every final branch of the listener hides it, while
		// the retry path leaves it showing across polls.
		showProgressDialog();
		BusinessImagesRequest request = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId(), ImageCategory.COVER), mBusinessCoverResultListener);
	}

	private RequestResultListener mBusinessCoverResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// The result may arrive off the main thread, so all view work is posted to the UI
			// thread.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							BusinessImagesResponse imagesResponse = (BusinessImagesResponse) response;
							List<BusinessImage> imageList = imagesResponse.getBusinessImages();
							Integer imageIdFromResponse = null;
							// Only the first image in the list is ever compared or displayed; an
							// empty or null list leaves the id null.
							if (imageList != null && imageList.size() > 0) {
								imageIdFromResponse = imageList.get(0).getImageId();
							}

							// Example: the upload returned cover id 42 and the list starts with
							// 41, so a retry is scheduled in 2 seconds; once 42 comes first, it is
							// displayed and the progress ends.
							if (coverId != null) {
								if (coverId.equals(imageIdFromResponse)) {
									// we have required image
									updateGuiWithImage(imageList.get(0));
									hideProgressDialog();

								} else {
									// we are waiting for the new image to pop
									// up which didn't happen yet
									mRetryCount++;
									if (mRetryCount > MAX_RETRY_COUNT) {
										// we tried enough, stop trying and stop
										// the progress
										hideProgressDialog();
									} else {
										// still have some retries left - retry
										// in 2 secs
										Handler handler = new Handler();
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												requestBusinessCover();
											}
										}, 2000);
									}
								}

							} else {
								// no cover expected yet, just display the
								// first one returned
								coverId = imageIdFromResponse;
								// coverId now holds the first id, or null for an empty list, so
								// the remove button can target it; an empty list keeps the
								// placeholder.
								if (imageList != null && imageList.size() > 0) {
									updateGuiWithImage(imageList.get(0));
								}
								hideProgressDialog();
							}

						}
					} else {
						// A null response ends the progress without any message.
						hideProgressDialog();
					}
				}
			});
		}
	};

	private void requestDeleteBusinessImage(int imageId) {
		showProgressDialog();
		DeleteBusinessImageRequest request = QuameraApplication.getRetrofit().create(DeleteBusinessImageRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.delete(QuameraApplication.getBusinessId(), new ImageId(imageId)), mDeleteRequestResultListener);
	}

	private RequestResultListener mDeleteRequestResultListener = new UiRequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// Handling runs 3 seconds after the result arrives, and the progress dialog stays up
			// until then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
							// Clearing coverId makes the next cover response adopt whatever comes
							// first instead of waiting for a specific id.
							coverId = null;

							updateGuiWithImage(null);
						}
					}
				}
			}, 3000);

		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onPhotoSourcePickerRequested(false);
		}
	};

	/**
	 * Receives the picked image path and uploads it as a cover with orientation 0, so no rotation
	 * is applied. onImageFailed does nothing, so the current display stays as it is.
	 */
	private RequestImageUtils.StandardPhotoActivityResultListener mImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.ModeNewCover,
			false) {
		@Override
		public void onImageFailed() {
		}

		@Override
		public void onImageReady(String imagePath) {
			// upload image
			requestImageUpload(new File(imagePath), 0, ImageCategory.COVER, mUploadRequestResultListener);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent attachments) {
		super.onActivityResult(requestCode, resultCode, attachments);
		// Every activity result is passed to RequestImageUtils, which reports the picked image
		// through mImageCaptureListener.
		RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, attachments, mImageCaptureListener);
	}

	/**
	 * Decoding, re-encoding and request building run on a new background thread. The progress
	 * shown here is hidden by the given upload listener, or in the catch when any step throws
	 * before the request is queued.
	 */
	public void requestImageUpload(final File file, final int photoOrientation, final ImageCategory imageType,
			final RequestResultListener uploadRequestResultListener) {
		showProgressDialog();

		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				// A nonzero orientation rotates the bitmap with Utils.rotateBitmap before it is
				// encoded.
				if (photoOrientation != 0) {
					bitmap = Utils.rotateBitmap(bitmap, photoOrientation);
				}
				try {
					File photoFile = FileUtils.getFileForImageCapture(getContextActivity());
					photoFile.createNewFile();

					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					// The image is encoded as JPEG at quality 100 into memory, then those bytes
					// are written to the capture file; the finally block closes the stream even if
					// the write fails.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					byte[] bitmapData = bos.toByteArray();

					FileOutputStream fos = new FileOutputStream(photoFile);
					try {
						fos.write(bitmapData);
						fos.flush();
					} finally {
						fos.close();
					}

					// The file goes as the form part "photo", and the category goes as a separate
					// form field "category" taken from imageType.toString().
					RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), photoFile);

					MultipartBody.Part part = MultipartBody.Part.createFormData("photo", photoFile.getName(),
							fileReqBody);

					List<MultipartBody.Part> list = new ArrayList<>();
					MultipartBody.Part categoryName = MultipartBody.Part.createFormData("category", imageType.toString());

					list.add(categoryName);

					CreateBusinessImageRequest request = QuameraApplication.getRetrofit().create(
							CreateBusinessImageRequest.class);
					QuameraApplication.getConnectionHandlerAsync().addRequest(
							request.post(QuameraApplication.getBusinessId(), part, list), uploadRequestResultListener);

				} catch (Exception e) {
					// Failures here only log the stack trace and end the progress; the user sees
					// no message.
					e.printStackTrace();
					hideProgressDialog();
				}
			}
		}).start();
	}

	private RequestResultListener mUploadRequestResultListener = new UiRequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// As with delete, the result is handled 3 seconds after it arrives.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							CreateBusinessImageResponse uploadResponse = (CreateBusinessImageResponse) response;
							// remember the new cover id, then request the
							// covers again and wait until it shows up
							coverId = null;

							// The id comes from getCoverId of the first returned image. If the
							// response lists no images, coverId stays null and the next cover
							// request displays whatever comes first instead of polling.
							if (uploadResponse.getImages() != null
									&& uploadResponse.getImages().size() > 0) {
								coverId = uploadResponse.getImages().get(0).getCoverId();
							}

							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							// Reset so each upload gets its full retry budget.
							mRetryCount = 0;
							requestBusinessCover();
						}
					}
				}
			}, 3000);
		}
	};
}
