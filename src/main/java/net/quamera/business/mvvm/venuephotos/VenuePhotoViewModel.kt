/*
 * A full-screen pager over a business's photos keeps one selected image and lets the user set it
 * as cover, share it or delete it. Entry data seeds the list, the selection and the total through
 * setAndUpdateImages, the only method that posts the list, selected position, header text and
 * cover-button visibility. Swiping changes the selection and, at the last loaded image, appends
 * the next page from the server. Cover and delete requests change state only in their success
 * callbacks, and closing returns the current list with a cover-changed flag.
 */
package net.quamera.business.mvvm.venuephotos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.images.ImagesCoverRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class VenuePhotoViewModel : BaseViewModel<VenuePhotoViewModel.EntryDataObject>() {

    val headerText = MutableLiveData<String>()
    val images = MutableLiveData<MutableList<Image>>()
    val selectedImagePosition = MutableLiveData<Int>()
    val coverButtonVisibility = MutableLiveData<Boolean>()

    /**
     * The selection is stored as an image id rather than a position, so it still points at the
     * same image after a page is appended. setAndUpdateImages derives the position from it.
     */
    private var selectedImageId: Int = 0
    /**
     * The server-reported total across all pages is the header's denominator. It is compared with
     * the loaded list size to decide whether another page exists.
     */
    private var imagesTotalCount: Int = 0
    /**
     * Set after a successful cover change and never reset on this screen; it is handed back in
     * ExitDataObject.
     */
    private var coverChanged: Boolean = false

    private var requestNextImagesTriggered: Boolean = false

    override fun backPressed() {
        closeView()
    }

    override fun start(data: EntryDataObject) {
        setAndUpdateImages(data.images, data.selectedImageId, data.imagesTotalCount)
    }

    fun setAsCoverImageClicked() {
        images.value?.let { imagesCopy ->
            val coverImageId = selectedImageId
            requestSetAsCoverImage(coverImageId) {
                analyticsResolver.reportCoverPhotoChanged()

                coverChanged = true
                // Runs only after the server accepts the change, so exactly the image that was sent
                // ends up flagged as the cover.
                for (image in imagesCopy) {
                    image.isCoverPhoto = image.id == coverImageId
                }
                // This republishes using whatever image is selected now, so the cover button hides
                // only if that image is the new cover.
                setAndUpdateImages(imagesCopy)
            }
        }
    }

    /**
     * Sharing happens only when a list and a position are set and the image has a URL; otherwise
     * the click does nothing.
     */
    fun shareClicked() {
        images.value?.let {
            selectedImagePosition.value?.let { position ->
                it[position].url?.let { imageUrl ->
                    navigateTo(
                        DigitalFlyerViewModel.EntryDataObject.createForSinglePhotoShare(
                            imageUrl,
                            source = AnalyticsConstants.DigitalFlyerShareSource.VenuePhoto,
                        )
                    )
                }
            }
        }
    }

    /**
     * The delete request is sent only from the dialog's confirm action. On success the screen
     * closes with an OK result instead of editing the local list.
     */
    fun deleteClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                getString(R.string.venue_photo_delete_question),
                resourcesResolver,
                onConfirmClicked = {
                    requestRemoveImage(selectedImageId) {
                        closeView(resultOk = true)
                    }
                }
            )
        )
    }

    /**
     * A position outside the list leaves the selection as it was, but the paging check below still
     * runs.
     */
    fun swipedToPosition(position: Int) {
        images.value?.let { imagesCopy ->
            imagesCopy.getOrNull(position)?.let { image ->
                setAndUpdateImages(
                    selectedImageId = image.id
                )
            }
            // Load the next page once the last loaded image is reached
            if (position == imagesCopy.size - 1 && imagesTotalCount > imagesCopy.size && !requestNextImagesTriggered) {
                // Set before the request so that more swipes onto the last image don't start a
                // second request. It is cleared when the page arrives or fails.
                requestNextImagesTriggered = true
                requestNextPageOfBusinessImages(imagesCopy.size) { response ->
                    requestNextImagesTriggered = false
                    // A page with no images adds nothing. The response count replaces the stored
                    // total, and the selection is kept.
                    imagesCopy.addAll(response.images ?: emptyList())
                    setAndUpdateImages(
                        imagesCopy,
                        imagesTotalCount = response.count,
                    )
                }
            }
        }
    }

    /**
     * Defaults take the current state, so callers pass only what changed. The id and total are
     * stored before the lookup, but nothing is posted if the list is null or the id is not found.
     * For example, with the selected image at index 4 and a total of 57, the header is x_of_y
     * formatted with 5 and 57.
     */
    private fun setAndUpdateImages(
        images: MutableList<Image>? = this.images.value,
        selectedImageId: Int = this.selectedImageId,
        imagesTotalCount: Int = this.imagesTotalCount,
    ) {
        images?.let {
            this.selectedImageId = selectedImageId
            this.imagesTotalCount = imagesTotalCount

            it.find { image -> image.id == selectedImageId }?.let { image ->
                val index = it.indexOf(image)

                // postValue may be called from any thread and delivers the value later on the main
                // thread. That suits the network callbacks that reach this method.
                this.images.postValue(it)
                selectedImagePosition.postValue(index)
                headerText.postValue(
                    StringUtils.formatSafe(resourcesResolver.getString(R.string.x_of_y), index + 1, imagesTotalCount)
                )
                coverButtonVisibility.postValue(!image.isCoverPhoto)
            }
        }
    }

    private fun requestSetAsCoverImage(imageId: Int, callback: () -> Unit) {
        val request = getRequestEndpoint(ImagesCoverRequest::class.java)

        // No onError is given, so a failed request leaves the flags on the images and coverChanged
        // untouched.
        resolve(request.postSetAsCover(cacheResolver.getBusinessId(), imageId), onSuccess = {
            callback.invoke()
        })
    }

    private fun requestNextPageOfBusinessImages(
        currentPosition: Int,
        callback: (ImagesResponse) -> Unit
    ) {
        val request = getRequestEndpoint(ImagesRequest::class.java)

        // Pages are 1-based and hold 20 items, and the page number comes from the loaded count.
        // With 40 images loaded, 40 / 20 + 1 requests page 3.
        resolve(
            request.get(
                cacheResolver.getBusinessId(),
                ImageCategory.BIZ_PHOTO,
                currentPosition / 20 + 1,
                20
            ), onSuccess = {
            callback.invoke(it)
        }, onError = {
            requestNextImagesTriggered = false
        })
    }

    private fun requestRemoveImage(imageId: Int, callback: () -> Unit) {
        val request = getRequestEndpoint(ImagesRequest::class.java)

        resolve(request.delete(cacheResolver.getBusinessId(), imageId), onSuccess = {
            callback.invoke()
        })
    }

    /**
     * If the list is null, nothing is returned. The result is marked OK only on the delete path.
     */
    private fun closeView(resultOk: Boolean = false) {
        images.value?.let {
            finishWithResult(
                ExitDataObject(it, coverChanged).applyResult(resultOk)
            )
        }
    }

    /**
     * selectedImageId must match an image in images, or start posts nothing and the pager shows no
     * selection.
     */
    class EntryDataObject(
        val images: MutableList<Image>,
        val imagesTotalCount: Int,
        val selectedImageId: Int,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VENUE_PHOTO)

    class ExitDataObject(
        val images: List<Image>,
        val coverChanged: Boolean = false,
    ) : BaseExitDataObject()

}
