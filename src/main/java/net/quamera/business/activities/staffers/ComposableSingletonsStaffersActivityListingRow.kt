/*
 * Defines the content of each staffers list row: every item renders the basic listing view for its
 * params, inset horizontally by 16 dp.
 */
package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams

/**
 * Kept as a single property so ComposableSingletonsStaffersActivityKt can wrap this one content
 * value in its row lambda.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsStaffersActivityListingRow {
    // Row content of the draggable staffers list.
    val content: @Composable LazyItemScope.(ListingBasicParams) -> Unit = {
        ListingBasic(it, Modifier.padding(horizontal = 16.dp))
    }
}
