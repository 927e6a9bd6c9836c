/*
 * Lets the user choose a flyer background from an image grid and closes with that choice. start()
 * passes the entry data to the base's setDigitalFlyerAdapterItems. The base then calls back into
 * adapterItemClicked or loadingImagesError. Every exit goes through finishWithResult, and the
 * result is marked OK only when something was chosen.
 */
package net.quamera.business.mvvm.digitalflyers

import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerBackground
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerType
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class DigitalFlyerChangeBackgroundViewModel : ImagesGridBaseViewModel<DigitalFlyerChangeBackgroundViewModel.EntryDataObject>() {

    class EntryDataObject(
            val digitalFlyerType: DigitalFlyerType?,
            val backgrounds: List<DigitalFlyerBackground>?,
            val reviewDetails: ReviewDetails?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.DIGITAL_FLYER_CHANGE_BACKGROUND)

    /**
     * Normally one of these fields is set; when both are null the screen was cancelled or loading
     * failed.
     */
    class ExitDataObject(
        val selectedBackground: DigitalFlyerBackground? = null,
        val imagePath: String? = null,
    ) : BaseExitDataObject()

    //
    // CoreViewModel methods
    //

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        setDigitalFlyerAdapterItems(
            digitalFlyerType = data.digitalFlyerType,
            backgrounds = data.backgrounds,
            reviewDetails = data.reviewDetails
        )
    }

    //
    // ImagesGridBaseViewModel methods
    //

    override fun loadingImagesError() {
        // A loading failure closes the screen the same way back does: empty result, not OK.
        finishWithResult(ExitDataObject())
    }

    override fun adapterItemClicked(item: ImagesGridAdapter.Item) {
        when (item) {
            is ImagesGridAdapter.AddItem -> {
                // The add tile opens single-image capture with a square crop, and the captured
                // path is returned as imagePath.
                utilsResolver.startImageCaptureActivity(
                    type = ImageCaptureUtils.Type.Single(
                        onImageReady = {
                            finishWithSelected(imagePath = it)
                        }
                    ),
                    imageCropMode = ImageCropMode.MODE_1_1
                )
            }
            is ImagesGridAdapter.ImageItem -> {
                // An item holding a DigitalFlyerBackground returns that object; any other image
                // returns its URL as imagePath.
                if (item.image is DigitalFlyerBackground) {
                    finishWithSelected(selectedBackground = item.image as DigitalFlyerBackground)
                } else {
                    finishWithSelected(imagePath = item.imageUrl)
                }
            }
        }
    }

    //
    // Private methods
    //

    private fun finishWithSelected(
        selectedBackground: DigitalFlyerBackground? = null,
        imagePath: String? = null
    ) {
        // This is the only place in this class that marks the result OK.
        finishWithResult(ExitDataObject(selectedBackground = selectedBackground, imagePath = imagePath).applyResultOk())
    }

}
