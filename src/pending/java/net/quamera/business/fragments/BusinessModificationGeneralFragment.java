/*
 * Implements the screen where a business edits its general profile: name, phone, description,
 * social and shop links, public visibility and logo. Once the activity is created it fetches the
 * business details and stores them app-wide. It then fills the inputs from them and fetches
 * LOGO-category images to show the current logo, keeping the progress dialog up across both
 * requests. Saving validates the inputs, sends a PUT built from the cached details plus the edits,
 * and on success either uploads a newly cropped logo, deletes the removed one, or closes with
 * RESULT_OK. The photo flags, crop path and logo id are set by the logo click handler and the
 * image-capture callback, and read by the update listener. Each network listener moves its work
 * onto the UI thread before touching views.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.CreateBusinessImageRequest;
import net.quamera.business.lib.connection.request.business.DeleteBusinessImageRequest;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.business.ImageId;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.utils.Utils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.DeepLinkUtils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelAndCharCounterView;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BusinessModificationGeneralFragment extends BaseFragment {

    private static final String TAG = BusinessModificationGeneralFragment.class.getSimpleName();

    private TextHeaderView mHeaderView;
    private InputWithLabelView mCompanyInfoName;
    private InputWithLabelView mPhoneView;
    private InputWithLabelAndCharCounterView mCompanyInfoDescription;
    private InputWithLabelAndImageView mCompanyInfoFacebook;
    private InputWithLabelAndImageView mCompanyInfoInstagram;
    private InputWithLabelAndImageView mCompanyInfoWebsite;
    private InputWithLabelAndImageView mCompanyShopLink;
    private CustomSwitchView mPublicSwitch;

    private View mPhotoLayout;
    private ProximaView mAddPhoto;
    private ProximaView mPreviewProfile;
    private RoundImageView mProfileImage;

    /**
     * Images returned by the last LOGO-category fetch; null until that response arrives, and read
     * only by setLogoImage.
     */
    private List<BusinessImage> mBusinessImages;
    /**
     * Set when a cropped image is ready and cleared when the user removes the logo; after a
     * successful details update it makes the cropped file get uploaded.
     */
    private boolean mUploadPhoto;
    /**
     * Set only when the user removes a logo that came from the server, that is, when
     * profileImageId is non-null; picking a new photo clears it again, so it is never set together
     * with mUploadPhoto.
     */
    private boolean mDeletePhoto;
    /**
     * Tracks whether the logo slot currently shows an image; the photo layout click uses it to
     * choose between opening the picker and removing the logo.
     */
    private boolean isPhotoSet = false;
    /**
     * Local path of the cropped image delivered by the capture listener; it is only meaningful
     * while mUploadPhoto is true.
     */
    private String mCropLocation;
    /**
     * Server id of the logo found by setLogoImage; it stays null when the business has no LOGO
     * image.
     */
    private Integer profileImageId;

    /**
     * The right header button starts the save flow, and the left one closes the screen as
     * cancelled without sending anything.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderListner = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {
            requestUpdateBusinessDetails();
        }

        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(BusinessModificationGeneralFragment.this, Activity.RESULT_CANCELED, null);
        }
    };

    /**
     * Packs the setup flag, business name and location into the arguments under fixed keys, and
     * sets request code 37 with a null target fragment.
     */
    public static BusinessModificationGeneralFragment newInstance(boolean isSetup, String businessName,
                                                                  Location location) {
        BusinessModificationGeneralFragment fragment = new BusinessModificationGeneralFragment();
        fragment.setTargetFragment(null, 37);

        Bundle args = new Bundle();
        args.putBoolean("during_setup", isSetup);
        args.putString("setup_business_name", businessName);
        args.putSerializable("setup_location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mImageCaptureListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_business_modification_general, container, false);

        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestBusinessDetails();
    }

    private void init(View view) {
        findViews(view);
        confViews();
    }

    private void findViews(View parentView) {
        mHeaderView = parentView.findViewById(R.id.header_view);
        mCompanyInfoName = parentView.findViewById(R.id.companyInfoBusinessName);
        mPhoneView = parentView.findViewById(R.id.companyInfoPhoneEdit);
        mCompanyInfoDescription = parentView.findViewById(R.id.companyInfoShortDescription);
        mCompanyInfoFacebook = parentView.findViewById(R.id.companyInfoFacebook);
        mCompanyInfoInstagram = parentView.findViewById(R.id.companyInfoInstagram);
        mCompanyInfoWebsite = parentView.findViewById(R.id.companyInfoWebsite);
        mCompanyShopLink = parentView.findViewById(R.id.onlineShop);
        mPhotoLayout = parentView.findViewById(R.id.companyInfoProfileImageLayout);
        mAddPhoto = parentView.findViewById(R.id.companyInfoAddPhoto);
        mPublicSwitch = parentView.findViewById(R.id.companyInfoProfilePublicSwitch);
        mPreviewProfile = parentView.findViewById(R.id.companyInfoPrevieProfile);
        mProfileImage = parentView.findViewById(R.id.companyInfoProfileImage);
    }

    private void confViews() {

        mHeaderView.setOnHeaderStatusListener(mOnHeaderListner);

        // Toggles the logo. For example, with a server logo shown (profileImageId 12, isPhotoSet
        // true), a click marks it for deletion and shows the default image. A second click opens
        // the picker, and picking an image sets mUploadPhoto and clears mDeletePhoto, so saving
        // uploads the new logo instead of deleting.
        mPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPhotoSet) {
                    requestNewPhoto();
                } else {
                    isPhotoSet = false;
                    // A photo that was only picked locally and never uploaded is simply discarded,
                    // so no delete request is queued for it.
                    if (profileImageId != null) {
                        mDeletePhoto = true;
                    }
                    mUploadPhoto = false;
                    mProfileImage.setImageResource(R.drawable.company_logo_default);
                    mAddPhoto.setText(R.string.company_info_buisness_add_logo);
                }
            }
        });

        mPreviewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview is reported before the browser intent starts, so the event is
                // counted even when the launch fails.
                SegmentHelper.reportPreviewProfile(getContextActivity(), 1);
                // Any failure while building or starting the intent, such as no app able to open
                // the link, is swallowed and the click has no visible effect.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    String url = DeepLinkUtils.getBusinessProfileLink();
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception ignored) {
                }
            }
        });

        // The keyboard's Next action chains focus from name to phone to description; a second
        // chain runs from Facebook to Instagram to website to shop link. Any other action returns
        // false so the default handling applies.
        mCompanyInfoName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mPhoneView.setFocus();
                    return true;
                }
                return false;
            }
        });

        mPhoneView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mCompanyInfoDescription.setFocus();
                    return true;
                }
                return false;
            }
        });

        mCompanyInfoFacebook.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mCompanyInfoInstagram.setFocus();
                    return true;
                }
                return false;

            }
        });

        mCompanyInfoInstagram.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mCompanyInfoWebsite.setFocus();
                    return true;
                }
                return false;
            }
        });

        mCompanyInfoWebsite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mCompanyShopLink.setFocus();
                    return true;
                }
                return false;
            }
        });

        // The switch change only reports analytics; its checked state is read later, when the
        // update request is built.
        mPublicSwitch.setOnCheckedChangeListener(new CustomSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomSwitchView buttonView, boolean isChecked) {
                if (isChecked) {
                    SegmentHelper.reportProfilePublic(getContextActivity());
                } else {
                    SegmentHelper.reportProfileNotPublic(getContextActivity());
                }
            }
        });
    }

    /**
     * Reads the details that the details listener has just stored app-wide and copies each field
     * into its input.
     */
    private void updateViews() {

        BusinessDetails details = QuameraApplication.getBusinessDetails(getContextActivity());

        mPhoneView.setText(details.getPhone());
        mCompanyInfoName.setText(details.getName());
        mCompanyInfoDescription.setText(details.getDescription());
        mCompanyInfoFacebook.setText(details.getFacebookLink());
        mCompanyInfoInstagram.setText(details.getInstagramLink());
        mCompanyInfoWebsite.setText(details.getWebsite());
        mCompanyShopLink.setText(details.getECommerceLink());

        // The preview button follows the stored visibility, not the switch, so toggling the switch
        // does not enable preview until a save and reload.
        mPublicSwitch.setCheckedWithoutNotification(details.isVisible());
        mPreviewProfile.setEnabled(details.isVisible());

    }

    /**
     * Every check runs instead of stopping at the first failure, so all invalid fields show their
     * errors together. Phone is required after trimming; the four links are optional but must look
     * like web URLs when filled.
     */
    private boolean validate() {

        boolean invalid = false;
        if (StringUtils.isNullOrEmpty(mPhoneView.getText().trim())) {
            invalid = true;
            mPhoneView.showError(R.string.error_no_phone);
        }

        //validate URLs:
        if(!isUrlValid(mCompanyInfoFacebook.getText())) {
            invalid = true;
            mCompanyInfoFacebook.showError(R.string.invalid_url);
        }
        if(!isUrlValid(mCompanyInfoInstagram.getText())) {
            invalid = true;
            mCompanyInfoInstagram.showError(R.string.invalid_url);
        }
        if(!isUrlValid(mCompanyInfoWebsite.getText())) {
            invalid = true;
            mCompanyInfoWebsite.showError(R.string.invalid_url);
        }
        if(!isUrlValid(mCompanyShopLink.getText())) {
            invalid = true;
            mCompanyShopLink.showError(R.string.invalid_url);
        }

        return !invalid;
    }

    private boolean isUrlValid(String url) {
        return StringUtils.isNullOrEmpty(url) || Patterns.WEB_URL.matcher(getUrlFromTextView(url)).matches();
    }

    private String getUrlFromTextView(String url) {
        if(!StringUtils.isNullOrEmpty(url)) {
            if(!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
                return "http://" + url;
            }
        }
        return url;
    }

    /**
     * On success it stores the details and current staffer app-wide, refills the views, then
     * chains into the images request, which shows the progress dialog again and hides it when it
     * finishes. On an error or a null response it hides the dialog at once.
     */
    private RequestResultListener mGetBusinessDetailsResponse = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {

                            GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;
                            QuameraApplication.setBusinessDetails(businessDetailsResponse.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

                            updateViews();
                            requestBusinessImages();
                        }

                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    @Override
    protected boolean shouldShowIntercomOverlay() {
        return false;
    }

    /**
     * The dialog shown here is hidden by the details listener on failure or by the images listener
     * at the end of the chain.
     */
    private void requestBusinessDetails() {
        showProgressDialog();
        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit()
                .create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mGetBusinessDetailsResponse);
    }

    /**
     * Closes with RESULT_CANCELED itself and returns false; the boolean's meaning is set by the
     * view manager.
     */
    @Override
    public boolean onBackRequested() {
        getViewManager().onCloseWithResult(BusinessModificationGeneralFragment.this, Activity.RESULT_CANCELED, null);
        return false;
    }


    /**
     * Invalid input stops the save with the errors already shown. When no details are cached, the
     * screen closes with RESULT_OK and an empty intent, and nothing is sent.
     */
    private void requestUpdateBusinessDetails() {
        if (!validate()) {
            return;
        }
        BusinessDetails details = QuameraApplication.getBusinessDetailsWithoutCheck();

        if (details == null) {
            Intent resultIntent = new Intent();
            getViewManager().onCloseWithResult(BusinessModificationGeneralFragment.this, Activity.RESULT_OK, resultIntent);
            return;
        } else {
            showProgressDialog();
            BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(details);
            BusinessDetailsParams modifiedDetails = builder.name(mCompanyInfoName.getText()).phone(mPhoneView.getText())
                    .description(mCompanyInfoDescription.getText().trim())
                    .facebookLink(getUrlFromTextView(mCompanyInfoFacebook.getText().trim()))
                    .instagramLink(getUrlFromTextView(mCompanyInfoInstagram.getText().trim()))
                    .eCommerceLink(getUrlFromTextView(mCompanyShopLink.getText().trim()))
                    .website(getUrlFromTextView(mCompanyInfoWebsite.getText().trim()))
                    .visible(mPublicSwitch.isChecked()).build();

            // Unlike the other requests here, this service is created with getRetrofit(true).
            UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(true)
                    .create(UpdateBusinessDetailsRequest.class);

            QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication
                    .getBusinessId(), modifiedDetails), mUpdateBusinessDetailsResultListener);
        }
    }

    /**
     * Upload takes precedence over delete, though onImageReady never leaves both flags set. Only
     * when neither flag is set does this listener close the screen itself; otherwise the photo
     * request's listener closes it. The upload passes orientation 0, so the cropped bitmap is not
     * rotated.
     */
    private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                        } else {
                            GetBusinessDetailsResponse params = (GetBusinessDetailsResponse) response;
                            QuameraApplication.setBusinessDetails(params.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(params.getCurrentStaffer());
                            if (mUploadPhoto) {
                                requestImageUpload(new File(mCropLocation), 0, ImageCategory.LOGO, mUploadProfilePhotoListener);
                            } else {
                                if (mDeletePhoto) {
                                    requestDeleteBusinessImage(profileImageId);
                                } else {
                                    hideProgressDialog();
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                    getViewManager().onCloseWithResult(BusinessModificationGeneralFragment.this, Activity.RESULT_OK,
                                            null);
                                }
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
     * Only LOGO-category images are requested; the response goes to mBusinessImagesResultListener,
     * which ends the loading chain.
     */
    private void requestBusinessImages() {
        showProgressDialog();
        BusinessImagesRequest request = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(),
                ImageCategory.LOGO), mBusinessImagesResultListener);
    }

    /**
     * The first LOGO image in the list wins. A default drawable is set as a placeholder before the
     * thumbnail URL loads, and the button switches to remove mode. With a null or empty list, or
     * no LOGO entry, the views stay untouched and profileImageId stays null.
     */
    private void setLogoImage() {

        if (mBusinessImages == null || mBusinessImages.size() == 0) {
            return;
        }

        for (BusinessImage busImg : mBusinessImages) {
            if (busImg.getCategory() == ImageCategory.LOGO) {
                mProfileImage.setImageResource(R.drawable.business_logo_default);
                profileImageId = busImg.getImageId();
                mProfileImage.setImage(ThumbnailsUtils.getFittedThumbnailLogoUrl(getContextActivity(), busImg));
                isPhotoSet = true;
                mAddPhoto.setText(getContextString(R.string.company_info_buisness_remove_logo));
                return;
            }
        }
    }

    private RequestResultListener mBusinessImagesResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the dialog that requestBusinessImages showed, whatever the outcome.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            BusinessImagesResponse imagesResponse = (BusinessImagesResponse) response;
                            mBusinessImages = imagesResponse.getBusinessImages();
                            setLogoImage();
                        }
                    }
                }
            });
        }
    };

    /**
     * Opens the photo source picker; the chosen image comes back through onActivityResult and then
     * onImageReady.
     */
    public void requestNewPhoto() {
        onPhotoSourcePickerRequested(false);
    }

    /**
     * Does the work on a new thread. It decodes the source file, rotates it only for a nonzero
     * orientation, re-encodes it as JPEG at quality 100 into a new capture file, and posts it as a
     * multipart request. Any exception on the way is printed and the dialog hidden, leaving the
     * screen open.
     */
    public void requestImageUpload(final File sourceFile, final int imageOrientation, final ImageCategory imageCategory,
                                   final RequestResultListener resultListener) {
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmp = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
                final Bitmap rotatedBmp = imageOrientation != 0
                        ? Utils.rotateBitmap(bmp, imageOrientation)
                        : bmp;
                File outFile;
                try {
                    // A fresh capture file receives the re-encoded image, so the source file is
                    // not overwritten.
                    outFile = FileUtils.getFileForImageCapture(getContextActivity());
                    outFile.createNewFile();
                    ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
                    rotatedBmp.compress(Bitmap.CompressFormat.JPEG, 100, bOutputStream);
                    byte[] bArray = bOutputStream.toByteArray();
                    // The finally block closes the stream even if the write or flush throws; the
                    // exception then reaches the outer catch.
                    FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                    try {
                        fileOutputStream.write(bArray);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }

                    // The file goes in the "photo" part with its own file name, and the category
                    // travels as a separate "category" form field built from the enum's string
                    // form.
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), outFile);
                    MultipartBody.Part file = MultipartBody.Part.createFormData("photo", outFile.getName(), fileBody);

                    List<MultipartBody.Part> params = new ArrayList<>();
                    params.add(MultipartBody.Part.createFormData("category", imageCategory.toString()));

                    CreateBusinessImageRequest request = QuameraApplication.getRetrofit()
                            .create(CreateBusinessImageRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), file, params), resultListener);

                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                }
            }
        }).start();
    }

    /**
     * The id is wrapped in ImageId for the request body; the result goes to
     * mDeleteRequestResultListener.
     */
    private void requestDeleteBusinessImage(int imageId) {
        showProgressDialog();
        DeleteBusinessImageRequest request = QuameraApplication.getRetrofit().create(DeleteBusinessImageRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), new ImageId(imageId)), mDeleteRequestResultListener);
    }

    /**
     * On success it shows the saved toast and closes with RESULT_OK. On failure it shows the error
     * and stays open with the photo flags unchanged, so a later save sends the details again and
     * retries the upload.
     */
    private RequestResultListener mUploadProfilePhotoListener = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            Log.d(TAG, "response has exception");
                        } else {
                            hideProgressDialog();
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            getViewManager().onCloseWithResult(BusinessModificationGeneralFragment.this, Activity.RESULT_OK, null);
                        }

                    } else {
                        Log.d(TAG, "response = null");
                    }
                }
            });
        }
    };

    /**
     * Mirrors the upload listener: success closes with RESULT_OK, while failure leaves
     * mDeletePhoto set so a later save tries the delete again.
     */
    private RequestResultListener mDeleteRequestResultListener = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                            Log.d(TAG, "response has exception");
                        } else {
                            hideProgressDialog();
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            getViewManager().onCloseWithResult(BusinessModificationGeneralFragment.this, Activity.RESULT_OK, null);

                        }

                    } else {
                        Log.d(TAG, "response = null");
                    }

                }
            });
        }
    };

    /**
     * The constructor receives this fragment, two flags and the adjust mode; RequestImageUtils
     * decides when onImageReady or onImageFailed runs.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener
            mImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.ModeAdjustCustomerPhoto, true) {

        // Marks the crop for upload and cancels any pending delete, since the upload follows the
        // successful save.
        @Override
        public void onImageReady(String imageUrl) {
            mCropLocation = imageUrl;
            mUploadPhoto = true;
            mDeletePhoto = false;
            isPhotoSet = true;
            // Picasso's cached bitmap for this file URI is dropped so that, if an earlier image
            // used the same path, the new crop is shown instead of the cached one.
            Picasso.get().invalidate("file:" + imageUrl);
            mProfileImage.setImage("file:" + imageUrl);
            mAddPhoto.setText(R.string.company_info_buisness_remove_logo);
        }

        // A failed capture leaves every flag and the shown logo as they were.
        @Override
        public void onImageFailed() {
        }

    };
}
