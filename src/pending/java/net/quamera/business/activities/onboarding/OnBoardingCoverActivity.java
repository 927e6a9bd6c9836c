/*
 * Onboarding step where the business sets its cover photo. It fetches the current cover on start,
 * uploads a newly captured photo cropped to 3:2, and deletes the cover after a confirmation
 * dialog. Each request shows a progress dialog, and its listener hides it on the UI thread. The
 * coverImage field is the shared state: updateGuiWithImage sets it and switches the screen between
 * an empty state (skip button, tappable cover) and a filled state (save and remove buttons, loaded
 * thumbnail). Skip and save both report analytics and open the services onboarding step.
 */
package net.quamera.business.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.ImageCropMode;
import net.quamera.business.databinding.ActivityOnboardingCoverBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.images.ImagesCoverRequest;
import net.quamera.business.lib.connection.response.business.images.ImageResponse;
import net.quamera.business.lib.data.business.images.Image;
import net.quamera.business.lib.utils.ImageUploadUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.utils.GlideModule;
import net.quamera.business.utils.ImageCaptureUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;

public class OnBoardingCoverActivity extends BaseActivity {

    private Image coverImage;

    private ActivityOnboardingCoverBinding binding;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the confirm removing dialog
        if (requestCode == 39) {
            // Only a confirmed dialog deletes the cover; any other result leaves it unchanged.
            if (resultCode == RESULT_OK) {
                requestDeleteCoverImage();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_onboarding_cover,null,false);
        setContentView(binding.getRoot());

        // The GUI is put into the empty state before the fetch, so the screen is usable while the
        // request runs and is redrawn once the cover arrives.
        confViews();
        requestCoverImage();
    }

    @Override
    protected boolean onApplyWindowInsetTop(final int top) {
        binding.header.applyWindowInsetTop(top);
        return true;
    }

    // #################################################################################################################
    // PRIVATE METHODS

    private void confViews() {
        // Makes the cover container clip its content to its outline, so the image follows the
        // container's shape.
        binding.coverLayout.setClipToOutline(true);

        binding.header.setListener(() -> onBackPressed());

        binding.remove.setOnClickListener(v -> {
            // remove is hidden while coverImage is null, and this check also ignores taps in that
            // state.
            if (coverImage != null) {
                NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this, getString(R.string.venue_photo_delete));
            }
        });

        binding.skip.setOnClickListener(v -> goToNextActivity());
        // Save and skip do the same thing; the analytics call in goToNextActivity tells them apart
        // by whether coverImage is set.
        binding.save.setOnClickListener(v -> goToNextActivity());

        updateGuiWithImage(null);
    }

    private void updateGuiWithImage(final Image coverImage) {
        // Other code reads this stored value: the remove button checks it and goToNextActivity
        // reports it.
        this.coverImage = coverImage;

        VisibilityUtils.setVisibility(binding.save, coverImage != null);
        VisibilityUtils.setVisibility(binding.skip, coverImage == null);

        if (coverImage == null) {
            // Setting a transparent color resource clears any previously loaded cover.
            binding.cover.setImageResource(R.color.transparent);
            binding.remove.setVisibility(View.GONE);
            // Only the empty state lets a tap on the cover start capture; while a cover is shown,
            // it must be deleted before a new one can be picked.
            binding.cover.setOnClickListener(onAddCoverClickListener);
        } else {
            // Loads a thumbnail URL derived from the image URL rather than the full image.
            GlideModule.load(this, ThumbnailsUtils.getThumbnailCoverUrl(this, coverImage.getUrl()), binding.cover);
            binding.remove.setVisibility(View.VISIBLE);
            // Removes the capture listener, so tapping an existing cover does nothing.
            binding.cover.setOnClickListener(null);
        }
    }

    private void goToNextActivity() {
        FirebaseUtils.reportOnBoardingWorkplacePhotoAdded();
        // Reports true when a cover is set, so save reports true and skip reports false.
        RealAnalyticsResolver.getInstance().reportOnBoardingWorkplacePhoto(coverImage != null);
        NavigationUtilsOld.ServicesOnBoarding.startActivity(this);
    }

    // #################################################################################################################
    // REQUESTS

    private final RequestResultListener onCoverImageResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        // A null response only hides the progress dialog and leaves the screen as it is.
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                // If the server returns no image, the screen goes back to the empty state.
                updateGuiWithImage(((ImageResponse) response).getImage());
            }
        }
    });

    private void requestCoverImage() {
        showProgressDialog();
        final ImagesCoverRequest request = QuameraApplication.getRetrofit().create(ImagesCoverRequest.class);
        // The application's business id selects which cover is fetched; the result goes to
        // onCoverImageResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), onCoverImageResultListener);
    }

    private final RequestResultListener onDeleteRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                UiUtils.showSuccessToast(this, R.string.deleted);
                // On success the screen drops to the empty state without fetching again.
                updateGuiWithImage(null);
            }
        }
    });

    private void requestDeleteCoverImage() {
        showProgressDialog();
        final ImagesCoverRequest request = QuameraApplication.getRetrofit().create(ImagesCoverRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId()), onDeleteRequestResultListener);
    }

    // #################################################################################################################
    // UPLOAD PHOTO

    private final RequestResultListener onUploadRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                RealAnalyticsResolver.getInstance().reportCoverPhotoAdded();
                UiUtils.showSuccessToast(this, R.string.saved);
                // After a successful upload the cover is fetched again rather than taken from the
                // upload response, so the screen shows what the server stored. That fetch opens
                // its own progress dialog.
                requestCoverImage();
            }
        }
    });

    /**
     * As a field initializer, this listener exists before onCreate, so the
     * updateGuiWithImage(null) call in confViews can attach it.
     */
    private final View.OnClickListener onAddCoverClickListener = button -> ImageCaptureUtils.startImageCapture(
            this,
            new ImageCaptureUtils.Type.Single(file -> {
                showProgressDialog();
                final ImagesCoverRequest imagesRequest = QuameraApplication.getRetrofit().create(ImagesCoverRequest.class);
                // The captured file is sent as an image part built by ImageUploadUtils, scoped to
                // the current business id.
                QuameraApplication.getConnectionHandlerAsync().addRequest(imagesRequest.postAdd(QuameraApplication.getBusinessId(), ImageUploadUtils.getImagePart(file)), onUploadRequestResultListener);
                // The capture callback is a Kotlin function, so it must return Unit.INSTANCE.
                return Unit.INSTANCE;
            }), ImageCropMode.MODE_3_2
    );
}
