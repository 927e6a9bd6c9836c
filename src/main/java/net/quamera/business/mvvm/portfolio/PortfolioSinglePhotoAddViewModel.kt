/*
 * Uploads one new portfolio photo with a description and the chosen business categories. start
 * runs the base setup, then stores the image path and the profile-setup flag. In the profile-setup
 * flow the view is hidden, and the upload starts as soon as categories load, without a button tap.
 * A successful upload reports analytics and finishes with the new image id. A failed upload only
 * sets a flag, so a later back press can report the failure, and a category-loading error leaves
 * the screen as back does.
 */
package net.quamera.business.mvvm.portfolio

import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseExitDataObject

class PortfolioSinglePhotoAddViewModel :
    PortfolioPhotoEditBaseViewModel<PortfolioSinglePhotoAddViewModel.EntryDataObject>() {

    private var newImagePath: String? = null
    private var profileSetupFlow = false
    private var uploadPhotoFailed = false

    override fun backPressed() {
        if (uploadPhotoFailed) {
            reportBusinessPortfolioActionEvent(false)
        }
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        super.start(data)
        profileSetupFlow = data.profileSetupFlow
        // The view is hidden only when profileSetupFlow is true.
        viewVisibility.postValue(!profileSetupFlow)
        newImagePath = data.newImagePath
    }

    override fun bottomButtonClicked(
        description: String,
        selectedBusinessCategoriesIds: List<Int>
    ) {
        // Copying the var into a local val lets Kotlin smart-cast it to non-null after the check.
        val imagePath = newImagePath
        // With a null or empty path, nothing is sent and the screen stays open.
        if (!imagePath.isNullOrEmpty()) {
            resolve(
                request = getRequestEndpoint(ImagesRequest::class.java)
                    .post(
                        cacheResolver.getBusinessId(),
                        ImageUploadUtils.getImagePart(imagePath),
                        ImageUploadUtils.getBusinessImageExtraParts(
                            ImageCategory.INSPIRATION,
                            description,
                            selectedBusinessCategoriesIds
                        )
                    ),
                onSuccess = { imageUploadResponse ->
                    val newImageId = imageUploadResponse.image?.id
                    analyticsResolver.reportPortfolioPhotosAdded()
                    reportBusinessPortfolioActionEvent(true)
                    finishWithResult(ExitDataObject(newImageId).applyResult(newImageId != null))
                },
                onError = {
                    uploadPhotoFailed = true
                }
            )
        }
    }

    override fun onCategoriesObtained() {
        // In the profile setup flow the photo is uploaded without user confirmation
        if (profileSetupFlow) {
            bottomButtonClicked()
        }
    }

    override fun onCategoriesError() {
        backPressed()
    }

    private fun reportBusinessPortfolioActionEvent(uploadSuccessful: Boolean) {
        // Every argument is fixed except the success flag.
        analyticsResolver.reportBusinessPortfolioAction(
            "upload_finished",
            "portfolio_main",
            uploadSuccessful,
            "device",
            1
        )
    }

    class EntryDataObject(
        val newImagePath: String,
        val profileSetupFlow: Boolean = false
    ) : PortfolioPhotoEditBaseViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_NEW_PHOTO_SINGLE, null)

    /**
     * Back finishes with a null id.
     */
    class ExitDataObject(val newImageId: Int? = null) : BaseExitDataObject()
}
