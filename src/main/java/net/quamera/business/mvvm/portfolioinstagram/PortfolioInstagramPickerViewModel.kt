/*
 * Drives a screen that shows the business's Instagram images in a paged grid and lets the user
 * pick up to IMAGES_TO_UPLOAD_LIMIT of them to hand back to the caller. start stores the token and
 * loads the profile username, and only then loads the first page of images. Each later page is
 * appended to the Grid state when endOfListReached fires, guarded by a flag so that only one page
 * request runs at a time. Photo clicks toggle membership in imagesToUpload and the tile's selected
 * flag, and each change refreshes the Compose-backed button state. The screen closes through
 * finishWithResult: with the selection on the button, or with an empty list on back or on a fatal
 * error.
 */
package net.quamera.business.mvvm.portfolioinstagram

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.portfolioinstagram.PortfolioInstagramRequest
import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImage
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PortfolioInstagramUtils
import net.quamera.business.views.compose.photosgrid.PhotoParams
import net.quamera.business.views.compose.photosgrid.PhotosGridParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.formatSafe
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.base.utils.mvvm.Event

class PortfolioInstagramPickerViewModel : BaseViewModel<PortfolioInstagramPickerViewModel.EntryDataObject>() {

    /**
     * The default empty list is what back presses and fatal errors return, so the caller gets no
     * images in those cases.
     */
    class ExitDataObject(
        val imagesToUpload: List<PortfolioInstagramImage> = emptyList()
    ) : BaseExitDataObject()

    class EntryDataObject(
        val token: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PORTFOLIO_INSTAGRAM_PICKER)

    sealed class State {
        object Init : State()
        object Empty : State()
        data class Grid(val photosGridParams: PhotosGridParams) : State()
    }

    /**
     * This is set in start, so both request methods must only run after start has been called.
     */
    private lateinit var token: String
    /**
     * A null or empty value means there are no more pages, and endOfListReached then does nothing.
     */
    private var requestNextPageToken: String? = null
    /**
     * This is true while a next-page request is in flight, and it is cleared both on success and
     * on a pagination error so that a later scroll can retry.
     */
    private var requestNextPhotosTriggered: Boolean = false

    var state: State by mutableStateOf(State.Init)

    var buttonText: String by mutableStateOf("")
    var buttonEnabled: Boolean by mutableStateOf(false)
    var instagramUsername: String by mutableStateOf("")
    /**
     * Selected images are kept in click order, and this same list is passed to ExitDataObject in
     * buttonClicked.
     */
    private val imagesToUpload = mutableListOf<PortfolioInstagramImage>()

    override fun start(data: EntryDataObject) {
        token = data.token
        reportEvent("view_opened")
        // The images are only requested after the profile request succeeds; a profile failure goes
        // to handleErrorCallback without a pageToken, which treats it like a failed first load.
        requestAndSetPortfolioInstagramProfileUsername {
            requestAndSetPortfolioInstagramImages()
        }
    }

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    fun buttonClicked() {
        reportEvent("proceed_clicked", selectedPhotos = imagesToUpload.size)
        finishWithResult(ExitDataObject(imagesToUpload))
    }

    /**
     * Requests the Instagram profile, sets its username and then invokes the callback.
     */
    private fun requestAndSetPortfolioInstagramProfileUsername(callback: () -> Unit) {
        val endpoint = getRequestEndpoint(PortfolioInstagramRequest::class.java)
        resolve(
            endpoint.getProfile(cacheResolver.getBusinessId(), token), onSuccess = {
                instagramUsername = it.username.letNotEmpty {
                    resourcesResolver.getString(R.string.portfolio_instagram_picker_username)
                        .formatSafe(it)
                } ?: ""
                callback()
            }, onError = {
                handleErrorCallback(it)
            }, showProgress = false
        )
    }

    /**
     * Requests and sets the new list of Instagram images.
     *
     * @param pageToken if not null, the request is treated as pagination request and will add to current list which is not cleared.
     */
    private fun requestAndSetPortfolioInstagramImages(pageToken: String? = null) {
        val endpoint = getRequestEndpoint(PortfolioInstagramRequest::class.java)
        resolve(
            endpoint.getImages(
                businessId = cacheResolver.getBusinessId(),
                accessToken = token,
                limit = IMAGES_TO_UPLOAD_LIMIT,
                pageToken = pageToken,
            ), onSuccess = {
                requestNextPhotosTriggered = false
                requestNextPageToken = it.nextPageToken

                val oldState = state as? State.Grid
                val newArray = oldState?.photosGridParams?.photos?.toMutableList() ?: ArrayList()
                // update images list
                if (pageToken == null) {
                    // A null pageToken marks a first load, so earlier tiles are dropped rather
                    // than kept.
                    newArray.clear()
                }

                val newOffset = newArray.size
                newArray.addAll(
                    it.images.orEmpty().filter { image ->
                        image.instagramImageId != 0L && !image.instagramImageUrl.isNullOrEmpty()
                    }.mapIndexed { index, image ->
                        PhotoParams(
                            url = image.instagramImageUrl ?: "",
                            selected = false,
                            onClick = { photoClicked(newOffset + index, image) },
                        )
                    }
                )

                state = if (newArray.isEmpty()) {
                    State.Empty
                } else {
                    State.Grid(
                        PhotosGridParams(
                            photos = newArray,
                            columnsCount = COLUMNS_COUNT,
                            onScrolledToEnd = { endOfListReached() },
                        )
                    )
                }
                updateButton()
            }, showErrorToast = false, onError = {
                handleErrorCallback(it, pageToken)
            }, showProgress = false
        )
    }

    private fun handleErrorCallback(
        errorResponse: BaseResponse,
        pageToken: String? = null,
    ) {
        // When the shared handler says it has dealt with the error, the screen closes with an
        // empty result and no toast is shown here.
        if (PortfolioInstagramUtils.handleRequestError(
                errorResponse, true, this, resourcesResolver, cacheResolver
            )
        ) {
            finishWithResult(ExitDataObject())
            return
        }

        // A failed first load closes the screen, while a failed next page keeps the grid that is
        // already shown.
        if (pageToken == null) {
            // it is the initial request
            showErrorToastFromExceptionEvent.postValue(Event(errorResponse))
            finishWithResult(ExitDataObject())
        } else {
            // it is the next photos request
            showErrorToastFromExceptionEvent.postValue(Event(errorResponse))
            requestNextPhotosTriggered = false
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun endOfListReached() {
        // This guard stops repeated scroll-to-end callbacks from starting duplicate requests for
        // the same page.
        if (!requestNextPhotosTriggered && !requestNextPageToken.isNullOrEmpty()) {
            requestNextPhotosTriggered = true
            requestAndSetPortfolioInstagramImages(requestNextPageToken)
        }
    }

    /**
     * Toggles selection to item given by index.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun photoClicked(index: Int, image: PortfolioInstagramImage) {
        (state as? State.Grid)?.let { oldState ->
            var newSelectionValue = false
            // A selected image is unselected; an unselected one is added only below the limit, so
            // at 20 picks a click shows a warning and the tile stays unselected.
            if (imagesToUpload.contains(image)) {
                imagesToUpload.remove(image)
            } else if (imagesToUpload.size < IMAGES_TO_UPLOAD_LIMIT) {
                imagesToUpload.add(image)
                newSelectionValue = true
            } else {
                showWarningToast(R.string.photo_limit_reached)
            }
            // The button is refreshed before the grid is rebuilt, whichever of the three branches
            // ran.
            updateButton()

            val oldGrid = oldState.photosGridParams
            // A new list and copied params are built so that assigning state triggers
            // recomposition.
            val photos = oldGrid.photos.toMutableList()

            // update selection state of given index
            photos[index] = photos[index].copy(selected = newSelectionValue)

            // update photos list
            state = oldState.copy(
                photosGridParams = oldGrid.copy(photos = photos)
            )
        }
    }

    /**
     * For example, 3 picks give an enabled button whose text is formatted with 3; no picks disable
     * it.
     */
    private fun updateButton() {
        buttonEnabled = imagesToUpload.isNotEmpty()
        buttonText = resourcesResolver.getString(R.string.portfolio_instagram_picker_button)
            .formatSafe(imagesToUpload.size)
    }

    /**
     * Every event is reported under the same screen name, and selectedPhotos is only sent on
     * proceed.
     */
    private fun reportEvent(eventAction: String, selectedPhotos: Int? = null) {
        analyticsResolver.reportBusinessPortfolioAction(
            eventAction = eventAction,
            screenName = "instagram_select_photo",
            selectedPhotos = selectedPhotos,
        )
    }

    companion object {
        /**
         * This value is both the page size sent to the images request and the cap on how many
         * images can be selected.
         */
        const val IMAGES_TO_UPLOAD_LIMIT = 20
        private const val COLUMNS_COUNT = 3
    }
}
