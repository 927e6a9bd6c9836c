/*
 * Drives a grid of a business's venue photos. It loads images of the BIZ_PHOTO category and flags
 * when none exist, uploads gallery picks, reorders photos on the server by drag and drop, and
 * opens a single-photo screen. Server data lands in the inherited images list, which feeds
 * setBusinessImagesAdapterItems, and adapter positions are mapped back to that list by image id.
 * coverChanged gathers results from the single-photo screen and is handed back when the user
 * leaves.
 */
package net.quamera.business.mvvm.venuephotos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.images.ImagesReorderRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.images.ImageResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.images.ImageReorderParams
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.digitalflyers.ImagesGridBaseViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class VenuePhotosViewModel : ImagesGridBaseViewModel<VenuePhotosViewModel.EntryDataObject>() {

    /**
     * Only ever switched from false to true by handleVenuePhotoResult, so one reported cover
     * change survives later returns; backPressed passes it on through applyResult.
     */
    private var coverChanged = false

    val noPhotosTextVisibility = MutableLiveData<Boolean>()

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only results from the single-photo screen are handled; any other exit object is ignored.
        when (data) {
            is VenuePhotoViewModel.ExitDataObject -> handleVenuePhotoResult(data)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(coverChanged))
    }

    override fun getBusinessImagesCategory(): ImageCategory {
        return ImageCategory.BIZ_PHOTO
    }

    override fun start(data: EntryDataObject) {
        requestImagesWithNoPhotosTextUpdate()
    }

    override fun loadingImagesError() {
        // A failed load closes the screen without applying a cover-changed result.
        finishWithResult(ExitDataObject())
    }

    override fun adapterItemClicked(item: ImagesGridAdapter.Item) {
        if (item is ImagesGridAdapter.AddItem) {
            // Only the add tile opens the picker, limited to the gallery with MODE_3_2 cropping;
            // each picked path is uploaded by its own request.
            utilsResolver.startImageCaptureActivity(
                type = ImageCaptureUtils.Type.Multi(
                    onImagesReady = { imagePaths ->
                        // only the last upload shows a toast; every upload reloads the images
                        imagePaths.forEachIndexed { index, path ->
                            requestUploadNewImage(
                                imagePath = path,
                                shouldShowToast = index + 1 == imagePaths.size
                            ) {
                                requestImagesWithNoPhotosTextUpdate()
                            }
                        }
                    }
                ),
                mode = ImageCaptureUtils.Mode.GALLERY_ONLY,
                imageCropMode = ImageCropMode.MODE_3_2
            )
        } else if (item is ImagesGridAdapter.ImageItem) {
            // Tiles whose image is not an Image open nothing.
            val image = item.image as? Image
            image?.let {
                // The detail screen gets the whole list and total count, with the tapped id
                // choosing where it starts.
                navigateTo(
                    VenuePhotoViewModel.EntryDataObject(
                        images = images,
                        imagesTotalCount = imagesTotalCount,
                        selectedImageId = image.id
                    )
                )
            }
        }
    }

    fun imageDragAndDropped(fromAdapterPosition: Int, toAdapterPosition: Int) {
        val fromPosition = getImagePositionFromAdapterPosition(fromAdapterPosition)
        val toPosition = getImagePositionFromAdapterPosition(toAdapterPosition)
        // Drops onto or from non-image tiles map to null and are ignored.
        if (fromPosition != null && toPosition != null) {
            // Nothing to move when the position didn't change.
            if(fromPosition == toPosition) {
                return
            }
            val movedImageId = images[fromPosition].id
            val requestBody = ImageReorderParams(
                imageId = images[toPosition].id
            )
            // Moving up (from greater than to) asks the server to place the image before the
            // target, moving down after it; for example dragging index 4 to 1 posts moveBefore
            // with the id of the image at index 1.
            val request = getRequestEndpoint(ImagesReorderRequest::class.java)
            requestImageMove(
                if (fromPosition > toPosition) {
                    request::postMoveBefore
                } else {
                    request::postMoveAfter
                },
                sourceImageId = movedImageId,
                imageReorderParams = requestBody
            ) {
                // Update adapter and local images list.
                images.add(toPosition, images.removeAt(fromPosition))
                // The local list changes only after the server succeeds. With [a,b,c,d,e] and 1 to
                // 4, removing b gives [a,c,d,e] and inserting at 4 gives [a,c,d,e,b], matching
                // moveAfter.
                setBusinessImagesAdapterItems(images)
            }
        }
    }

    internal fun requestImagesWithNoPhotosTextUpdate() {
        requestAndSetImages {
            // The flag is recomputed from images after every reload, including those after each
            // upload and after an OK result from the photo screen.
            noPhotosTextVisibility.postValue(images.isEmpty())
        }
    }

    private fun requestUploadNewImage(imagePath: String, shouldShowToast: Boolean, extraCallback: (() -> Unit)?) {
        resolve(getRequestEndpoint(ImagesRequest::class.java).post(
            businessId = cacheResolver.getBusinessId(),
            image = ImageUploadUtils.getImagePart(imagePath),
            parts = ImageUploadUtils.getBusinessImageExtraParts(ImageCategory.BIZ_PHOTO)), { _: ImageResponse ->
            if (shouldShowToast) {
                showSuccessToast(resourcesResolver.getString(R.string.venue_photo_uploaded))
            }
            // Runs only on a successful upload, after the optional toast.
            extraCallback?.invoke()
        })
    }

    private fun requestImageMove(
        function: (businessId: Int, imageId: Int, imageReorderParams: ImageReorderParams) -> Call<EmptyResponse>,
        sourceImageId: Int,
        imageReorderParams: ImageReorderParams,
        callback: () -> Unit
    ) {
        // On failure the adapter is rebuilt from the unchanged images, undoing the tile's dragged
        // position.
        resolve(function(
            cacheResolver.getBusinessId(),
            sourceImageId,
            imageReorderParams
        ),
                { _: EmptyResponse ->
                    callback()
                },
                onError = {
                    setBusinessImagesAdapterItems(images)
                })
    }

    /**
     * Maps an adapter index to an index in images by matching ids; returns null for out-of-range
     * indexes, non-image tiles, or ids not found.
     */
    private fun getImagePositionFromAdapterPosition(adapterPosition: Int): Int? {
        val adapterItem = adapterItems.value?.getOrNull(adapterPosition) as? ImagesGridAdapter.ImageItem
        adapterItem?.let { item ->
            return images.indexOfFirst { image ->
                image.id == (item.image as? Image)?.id
            }.takeIf { it >= 0 }
        }

        return null
    }

    private fun handleVenuePhotoResult(data: VenuePhotoViewModel.ExitDataObject) {
        // An OK result reloads everything from the server; otherwise the grid shows a copy of the
        // images the photo screen returned.
        if (data.isResultOk()) {
            requestImagesWithNoPhotosTextUpdate()
        } else {
            setBusinessImagesAdapterItems(data.images.toMutableList())
            if (!coverChanged) {
                coverChanged = data.coverChanged
            }
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VENUE_PHOTOS)

    class ExitDataObject : BaseExitDataObject()
}
