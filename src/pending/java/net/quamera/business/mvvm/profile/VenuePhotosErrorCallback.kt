/*
 * Ignores the failed response and calls requestVenuePhotosFallback with the captured cover photo
 * url.
 */
package net.quamera.business.mvvm.profile

import net.quamera.common.base.networking.response.BaseResponse

private class VenuePhotosErrorCallback(
    private val coverPhotoUrl: String?, private val model: ProfileRedesignViewModel
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        ProfileRedesignViewModel.requestVenuePhotosFallback(coverPhotoUrl, model)
    }
}
