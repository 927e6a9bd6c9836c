/*
 * Lists the business's marketing images in a grid so the user can pick one, and returns the picked
 * image's URL and id to the caller as an OK result. Opening the view loads the list. Adding a
 * photo goes through the shared photo-source picker and RequestImageUtils, then requestImageUpload
 * re-encodes the photo and uploads it on a background thread. After the upload the fragment polls
 * the image list until the id from the upload reply appears. It gives up after a bounded number of
 * misses, and the progress dialog stays up throughout. mNewImageId and mAwaitingCount carry that
 * polling state between the two request listeners.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.CreateBusinessImageRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.CreateBusinessImageResponse;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.utils.Utils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class MessageBlastChooseImageFragment extends BaseFragment {

    private static final String TAG = MessageBlastChooseImageFragment.class.getSimpleName();
    private static final String CROP_IMAGE = "crop_image";

    private TextHeaderView mHeaderView;
    private RecyclerView mImagesRecyclerView;
    private ProximaView mAddPhotoView;

    /**
     * Counts list fetches in a row that did not yet contain the uploaded image. Once it passes
     * MAX_AWAITING_COUNT, polling stops.
     */
    private int mAwaitingCount;
    private final int MAX_AWAITING_COUNT = 10;
    /**
     * Non-null only while an upload is waiting to show up in the list, and null switches the list
     * listener out of polling mode.
     */
    private Integer mNewImageId;

    /**
     * This list backs ImagesAdapter, and the list listener replaces its contents on each
     * successful fetch.
     */
    private ArrayList<BusinessImage> mBusinessImages = new ArrayList<>();
    /**
     * Each successful fetch refreshes the grid. If an upload is pending it also decides whether to
     * stop or schedule another fetch. Every error or null path hides the progress dialog.
     */
    private RequestResultListener mBusinessImagesRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The list is replaced rather than appended to, so polling repeatedly
                            // never duplicates entries.
                            mBusinessImages.clear();
                            mBusinessImages.addAll(((BusinessImagesResponse) response).getBusinessImages());
                            mImagesRecyclerView.getAdapter().notifyDataSetChanged();
                            if (mNewImageId != null) {
                                boolean foundNewImage = false;
                                for (BusinessImage businessImage : mBusinessImages) {
                                    // The pending id comes from getMarketingId of the upload reply
                                    // and is compared against getImageId of each listed image.
                                    if (businessImage.getImageId().equals(mNewImageId)) {
                                        foundNewImage = true;
                                        break;
                                    }
                                }
                                if (foundNewImage) {
                                    mAwaitingCount = 0;
                                    mNewImageId = null;
                                    hideProgressDialog();
                                } else {
                                    mAwaitingCount++;
                                    // Tracing the misses: the first fetch after an upload that
                                    // misses sets the count to 1. Each retry that misses adds one
                                    // more, and the 11th miss makes it 11, which is greater than
                                    // 10, so the counter resets and the dialog is hidden without
                                    // the image being found.
                                    if (mAwaitingCount > MAX_AWAITING_COUNT) {
                                        mAwaitingCount = 0;
                                        mNewImageId = null;
                                        hideProgressDialog();
                                    } else {
                                        // Waits 2000 ms before fetching again. requestImages shows
                                        // the progress dialog again for each poll.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                requestImages();
                                            }
                                        }, 2000);
                                    }
                                }
                            } else {
                                hideProgressDialog();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * The left header item closes the screen without a result, and the right item does nothing
     * here.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * Waits 3000 ms before acting on the upload reply, so the first list fetch comes after that
     * delay.
     */
    private RequestResultListener mUploadRequestResultListener = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            CreateBusinessImageResponse uploadResponse = (CreateBusinessImageResponse) response;
                            // Clearing the id first means that a reply with no images makes
                            // requestImages refresh once and hide the dialog, with no polling.
                            mNewImageId = null;
                            if (uploadResponse.getImages() != null && uploadResponse.getImages().size() > 0) {
                                mNewImageId = uploadResponse.getImages().get(0).getMarketingId();
                            }
                            requestImages();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            }, 3000);
        }
    };

    /**
     * Handles the photo flow's activity results. The constructor arguments configure the adjust
     * step, whose result hides the down menu, and onImageReady uploads the final file.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener mImageCaptureListener =
            new RequestImageUtils.StandardPhotoActivityResultListener(this, true,
                    AdjustBusinessImageFragment.Mode.ModeNewCover, false) {

                @Override
                public void onAdjustResult() {
                    super.onAdjustResult();

                    getViewManager().onSetDownMenuVisibility(View.GONE);
                }

                @Override
                public void onImageReady(String imagePath) {
                    File image = new File(imagePath);
                    // The orientation is passed as 0, so requestImageUpload never rotates images
                    // coming from this path, and they are always uploaded in the MARKETING
                    // category.
                    requestImageUpload(image, 0, ImageCategory.MARKETING, mUploadRequestResultListener);
                }

                @Override
                public void onImageFailed() { }
            };

    public static MessageBlastChooseImageFragment newInstance() {
        MessageBlastChooseImageFragment fragment = new MessageBlastChooseImageFragment();

        // The fragment is created with no target fragment but with request code 191, and its
        // arguments bundle is left empty.
        fragment.setTargetFragment(null, 191);

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_message_blast_choose_image, container, false);

        findViews(rootView);
        confViews();
        // The list is fetched again every time the view is created, with the progress dialog shown
        // until the reply arrives.
        requestImages();

        return rootView;
    }

    private void findViews(View view) {
        mHeaderView = view.findViewById(R.id.blastChooseImageHeader);
        mImagesRecyclerView = view.findViewById(R.id.blastChooseImageRecyclerView);
        mAddPhotoView = view.findViewById(R.id.blastChooseImageAddNewPhoto);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);
        mImagesRecyclerView.setAdapter(new ImagesAdapter());
        mAddPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhotoSourcePickerRequested(false);
            }
        });
    }

    /**
     * Shows the progress dialog and queues a fetch of the MARKETING images. Its listener hides the
     * dialog unless an upload is still pending.
     */
    private void requestImages() {
        Log.d(TAG, "requestImages()");
        showProgressDialog();
        BusinessImagesRequest requestsClass
                = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);

        Call<BusinessImagesResponse> request = requestsClass.get(QuameraApplication.getBusinessId(), ImageCategory.MARKETING);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request, mBusinessImagesRequestResultListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult()");

        // Every activity result is forwarded to RequestImageUtils, which calls back into
        // mImageCaptureListener.
        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mImageCaptureListener);
    }

    /**
     * Shows the progress dialog and then decodes, optionally rotates, re-encodes and uploads the
     * file on a new thread. requestResultListener receives the upload reply, and any exception on
     * the thread hides the dialog with no request sent.
     */
    public void requestImageUpload(final File file, final int photoOrientation, final ImageCategory imageType,
                                   final RequestResultListener requestResultListener) {
        showProgressDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // BitmapFactory.decodeFile returns null for a file it cannot decode. With
                // orientation 0 the compress call below then throws, and the catch block handles
                // it.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Bitmap rotatedBitmap = bitmap;
                if (photoOrientation != 0) {
                    rotatedBitmap = Utils.rotateBitmap(bitmap, photoOrientation);
                }
                try {
                    File photoFile = FileUtils.getFileForImageCapture(getContextActivity());
                    photoFile.createNewFile();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The image is always re-encoded as JPEG at quality 100 into a fresh capture
                    // file, and that file rather than the input is what gets uploaded.
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapData = byteArrayOutputStream.toByteArray();

                    FileOutputStream fos = new FileOutputStream(photoFile);

                    fos.write(bitmapData);

                    fos.flush();
                    fos.close();

                    MediaType MEDIA_TYPE = MediaType.parse("image/*");
                    RequestBody photoBody = RequestBody.create(MEDIA_TYPE, photoFile);

                    // The photo goes in form field "photo" under the new file's name. The category
                    // goes in a separate "category" part taken from imageType.toString().
                    MultipartBody.Part photoPart = MultipartBody.Part.createFormData("photo", photoFile.getName(), photoBody);

                    List<MultipartBody.Part> otherFormDataParts = new ArrayList<>();

                    MultipartBody.Part category = MultipartBody.Part.createFormData("category", imageType.toString());
                    otherFormDataParts.add(category);

                    CreateBusinessImageRequest requestsClass
                            = QuameraApplication.getRetrofit().create(CreateBusinessImageRequest.class);

                    Call<CreateBusinessImageResponse> request = requestsClass.post(QuameraApplication.getBusinessId(),
                            photoPart, otherFormDataParts);

                    QuameraApplication.getConnectionHandlerAsync().addRequest(request, requestResultListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        }).start();
    }

    @Override
    public boolean onBackRequested() {
        return true;
    }

    /**
     * Shows one thumbnail per entry of mBusinessImages, and tapping an item closes the fragment
     * with that image as the result.
     */
    private class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_message_blast_image, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            BusinessImage businessImage = mBusinessImages.get(position);

            // The URL and id are stored on the holder so the click listener below reads the values
            // of whichever image is bound at that moment.
            holder.mImageUrl = ThumbnailsUtils.getEmailThumbnailUrl(getContextActivity(), businessImage);
            holder.mImageId = businessImage.getImageId();

            Picasso.get().load(holder.mImageUrl).into(holder.mImageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent data = new Intent();

                    data.putExtra("image_url", holder.mImageUrl);
                    data.putExtra("image_id", holder.mImageId);

                    // The result Intent carries "image_url" and "image_id", and the caller
                    // receives it with RESULT_OK.
                    getViewManager().onCloseWithResult(MessageBlastChooseImageFragment.this, Activity.RESULT_OK, data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBusinessImages.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            ImageView mImageView;
            String mImageUrl;
            int mImageId;

            Holder(View view) {
                super(view);
                mImageView = view.findViewById(R.id.blastImage);
            }
        }
    }
}
