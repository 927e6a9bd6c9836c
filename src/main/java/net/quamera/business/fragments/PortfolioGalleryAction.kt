/*
 * Opens a gallery-only multi-image picker with 1:1 cropping and sends the picked images to an add
 * screen. If the list holds exactly one image, the first image goes to the single-photo screen.
 * Any other size, including an empty list, goes whole to the multiple-photo screen.
 */
package net.quamera.business.fragments

import net.quamera.business.data.ImageCropMode
import net.quamera.business.mvvm.portfolio.PortfolioMultiplePhotoAddViewModel
import net.quamera.business.mvvm.portfolio.PortfolioSinglePhotoAddViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction

internal class PortfolioGalleryAction(private val fragment: ProfileFragment): () -> Unit {
    override fun invoke() {
        // The onImagesReady callback reports UPLOAD_DEVICE and then navigates. For example, three
        // picked images go to the multiple-photo screen.
        ImageCaptureUtils.startImageCapture(
            fragment.contextActivity,
            ImageCaptureUtils.Type.Multi(onImagesReady = {
                fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.UPLOAD_DEVICE)
                (fragment.navigateTo(
                if (it.size == 1) PortfolioSinglePhotoAddViewModel.EntryDataObject(it.first())
                else PortfolioMultiplePhotoAddViewModel.EntryDataObject(it)
                )) }),
            imageCropMode = ImageCropMode.MODE_1_1,
            mode =ImageCaptureUtils.Mode.GALLERY_ONLY
        )
        // This report follows the startImageCapture call whether or not the callback ever runs, so
        // a completed pick reports UPLOAD_DEVICE twice.
        fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.UPLOAD_DEVICE)
    }
}
