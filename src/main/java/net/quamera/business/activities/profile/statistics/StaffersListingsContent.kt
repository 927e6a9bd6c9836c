/*
 * Renders one basic listing row for each parameter entry held in a Compose State, stacked top-down
 * and start-aligned. Because State.value is read during composition, a change to the list
 * recomposes the rows.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams

class StaffersListingsContent(
    private val staffersParams: State<List<ListingBasicParams>>,
) {
    @Composable
    fun BoxScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty list renders an empty column.
            staffersParams.value.forEach { staffer ->
                ListingBasic(
                    params = staffer,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
    }
}
