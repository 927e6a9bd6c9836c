/*
 * Loads one category of a business's images from the server, 20 per page, and exposes them as
 * Compose state for a photo grid. requestAndSetImages fetches a page and updates the paging
 * counters. It then rebuilds or extends the photo list and sets state to Grid or Empty. The grid
 * calls endOfListReached through the reference passed in PhotosGridParams, which requests the next
 * page. Subclasses supply the category, column count, click handling and the exit result for a
 * failed first load, and must start loading themselves; state stays Init until then.
 */
package net.quamera.business.mvvm.portfolio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.views.compose.photosgrid.PhotoParams
import net.quamera.business.views.compose.photosgrid.PhotosGridParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseImagesViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    /**
     * Set only by endOfListReached; a request started directly by a subclass leaves it false.
     */
    private var requestNextImagesTriggered = false

    /**
     * Total reported by the last response; paging stops once this many images have been loaded.
     */
    private var imagesTotalCount = 0

    /**
     * Images received so far, including those dropped for lacking a usable thumbnail.
     */
    private var loadedImagesCount = 0

    /**
     * Init until the first successful response, then Grid or Empty after each one; Empty also
     * halts paging, because endOfListReached acts only in Grid.
     */
    var state: State by mutableStateOf(State.Init)

    protected abstract val imageCategory: ImageCategory

    protected abstract val exitDataObjectForLoadingImagesFailed: BaseExitDataObject

    protected abstract val columnsCount: Int

    @Suppress("detekt.LongMethod", "detekt.MagicNumber")
    protected fun requestAndSetImages(requestedPageNumber: Int = 1, extraCallback: ((ImagesResponse) -> Unit)? = null) {
        resolve(
            getRequestEndpoint(ImagesRequest::class.java).get(
                cacheResolver.getBusinessId(),
                imageCategory,
                requestedPageNumber,
                20,
            ),
            { response ->
                imagesTotalCount = response.count
                // Counts raw images, not kept photos, so page arithmetic follows the server: 20
                // received with 3 unusable gives 17 photos but a count of 20, so the next request
                // is page 2.
                loadedImagesCount = (if (requestedPageNumber == 1) 0 else loadedImagesCount) +
                    response.images.orEmpty().size
                requestNextImagesTriggered = false
                // Starting from the current grid's photos makes later pages append; Init or Empty
                // yields an empty list.
                val photosList = (state as? State.Grid)?.photosGridParams?.photos
                    .orEmpty()
                    .toMutableList()
                // Page 1 replaces the list, so reloading from the start doesn't duplicate photos.
                if (requestedPageNumber == 1) {
                    photosList.clear()
                }
                // Each kept photo's click handler forwards the original Image, not the thumbnail.
                photosList.addAll(
                    response.images.orEmpty().mapNotNull { image ->
                        StringUtils.letNotEmpty(
                            ThumbnailsUtils.getThumbnailImageUrl(image.url, ThumbnailsUtils.ThumbnailType.SQUARE)
                        ) { thumbnailUrl ->
                            PhotoParams(thumbnailUrl) {
                                photoClicked(image)
                            }
                        }
                    }
                )
                // A new PhotosGridParams is built on every response, so Compose sees a changed
                // state.
                state = if (photosList.isNotEmpty()) {
                    State.Grid(
                        PhotosGridParams(
                            photosList,
                            columnsCount,
                            ::endOfListReached
                        )
                    )
                } else {
                    State.Empty
                }
                // Runs after state is updated, with the raw response.
                extraCallback?.invoke(response)
            },
            requestedPageNumber == 1,
            {
                // Cleared on failure too, so a later end-of-list event can retry the same page.
                requestNextImagesTriggered = false
                // Only a failed first page closes the screen
                if (requestedPageNumber == 1) {
                    // The cast requires subclasses to supply a CommonExitDataObject; any other
                    // type throws ClassCastException.
                    finishWithResult(exitDataObjectForLoadingImagesFailed as CommonExitDataObject)
                }
            }
        )
    }

    protected abstract fun photoClicked(image: Image)

    private fun endOfListReached() {
        (state as? State.Grid)?.let {
            // The flag blocks repeat requests while a page is loading; any response clears it.
            if (!requestNextImagesTriggered && loadedImagesCount < imagesTotalCount) {
                requestNextImagesTriggered = true
                // With 40 images loaded, 40 / 20 + 1 requests page 3.
                requestAndSetImages(loadedImagesCount / 20 + 1)
            }
        }
    }

    sealed class State {
        object Init : State()
        data class Grid(val photosGridParams: PhotosGridParams) : State()
        object Empty : State()
    }
}
