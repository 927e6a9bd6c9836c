/*
 * Describes a service with its variants and draws it as a listing block. The block shows the name,
 * the description and the thumbnails, then one row per variant with details on the left and the
 * price at the end. ListingServiceParams can only be made through create, which turns the
 * isClickable flag into a present or absent click handler. ListingService passes that handler to
 * clickableIfNotNull.
 */
package net.quamera.common.ui.listings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.drawBottomLine

/**
 * A service as the business's profile lists it.
 */
data class ServiceListing(
    val id: Int?,
    val name: String?,
    val description: String?,
    val thumbnails: List<String> = emptyList(),
)

/**
 * One variant of the service; variantsLabels names the services of a combo.
 */
data class VariantListing(
    val id: Int?,
    val label: String?,
    val servicePrice: String?,
    val duration: String,
    val variantsLabels: List<String>? = null,
)

/**
 * A service row with its variants under it; onServiceClicked is set only for clickable rows.
 */
data class ListingServiceParams private constructor(
    val service: ServiceListing,
    val variants: List<VariantListing>,
    val onServiceClicked: (() -> Unit)?,
) {
    companion object {
        /**
         * With isClickable false, onServiceClicked is stored as null, so the block gets no click
         * handling.
         */
        fun create(
            service: ServiceListing,
            variants: List<VariantListing>,
            isClickable: Boolean,
            onServiceClicked: () -> Unit,
        ) = ListingServiceParams(service, variants, onServiceClicked.takeIf { isClickable })
    }
}

@Composable
fun ListingService(params: ListingServiceParams, modifier: Modifier = Modifier) {
    // The click modifier comes before the padding, so the whole block, including its 16dp vertical
    // padding, responds to taps. Children are spaced 8dp apart.
    Column(
        modifier = modifier
            .testTag("listing_service")
            .fillMaxWidth()
            .clickableIfNotNull(params.onServiceClicked)
            .drawBottomLine(QuameraTheme.colors.borderPrimary)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null name is skipped, but unlike the description and variant labels, an empty name is
        // still drawn and takes a slot in the spacing.
        params.service.name?.let { Text(it, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.labelL) }
        params.service.description?.takeIf { it.isNotEmpty() }?.let {
            // The description is clipped after three lines, because no overflow is set.
            Text(it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphM, maxLines = 3)
        }
        if (params.service.thumbnails.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                params.service.thumbnails.forEach {
                    // Each thumbnail URL becomes a 64dp square with 8dp rounded corners, cropped
                    // to fill it.
                    ImageFromSource(
                        source = ImageSource.Url(it),
                        modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        params.variants.forEach { variant ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Weight 1 leaves the price its natural width at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    variant.label?.takeIf { it.isNotEmpty() }?.let {
                        Text(it, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphM)
                    }
                    // The duration is non-null and is shown for every variant.
                    Text(variant.duration, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
                    variant.variantsLabels?.takeIf { it.isNotEmpty() }?.let {
                        // For labels A and B this reads "A, B"; a null or empty list shows
                        // nothing.
                        Text(it.joinToString(", "), color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
                    }
                }
                // A null price leaves the variant row with no price text.
                variant.servicePrice?.let { Text(it, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.labelM) }
            }
        }
    }
}
