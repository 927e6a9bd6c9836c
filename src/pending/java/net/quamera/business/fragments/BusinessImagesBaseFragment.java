/*
 * Uploads an image file as a business image. The file is decoded on a worker thread, rotated when
 * an angle is given, written back as a JPEG to a capture file, and posted as a multipart request
 * with its category and optional metadata. The caller's RequestResultListener receives the upload
 * response. A progress dialog is shown at the start, but this class hides it only when decoding or
 * file handling fails, never after a response.
 */
package net.quamera.business.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateBusinessImageRequest;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.utils.Utils;
import net.quamera.business.utils.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BusinessImagesBaseFragment extends BaseFragment {

    private static final String TAG = BusinessImagesBaseFragment.class.getSimpleName();

    public static final int REFRESH_IMAGES_TIME = 3000; // 3s

    protected List<BusinessImage> mBusinessImages;

    protected File mCameraImageFile;

    public void requestImageUpload(File imageFile, int angle, ImageCategory imageCategory, RequestResultListener listener) {
        // Convenience overload that sends no description and no inspiration categories.
        requestImageUpload(imageFile, angle, imageCategory, null, null, listener);
    }

    public void requestImageUpload(final File imageFile, final int angle,
                                   final ImageCategory imageCategory, final String description,
                                   final List<Integer> inspirationCategories, final RequestResultListener listener) {

        // The dialog is shown on the calling thread, and decoding moves to a new thread so a large
        // file does not block it.
        showProgressDialog();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // load photo bitmap
                final Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                // decodeFile returns null for an unreadable file. The method then stops with no
                // request sent and the listener never called.
                if (bitmap == null) {
                    hideProgressDialog();
                    return;
                }

                // Service and product names are passed as null; only the inspiration categories
                // are forwarded.
                requestImageUpload(bitmap, angle, imageCategory, description, null, null, inspirationCategories, listener);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread; when reached from the file overload, that is the worker thread.
     * The request itself is queued on the async connection handler.
     */
    public void requestImageUpload(final Bitmap sourceBmp, final int angle,
                                   final ImageCategory imageCategory, final String description,
                                   final List<String> inspirationServiceNames,
                                   final List<String> inspirationProductNames,
                                   final List<Integer> inspirationCategories, final RequestResultListener listener) {
        Bitmap bitmapToUpload = null;
        // An angle of 0 sends the source bitmap unchanged; any other value is rotated by
        // Utils.rotateBitmap.
        if (angle != 0) {
            // rotate image if needed
            bitmapToUpload = Utils.rotateBitmap(sourceBmp, angle);
        } else {
            // no need to rotate
            bitmapToUpload = sourceBmp;
        }

        try {
            File fileToUpload = FileUtils.getFileForImageCapture(getContextActivity());
            fileToUpload.createNewFile();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The JPEG is encoded at quality 100 fully in memory and then written to the capture
            // file that is uploaded.
            bitmapToUpload.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bitmapData = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(fileToUpload);
            fos.write(bitmapData);
            fos.flush();
            fos.close();

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            fileToUpload
                    );

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part fileBody =
                    MultipartBody.Part.createFormData("photo", fileToUpload.getName(), requestFile);

            // RequestBody
            List<MultipartBody.Part> otherParts = new ArrayList<>();
            otherParts.add(MultipartBody.Part.createFormData("category", imageCategory.toString()));
            if (!StringUtils.isNullOrEmpty(description)) {
                otherParts.add(MultipartBody.Part.createFormData("description", description));
            }

            // Each entry adds its own "inspiration_category" part. For example, [4, 7] adds two
            // parts with the values "4" and "7".
            if (inspirationCategories != null && inspirationCategories.size() > 0) {
                for (Integer name : inspirationCategories) {
                    otherParts.add(MultipartBody.Part.createFormData("inspiration_category", String.valueOf(name)));
                }
            }

            // COVER and LOGO images are also sent with order "1".
            if (imageCategory == ImageCategory.COVER || imageCategory == ImageCategory.LOGO) {
                otherParts.add(MultipartBody.Part.createFormData("order", "1"));
            }

            // API
            final CreateBusinessImageRequest req = QuameraApplication.getRetrofit().create
                    (CreateBusinessImageRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    req.post(QuameraApplication.getBusinessId(), fileBody, otherParts),
                    listener);
        } catch (Exception e) {
            // A failure in creating or writing the file or in building the request is printed and
            // hides the dialog. The listener is not called.
            e.printStackTrace();
            hideProgressDialog();
        }
    }
}
