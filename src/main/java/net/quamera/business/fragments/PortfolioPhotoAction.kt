/*
 * Opens the portfolio photo screen for a tapped image, passing only the image's id rather than the
 * whole Image.
 */
package net.quamera.business.fragments

import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.portfolio.PortfolioPhotoViewModel

internal class PortfolioPhotoAction(private val fragment: ProfileFragment): (Image) -> Unit {
    override fun invoke(image: Image) {
        fragment.navigateTo(PortfolioPhotoViewModel.EntryDataObject(image.id))
    }
}
