/*
 * Zero-argument callback that forwards its captured image to the profile view model's portfolio
 * click handler.
 */
package net.quamera.business.mvvm.profile

import net.quamera.business.lib.data.business.images.Image

private class PortfolioPhotoClickCallback(
    private val model: ProfileRedesignViewModel, private val image: Image
) : () -> Unit {
    override fun invoke() {
        model.onPortfolioPhotoClick(image)
    }
}
