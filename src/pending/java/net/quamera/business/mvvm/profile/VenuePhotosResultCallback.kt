/*
 * Turns each image url in a venue photos response into a cover thumbnail url and publishes the
 * cover photo plus those thumbnails as the profile photo set. With no cover url or no thumbnails,
 * it calls the fallback loader instead.
 */
package net.quamera.business.mvvm.profile

import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.common.base.utils.ThumbnailsUtils

private class VenuePhotosResultCallback(
    private val coverPhotoUrl: String?,
    private val model: ProfileRedesignViewModel
) : (ImagesResponse) -> Unit {
    override fun invoke(result: ImagesResponse) {
        // A null images list gives null, and images whose thumbnail url is null are dropped.
        val photoUrls = result.images?.mapNotNull {
            ThumbnailsUtils.getThumbnailImageUrl(
                it.url,
                ThumbnailsUtils.ThumbnailType.COVER
            )
        }

        if (coverPhotoUrl != null && !photoUrls.isNullOrEmpty()) {
            val coverPhoto = coverPhotoUrl
            // mutableSetOf keeps insertion order, so the cover stays first, and thumbnails equal
            // to it or to each other appear once.
            val allPhotosSet = mutableSetOf<String>().apply {
                add(coverPhoto)
                addAll(photoUrls)
            }

            model.profilePhotoUrls.value =
                net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ProfilePhotoUrls(
                    allPhotosSet
                )
        } else {
            ProfileRedesignViewModel.requestVenuePhotosFallback(coverPhotoUrl, model)
        }
    }
}
