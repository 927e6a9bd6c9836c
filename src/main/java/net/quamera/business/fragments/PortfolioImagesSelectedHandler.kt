package net.quamera.business.fragments

import net.quamera.business.mvvm.portfolio.PortfolioMultiplePhotoAddViewModel
import net.quamera.business.mvvm.portfolio.PortfolioSinglePhotoAddViewModel

/**
 * Opens the add screen for the images picked in the gallery: the single-photo screen for one
 * image, the multi-photo screen for more.
 */
internal class PortfolioImagesSelectedHandler(
    private val fragment: ProfileFragment,
) : (List<String>) -> Unit {

    override fun invoke(imagePaths: List<String>) {
        fragment.navigateTo(
            if (imagePaths.size == 1) PortfolioSinglePhotoAddViewModel.EntryDataObject(imagePaths.first())
            else PortfolioMultiplePhotoAddViewModel.EntryDataObject(imagePaths)
        )
    }
}
