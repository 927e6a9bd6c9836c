/*
 * Drives a screen that shows, uploads and deletes a business's logo image. On start it fetches the
 * logo and stores it as a State.Logo, then posts the header, URL and visibility LiveData. The edit
 * button either starts an image capture directly, when there is no logo, or opens an option dialog
 * whose result comes back through legacyBeBackWithData. Each successful upload or delete
 * re-fetches the logo with markLogoChanged, which sets imageChanged. That flag is handed back to
 * the caller on back press.
 */
package net.quamera.business.mvvm.venuephotos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ChooseOptionDialogParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class LogoViewModel : BaseViewModel<LogoViewModel.EntryDataObject>() {

    // Data

    private var imageChanged = false

    /**
     * Stays null until the first fetch succeeds. Every action checks for State.Logo, so taps made
     * before loading do nothing.
     */
    private var state: State? = null

    // UI Models

    val headerTitle = MutableLiveData<String>()
    val logo = MutableLiveData<String>()
    /**
     * Always posted as the opposite of logoLayoutVisibility, so exactly one of the "add" prompt
     * and the logo layout is shown.
     */
    val addLogoVisibility = MutableLiveData<Boolean>()
    val logoLayoutVisibility = MutableLiveData<Boolean>()

    // Functions

    override fun start(data: EntryDataObject) {
        // initialRequest makes a failed load close the screen, and makes a successful load set the
        // header title as well as the images.
        requestAndSetLogo(initialRequest = true)
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // Only the option dialog's result is handled, and its resultCode is matched against
        // OPTION_UPLOAD_NEW or OPTION_DELETE. Any other request code is ignored.
        when (requestCode) {
            REQUEST_OPTION_DIALOG -> handleOptionDialogResult(resultCode)
        }
    }

    override fun backPressed() {
        // The exit object carries imageChanged, so the caller can tell whether the logo was
        // uploaded or deleted on this screen.
        finishWithResult(ExitDataObject().applyResult(imageChanged))
    }

    // ----------------------------------- UI Listeners -----------------------------------

    fun onEditButtonClicked() {
        // The mutable property is copied into a local val so it can be smart-cast to State.Logo.
        when (val currentState = state) {
            is State.Logo -> {
                // With no logo there is nothing to delete, so the picker is skipped and the flow
                // goes straight to capture, upload and reload.
                if (currentState.logoImage == null) {
                    captureNewImage { newImagePath ->
                        requestUploadNewLogo(newImagePath) { requestAndSetLogo(markLogoChanged = true) }
                    }
                } else {
                    showPicker()
                }
            }

            else -> {}
        }
    }

    // ----------------------------------- Functions -----------------------------------

    private fun showPicker() {
        // Shown only from the Logo branch of onEditButtonClicked, so the logo strings are the ones
        // picked. The upload option comes first and the delete option second.
        goToChooseOptionDialogEvent.postValue(
            Event(
                ChooseOptionDialogParams(
                    listOf(
                        ChooseOptionDialogParams.Option(
                            resourcesResolver.getString(
                                when (state) {
                                    is State.Logo -> R.string.logo_upload
                                    else -> R.string.customer_photo_upload
                                }
                            ),
                            R.style.MainActionButton,
                        ),
                        ChooseOptionDialogParams.Option(
                            resourcesResolver.getString(
                                when (state) {
                                    is State.Logo -> R.string.logo_delete
                                    else -> R.string.customer_photo_remove
                                }
                            ),
                            R.style.SecondActionButtonRed,
                        )
                    )
                )
            )
        )
    }

    /**
     * Result codes other than the two options, such as a dismissed dialog, fall through with no
     * action.
     */
    private fun handleOptionDialogResult(resultCode: Int) {
        when (resultCode) {
            OPTION_UPLOAD_NEW -> {
                if (state is State.Logo) {
                    changeLogo()
                }
            }

            // Deleting goes through a confirmation dialog first. Nothing is removed until
            // onConfirmClicked runs.
            OPTION_DELETE -> navigateWithDelayTo(
                ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                    getString(
                        when (state) {
                            is State.Logo -> R.string.logo_delete_question
                            else -> R.string.customer_photo_remove
                        }
                    ),
                    resourcesResolver,
                    onConfirmClicked = {
                        val currentState = state
                        if (currentState is State.Logo) {
                            // If the current image has no id, confirming does nothing, and no
                            // request or reload is made.
                            val logoId = currentState.logoImage?.id
                            if (logoId != null) {
                                requestDeleteLogo(logoId) { requestAndSetLogo(markLogoChanged = true) }
                            }
                        }
                    }
                )
            )
        }
    }

    /**
     * @param initialRequest If true, will notify go to parent view after unsuccessful request.
     * @param markLogoChanged If true, will mark logo as changed, so the change is reported on exit.
     */
    @Suppress("SameParameterValue")
    private fun requestAndSetLogo(
        initialRequest: Boolean = false,
        markLogoChanged: Boolean = false,
    ) {
        // The flag is assigned rather than OR-ed. The start call passes false, and every reload
        // after an upload or delete passes true.
        imageChanged = markLogoChanged
        // Asks for LOGO images of the current business. Only the first image in the response is
        // used.
        val request = getRequestEndpoint(ImagesRequest::class.java)
            .get(cacheResolver.getBusinessId(), ImageCategory.LOGO, 1, 1)
        // On success, a null or empty image list gives State.Logo(null), which shows the "add
        // logo" prompt.
        resolve(
            request = request,
            onSuccess = { response ->
                state = State.Logo(response.images?.firstOrNull())
                updateViews(updateImagesOnly = !initialRequest)
            },
            onFailure = {
                if (initialRequest) {
                    // A failed first load closes the screen with an empty exit object. Failed
                    // reloads after an edit are ignored.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    /**
     * extraCallback runs only after a successful upload, so a failed upload neither reloads the
     * logo nor marks it changed.
     */
    private fun requestUploadNewLogo(imagePath: String, extraCallback: (() -> Unit)? = null) {
        val request = getRequestEndpoint(ImagesRequest::class.java).post(
            cacheResolver.getBusinessId(),
            ImageUploadUtils.getImagePart(imagePath),
            ImageUploadUtils.getBusinessImageExtraParts(ImageCategory.LOGO)
        )
        resolve(
            request = request,
            onSuccess = {
                showSuccessToast(resourcesResolver.getString(R.string.logo_uploaded))
                extraCallback?.invoke()
            }
        )
    }

    /**
     * The callback runs only on success. Here it reloads the logo and marks it changed.
     */
    private fun requestDeleteLogo(logoId: Int, callback: () -> Unit) {
        val request = getRequestEndpoint(ImagesRequest::class.java)
            .delete(cacheResolver.getBusinessId(), logoId)
        resolve(
            request = request,
            onSuccess = { callback() }
        )
    }

    /**
     * Handles the same capture, upload and reload sequence as the no-logo path in
     * onEditButtonClicked, but is reached from the dialog's upload option.
     */
    private fun changeLogo() {
        if (state is State.Logo) {
            captureNewImage { newLogoPath ->
                requestUploadNewLogo(newLogoPath) {
                    requestAndSetLogo(markLogoChanged = true)
                }
            }
        }
    }

    private fun captureNewImage(callback: (imagePath: String) -> Unit) {
        // The image is cropped to a circle. In the Logo state only the gallery is offered as a
        // source.
        utilsResolver.startImageCaptureActivity(
            ImageCaptureUtils.Type.Single(onImageReady = callback),
            ImageCropMode.MODE_CIRCLE,
            when (state) {
                is State.Logo -> ImageCaptureUtils.Mode.GALLERY_ONLY
                else -> ImageCaptureUtils.Mode.SELECT
            },
        )
    }

    // ----------------------------------- UI Model mapping -----------------------------------

    private fun updateViews(updateImagesOnly: Boolean) {
        val currentState = state
        // The header title is set only on the first load. Reloads after edits refresh just the
        // logo views.
        if (updateImagesOnly.not()) { // update other views
            headerTitle.postValue(
                resourcesResolver.getString(
                    when (currentState) {
                        is State.Logo -> R.string.logo
                        else -> R.string.customer_photo
                    }
                )
            )
        }
        // Update images
        when (currentState) {
            is State.Logo -> {
                // let is called without ?., so the block also runs when url is null. For example,
                // a null or "" url posts addLogoVisibility true, logoLayoutVisibility false and
                // logo "".
                currentState.logoImage?.url.let { url ->
                    // visibilities
                    addLogoVisibility.postValue(url.isNullOrEmpty())
                    logoLayoutVisibility.postValue(url.isNullOrEmpty().not())
                    // value
                    logo.postValue(currentState.logoImage?.url ?: "")
                }
            }

            else -> {}
        }
    }

    // ----------------------------------- EntryData/ExitData -----------------------------------

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOGO)

    /**
     * Returned both on back press and when the first load fails, but only the back-press path sets
     * its result.
     */
    class ExitDataObject : BaseExitDataObject()

    // ----------------------------------- Other -----------------------------------

    private sealed class State {
        /**
         * A null logoImage means the business currently has no logo.
         */
        data class Logo(val logoImage: Image?) : State()
    }

    companion object {
        // request codes
        private const val REQUEST_OPTION_DIALOG = 161

        // picker results
        private const val OPTION_UPLOAD_NEW = 1
        /**
         * The picker result codes match the option dialog's resultCode, and REQUEST_OPTION_DIALOG
         * identifies that dialog in legacyBeBackWithData.
         */
        private const val OPTION_DELETE = 2
    }
}
