/*
 * When invoked as a no-argument function, logs an upload-from-device event for the business main
 * tab. It then opens gallery-only selection of multiple images cropped 1:1, and
 * PortfolioImagesSelectedHandler receives the chosen images for the same fragment.
 */
package net.quamera.business.fragments

import net.quamera.business.data.ImageCropMode
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction

internal class PortfolioImagesRequestAction(
    private val fragment: ProfileFragment,
) : Function0<Unit> {

    override fun invoke() {
        // The event is reported before the picker opens, so it is logged even if no images are
        // chosen.
        fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.UPLOAD_DEVICE)
        ImageCaptureUtils.startImageCapture(
            activity = fragment.contextActivity,
            type = ImageCaptureUtils.Type.Multi(onImagesReady = PortfolioImagesSelectedHandler(fragment)),
            imageCropMode = ImageCropMode.MODE_1_1,
            mode = ImageCaptureUtils.Mode.GALLERY_ONLY,
        )
    }
}
