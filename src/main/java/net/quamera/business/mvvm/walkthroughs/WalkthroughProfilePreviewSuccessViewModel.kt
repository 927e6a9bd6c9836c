/*
 * Shows the success screen after a walkthrough's profile preview step. start posts the step title,
 * plus the name and formatted address from cached business details. It then sizes the portfolio
 * thumbnails and fires two independent requests whose callbacks post the cover URL and the
 * thumbnail list. Proceeding and cancelling both go through the inherited
 * walkthroughNavigationObject, and analytics events use its current step's internal name.
 */
package net.quamera.business.mvvm.walkthroughs

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.images.ImagesCoverRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.images.ImageResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.walkthrough.WalkthroughAfterStepData
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject

class WalkthroughProfilePreviewSuccessViewModel :
    BaseViewModel<WalkthroughProfilePreviewSuccessViewModel.EntryDataObject>() {

    /**
     * Computed in start before the photo request is sent, because the request callback copies it
     * into every thumbnail; it is zero until then.
     */
    private var portfolioPhotoWidth = 0
    /**
     * Pixel size of the 2dp offset, used both as the gap between thumbnails and inside the width
     * formula.
     */
    private var _2dp = 0

    val coverPhoto = MutableLiveData<String>()
    val portfolioPhotos = MutableLiveData<List<PortfolioPhotoParams>>()
    val title = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val address = MutableLiveData<String>()

    override fun start(data: EntryDataObject) {
        sendEvent("view_opened")
        title.postValue(data.afterStep?.title)
        cacheResolver.getBusinessDetails()?.let { details ->
            name.postValue(details.name)
            // The address is posted only when a location exists; otherwise address keeps no value,
            // and without cached details neither name nor address is posted.
            details.location?.let { location ->
                address.postValue(
                    BusinessUtils.getAddressFormatted(
                        location,
                        true,
                        false,
                        cacheResolver
                    )
                )
            }
        }
        // Must be set before the width formula below. Example: a 1080px screen with a 48px 16dp
        // offset and a 6px 2dp offset gives (1080 - 96 - 18) / 4 = 241, since integer division
        // drops the half pixel.
        _2dp = resourcesResolver.getDimensionPixelSize(R.dimen.offset_2dp)
        // Four photos in a row: screen width minus side offsets and three gaps between them
        portfolioPhotoWidth =
            (resourcesResolver.screenWidth -
                    resourcesResolver.getDimensionPixelSize(R.dimen.offset_16dp) * 2 -
                    _2dp * 3) / 4
        // The two requests do not depend on each other and each callback posts only its own
        // LiveData, so their completion order does not matter.
        requestAndSetCoverImage()
        requestPortfolioPhotos()
    }

    fun onNextStepRequested() {
        sendEvent("proceed_clicked")
        // If the navigation object is null, the event is still posted, with a null target type and
        // null walkthrough data.
        goToNewViewByTargetTypeEvent.postValue(
            Event(
                content = GoToNewViewByTargetTypeParams(
                    targetType = walkthroughNavigationObject?.currentStep?.targetType,
                    walkthroughData = walkthroughNavigationObject
                )
            )
        )
    }

    override fun backPressed() {
        sendEvent("cancel_clicked")
        // When there is no navigation object, only the analytics event is sent and nothing else
        // happens.
        walkthroughNavigationObject?.let { walkthroughNavigationObject ->
            walkthroughNavigationObject.onStepCancelled.invoke()
        }
    }

    private fun requestPortfolioPhotos() {
        // Each thumbnail gets the shared width and a 2dp right margin except the last, which gets
        // null. With four images, indices 0 to 2 have the gap and index 3 has none. If images is
        // null, a null list is posted.
        resolve(
            request = getRequestEndpoint(ImagesRequest::class.java).get(
                cacheResolver.getBusinessId(),
                ImageCategory.INSPIRATION,
                1,
                PORTFOLIO_PHOTOS_TO_DISPLAY
            ),
            onSuccess = { responseData: ImagesResponse ->
                portfolioPhotos.postValue(responseData.images?.mapIndexed { index, image ->
                    PortfolioPhotoParams(
                        url = utilsResolver.thumbnailUtilsGetSmallSquareUrl(image.url),
                        width = portfolioPhotoWidth,
                        marginRight = if (index == responseData.images?.lastIndex) null else _2dp
                    )
                })
            }
        )
    }

    private fun requestAndSetCoverImage() {
        // The cover image may be absent, in which case a null URL is passed to the thumbnail
        // converter.
        resolve(
            request = getRequestEndpoint(ImagesCoverRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { responseData: ImageResponse ->
                coverPhoto.postValue(utilsResolver.thumbnailUtilsGetThumbnailCoverUrl(responseData.image?.url))
            }
        )
    }

    /**
     * All events from this screen share one screen name.
     */
    private fun sendEvent(action: String) {
        analyticsResolver.reportWalkthroughAction(
            eventAction = action,
            screenName = "walkthrough_profile_preview",
            walkthroughName = walkthroughNavigationObject?.currentStep?.walkthroughInternalName
        )
    }

    companion object {
        /**
         * The number of thumbnails requested. The width formula in start also divides by four, so
         * the two values must change together.
         */
        const val PORTFOLIO_PHOTOS_TO_DISPLAY = 4
    }

    /**
     * Layout values for one thumbnail; a null marginRight means no gap after it.
     */
    data class PortfolioPhotoParams(
        val url: String?,
        val width: Int,
        val marginRight: Int?
    )

    /**
     * afterStep is used only for the screen title.
     */
    class EntryDataObject(
        override var walkthroughStepData: WalkthroughStepData?,
        val afterStep: WalkthroughAfterStepData?
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.WALKTHROUGH_PROFILE_PREVIEW_SUCCESS)

    class ExitDataObject : BaseExitDataObject()

}
