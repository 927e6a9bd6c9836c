package net.quamera.business.views.venue

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewVenueContractorSmallBinding
import net.quamera.business.lib.data.business.venue.VenueContractor
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView

class VenueContractorSmallView : LinearLayout {

    //
    // region Fields
    //
    val binding = inflateView<ViewVenueContractorSmallBinding>(R.layout.view_venue_contractor_small)
    //
    // endregion Fields
    //


    //
    // region Constructor
    //
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.rounded_background_white_small)
        elevation = resources.getDimension(R.dimen.elevation)
        // Clips the photo to the background's outline so it does not cover the rounded corners.
        clipToOutline = true
    }
    //
    // endregion Constructor
    //

    //
    // region Own Method
    //

    fun assign(venueContractor: VenueContractor, businessCategories: List<Category>?) {
        // The view can be assigned again, so every field, alpha included, is set on each call.
        binding.nameView.text = venueContractor.name

        // At the beginning set opaque photo that is main for contractor
        val contractorMainPhoto = if (venueContractor.photo.isNullOrEmpty()) {
            // But if there is none - pick the placeholder for the primary category
            binding.photoView.alpha = 0.4f
            // Without a primary category no placeholder is looked up and the result is null.
            venueContractor.primaryCategory?.id?.let { primaryCategoryId ->
                BusinessCategoryUtils.getCoverOrPlaceholderForCategory(primaryCategoryId, businessCategories)
            }
        } else {
            // Reset to full opacity, otherwise a dimmed alpha from an earlier placeholder would
            // stay.
            binding.photoView.alpha = 1f
            venueContractor.photo
        }

        // This is empty when there is no photo and no placeholder could be found.
        if (contractorMainPhoto.isNullOrEmpty().not()) {

            GlideModule.load(
                context,
                ThumbnailsUtils.getThumbnailSmallSquareUrl(context, contractorMainPhoto),
                binding.photoView
            )
        } else {
            // With no URL nothing is loaded and the view's image and background are removed.
            binding.photoView.setImageDrawable(null)
            binding.photoView.setBackgroundResource(0)
        }
    }
    //
    // endregion Own Methods
    //
}
