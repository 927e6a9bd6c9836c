/*
 * Edits an existing portfolio image: after the base start it shows the view, reports an open
 * event, and records the image id, whether the image came from Instagram, and its initial
 * description and primary-category state. Saving patches the image with the description and
 * checked category ids. It then reports what changed, shows a toast and finishes with an OK
 * result. Back reports an event and finishes without the OK flag. Every analytics event carries
 * the screen name and an upload source derived from the Instagram id.
 */
package net.quamera.business.mvvm.portfolio

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.images.ImagePatchParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseExitDataObject

class PortfolioPhotoEditViewModel :
    PortfolioPhotoEditBaseViewModel<PortfolioPhotoEditViewModel.EntryDataObject>() {

    // Variables

    private var imageId: Int? = 0

    private var isPhotoFromInstagram: Boolean = false

    /**
     * Must be assigned in start before a save compares the new description against it.
     */
    private lateinit var initialDescription: String

    private var initialMainCategorySelected: Boolean = false

    // Lifecycle callbacks

    override fun start(data: EntryDataObject) {
        super.start(data)

        viewVisibility.postValue(true)

        reportBusinessPortfolioActionEvent(eventAction = "view_opened")

        imageId = data.image?.id
        // Any non-null Instagram id selects the instagram upload source in every event reported
        // from this screen.
        isPhotoFromInstagram = data.image?.instagramId != null

        initialDescription = data.image?.description.orEmpty()
        // Compared on save with the new selection to tell whether the primary category was
        // toggled.
        initialMainCategorySelected =
            data.image?.inspirationCategories.orEmpty().contains(cacheResolver.getPrimaryCategory())
    }

    override fun backPressed() {
        reportBusinessPortfolioActionEvent(eventAction = "back_clicked")

        // Unlike a save, the result is not marked OK.
        finishWithResult(ExitDataObject())
    }

    // Callbacks

    override fun bottomButtonClicked(description: String, selectedBusinessCategoriesIds: List<Int>) {
        // With a null imageId no request is sent, no event is reported, and the screen stays open.
        // categoryChanged is reported only when the category list was shown; otherwise it is null.
        // The comparison is against the trimmed description.
        imageId?.let { safeImageId ->
            resolve(
                request = this.getRequestEndpoint<ImagesRequest>()
                    .patch(
                        businessId = cacheResolver.getBusinessId(),
                        imageId = safeImageId,
                        patchParams = ImagePatchParams(description, selectedBusinessCategoriesIds)
                    ),
                onSuccess = { _ ->

                    val isPrimaryCategorySelected = selectedBusinessCategoriesIds.contains(cacheResolver.getPrimaryCategory())

                    reportBusinessPortfolioActionEvent(
                        eventAction = "proceed_clicked",
                        categoryChanged = if (hasMoreThanOneCategory) isPrimaryCategorySelected != initialMainCategorySelected else null,
                        descriptionChanged = description != initialDescription
                    )
                    showSuccessToast(resourcesResolver.getString(R.string.saved))

                    finishWithResult(ExitDataObject().applyResultOk())
                }
            )
        }
    }

    // Implementation

    override fun onCategoriesObtained() {
        // Empty implementation
    }

    /**
     * A failed category load is not handled here, so no categories are posted and
     * hasMoreThanOneCategory stays false.
     */
    override fun onCategoriesError() {
        // Empty implementation
    }

    // Helpers

    private fun reportBusinessPortfolioActionEvent(eventAction: String, categoryChanged: Boolean? = null, descriptionChanged: Boolean? = null) {
        // categoryChange and descriptionChange default to null; only the save path passes values
        // for them.
        analyticsResolver.reportBusinessPortfolioAction(
            eventAction = eventAction,
            screenName = "photo_edit",
            uploadSource = if (isPhotoFromInstagram) "instagram"
                                    else "device",
            categoryChange = categoryChanged,
            descriptionChange = descriptionChanged
        )
    }

    // Data objects

    class EntryDataObject(image: Image) :
        PortfolioPhotoEditBaseViewModel.EntryDataObject(
            activityStartParams = NavigationUtils.ActivityStartParams.PORTFOLIO_PHOTO_EDIT,
            image = image
        )

    class ExitDataObject : BaseExitDataObject()
}
