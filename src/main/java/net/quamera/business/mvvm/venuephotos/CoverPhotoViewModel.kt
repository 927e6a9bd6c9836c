/*
 * Drives a screen that shows, uploads, replaces, deletes and shares a business's cover photo.
 * `start` fetches the current cover, and the thumbnail URL it stores in `coverImageUrl` feeds the
 * derived flags that show or enable the continue, share and edit controls. New images come from
 * the image capture activity with a 3:2 crop. Each image is posted to the server and then fetched
 * again, while deletion clears the local state directly. Whether the cover changed is passed back
 * to the caller when the screen finishes.
 */
package net.quamera.business.mvvm.venuephotos

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.images.ImagesCoverRequest
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class CoverPhotoViewModel : BaseViewModel<CoverPhotoViewModel.EntryDataObject>() {
    class EntryDataObject(
        val profileSetupFlow: Boolean = false
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.COVER_PHOTO)

    class ExitDataObject : BaseExitDataObject()

    val coverImageUrl = MutableStateFlow<String?>(null)
    val continueButtonTextResId = MutableStateFlow(R.string.continue_label)
    /**
     * Starts as `isDuringWalkthrough()`. In the profile setup flow it shows only once a cover
     * exists; otherwise it follows the walkthrough state whatever the image is.
     */
    val continueButtonVisible = coverImageUrl.mapAsStateInViewModelScope(
        isDuringWalkthrough()
    ) {
        if (profileSetupFlow) {
            it != null
        } else { // Walkthrough flow
            isDuringWalkthrough()
        }
    }
    val continueButtonEnabled = coverImageUrl.mapAsStateInViewModelScope(false) {
        it != null
    }
    val headerLeftImage = MutableStateFlow(R.drawable.control_back)

    val shareVisible = coverImageUrl.mapAsStateInViewModelScope(false) {
        // Sharing is hidden during the walkthrough even when a cover exists.
        !isDuringWalkthrough() && it != null
    }

    val editVisible = coverImageUrl.mapAsStateInViewModelScope(false) {
        it != null
    }

    /**
     * Full-size URL kept for sharing; `coverImageUrl` holds only the thumbnail derived from it for
     * display.
     */
    private var coverImageOriginalUrl: String? = null
    private var profileSetupFlow = false
    /**
     * Becomes true after a re-fetch that follows an upload, or after a delete; the initial load
     * leaves it false.
     */
    private var coverChanged: Boolean = false

    /**
     * Every exit path through here reports `coverChanged`, so the caller can tell whether to
     * refresh its own copy of the cover.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(coverChanged))
    }

    override fun start(data: EntryDataObject) {
        setInitialDataLoaded()

        profileSetupFlow = data.profileSetupFlow

        continueButtonTextResId.value =
            if (data.profileSetupFlow) R.string.confirm else R.string.continue_label
        headerLeftImage.value = WalkthroughUtils.getHeaderLeftImage(isDuringWalkthrough())

        // Passing `true` means a failed first load closes the screen, and a successful one does
        // not count as a change.
        requestAndSetCoverImage(true)

        // In the walkthrough the capture screen opens at once, carrying the first hint of the
        // current step, if there is one.
        if (isDuringWalkthrough()) {
            val walkthroughHint = walkthroughNavigationObject?.currentStep?.hints?.firstOrNull()
            captureAndRequestUploadNewCoverImage(walkthroughHint)
        }
    }

    fun onAddCoverClicked() {
        captureAndRequestUploadNewCoverImage()
    }

    /**
     * Options sheet: upload opens capture, delete goes through a second confirmation, and cancel
     * does nothing.
     */
    fun onEditCoverClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = null,
                header = null,
                paragraph = null,
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cover_photo_upload),
                    onClick = {
                        captureAndRequestUploadNewCoverImage()
                    }
                ),
                thirdButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cover_photo_delete),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        showConfirmRemovingDialog()
                    }
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(
                        ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = {}
                ),
            )
        )
    }

    /**
     * Only the clear button sends the delete request; cancel leaves the cover untouched.
     */
    private fun showConfirmRemovingDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(
                        iconId = R.drawable.misc_trash
                    ),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.cover_photo_delete_question),
                paragraph = getString(R.string.cover_photo_delete_question_description),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.clear),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestDeleteCoverPhoto()
                    }
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    fun shareClicked() {
        // A local copy lets the null check smart-cast, since the property is mutable.
        val coverImageOriginalUrl = coverImageOriginalUrl
        coverImageOriginalUrl ?: return

        navigateTo(
            DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(
                imagePath = coverImageOriginalUrl,
                source = AnalyticsConstants.DigitalFlyerShareSource.CoverPhoto
            )
        )
    }

    /**
     * In profile setup, continue behaves like back and returns `coverChanged`; otherwise it tells
     * the walkthrough the step is finished.
     */
    fun onContinueClicked() {
        if (profileSetupFlow) {
            backPressed()
            return
        }

        walkthroughNavigationObject?.onStepFinished?.invoke()
    }

    private fun requestAndSetCoverImage(initial: Boolean = false) {
        resolve(
            getRequestEndpoint(ImagesCoverRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            { response ->
                coverChanged = !initial
                coverImageOriginalUrl = response.image?.url
                // A response with no image sets the URL to null, which hides share and edit and
                // disables continue.
                coverImageUrl.value = coverImageOriginalUrl?.let { originalUrl ->
                    ThumbnailsUtils.getThumbnailImageUrl(
                        url = originalUrl,
                        type = ThumbnailsUtils.ThumbnailType.COVER
                    )
                }
            }, false, {
                // Errors on later re-fetches keep the screen open; only a failed first load
                // finishes it, with no change flag applied.
                if (initial) {
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    private fun requestUploadNewCoverImage(imagePath: String) {
        resolve(
            getRequestEndpoint(ImagesCoverRequest::class.java)
                .postAdd(cacheResolver.getBusinessId(), ImageUploadUtils.getImagePart(imagePath)),
            {
                // After the post succeeds, the cover is fetched again so the displayed and shared
                // URLs come from the server rather than the local file path.
                showSuccessToast(getString(R.string.cover_photo_uploaded))
                analyticsResolver.reportCoverPhotoAdded()
                requestAndSetCoverImage()
            }
        )
    }

    private fun requestDeleteCoverPhoto() {
        resolve(
            getRequestEndpoint(ImagesCoverRequest::class.java)
                .delete(cacheResolver.getBusinessId()),
            {
                // The local state is cleared without another request, which gives the same result
                // as a fetch that returns no image.
                coverChanged = true
                coverImageOriginalUrl = null
                coverImageUrl.value = null
            }
        )
    }

    /**
     * The capture callback hands a local file path to the upload. The optional hint is only given
     * on the automatic walkthrough launch.
     */
    private fun captureAndRequestUploadNewCoverImage(walkthroughHint: WalkthroughHint? = null) {
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onImageReady = { imagePath ->
                    requestUploadNewCoverImage(imagePath)
                }
            ),
            imageCropMode = ImageCropMode.MODE_3_2,
            hint = walkthroughHint
        )
    }

    override fun setInitialDataLoadedInInit(): Boolean = false
}
