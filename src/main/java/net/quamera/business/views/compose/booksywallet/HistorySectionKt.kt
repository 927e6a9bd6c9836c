/*
 * Draws one titled history group: a subheader built from the section label, followed by one basic
 * listing row per item, stacked in a column.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.listings.ListingBasic

@Composable
fun HistorySection(params: HistorySectionParams) {
    Column {
        Subheader(
            SubheaderParams.create(title = params.label)
        )

        // Rows are emitted in list order with 16dp side padding. An empty items list leaves only
        // the subheader.
        params.items.forEach { item ->
            ListingBasic(item, modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
