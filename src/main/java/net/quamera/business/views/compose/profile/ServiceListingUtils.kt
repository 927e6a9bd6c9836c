/*
 * Converts business services and their variants into listing models for display. The public
 * factory builds one service listing plus one variant listing per variant. Combo-child labels are
 * resolved by searching every category for the owning service's name.
 */
package net.quamera.business.views.compose.profile

import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.ComboChild
import net.quamera.business.lib.data.cust.Variant
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.listings.ListingServiceParams
import net.quamera.common.ui.listings.ServiceListing
import net.quamera.common.ui.listings.VariantListing

object ServiceListingUtils {

    /**
     * A service with null variants yields an empty variant list, and the listing is always marked
     * clickable.
     */
    fun ListingServiceParams.Companion.create(
        serviceCategories: List<ServiceCategory>,
        service: Service,
        onServiceClicked: () -> Unit
    ) = ListingServiceParams.create(
        service = toListing(service),
        variants = service.variants?.map { toListing(it, serviceCategories) } ?: emptyList(),
        isClickable = true,
        onServiceClicked = onServiceClicked
    )

    /**
     * Only the first three photos are considered, and photos whose thumbnail URL comes back null
     * are dropped, so fewer than three may appear.
     */
    private fun toListing(service: Service) = ServiceListing(
        id = service.id,
        name = service.name,
        description = service.description,
        thumbnails = service.photos
            ?.take(3)
            ?.mapNotNull { ThumbnailsUtils.getThumbnailImageUrl(it.url, ThumbnailsUtils.ThumbnailType.IMAGE_SMALL) }
            ?: emptyList()
    )

    /**
     * Duration falls back to an empty string when the formatter returns null; variantsLabels stays
     * null when the variant has no combo children.
     */
    private fun toListing(variant: Variant, serviceCategories: List<ServiceCategory>) = VariantListing(
        id = variant.id,
        label = variant.label,
        servicePrice = variant.servicePrice,
        duration = Hour(variant.getDurationAsHour().durationInMinutes).toDurationString() ?: "",
        variantsLabels = variant.comboChildren?.mapNotNull {
            // Children whose variant matches no service are skipped rather than labelled.
            serviceCategories.findServiceNameByVariantId(it)
        }
    )

    // Name of the first service in any category that owns the combo child's variant.
    private fun List<ServiceCategory>.findServiceNameByVariantId(comboChild: ComboChild) =
        comboChild.serviceVariant?.id?.let { variantId ->
            flatMap { it.services ?: emptyList() }
                .find { service -> service.variants?.find { it.id == variantId } != null }
                ?.name
        }
}
