/*
 * Displays one venue photo as a frame: building the view inflates its layout, and each assign call
 * loads the image's cover thumbnail and shows a marker only on the cover photo.
 */
package net.quamera.business.views.venuephotos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewVenuePhotoItemBinding
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView

/**
 * Venue photo item view.
 *
 */
class VenuePhotoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so that owners can reach the child views; the cast fails at construction if the
     * layout does not produce this binding type.
     */
    val binding: ViewVenuePhotoItemBinding =
        inflateView(R.layout.view_venue_photo_item) as ViewVenuePhotoItemBinding

    /**
     * Assigns [image] object to binding.
     */
    fun assign(image: Image) {
        GlideModule.load(context, ThumbnailsUtils.getThumbnailCoverUrl(context, image),
                binding.imageView)
        // INVISIBLE rather than GONE keeps the marker's space, so items line up whether or not
        // they are the cover.
        binding.coverImageMarker.visibility = if (image.isCoverPhoto) View.VISIBLE else View.INVISIBLE
    }
}
