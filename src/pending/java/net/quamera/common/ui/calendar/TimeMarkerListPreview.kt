/*
 * Preview content that stacks one TimeMarker for every TimeMarkerParams entry in a padded,
 * centered lazy column, so all marker variants can be compared side by side.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

internal val TimeMarkerListPreview: @Composable (FocusRequester) -> Unit = {
    val timeMarkersParams = TimeMarkerParams.entries
    LazyColumn(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Markers appear in the entries' declaration order, 6 dp apart.
        items(timeMarkersParams) {
            TimeMarker(params = it)
        }
    }
}
