/*
 * Renders the calendar footer legend by pairing the green, yellow and red time markers with their
 * labels from the supplied legend. It then hands that map and the available-slots label to
 * AvailableSlotsCalendarFooter.
 */
package net.quamera.common.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

private class LegendFooterContent(
    private val timeMarkerLegend: CalendarParams.TimeSlots.TimeMarkerLegend
) {

    @Composable
    operator fun invoke() {
        // mapOf keeps insertion order, so the legend entries appear green, yellow, red. Two
        // paddings stack: 6dp on both sides, then 20dp extra on top and 8dp on the bottom.
        AvailableSlotsCalendarFooter(
            availableTimeSlotsLabel = timeMarkerLegend.availableTimeSlotsLabel,
            legendList = mapOf(
                TimeMarkerParams.Green to timeMarkerLegend.greenTimeMarkerLabel,
                TimeMarkerParams.Yellow to timeMarkerLegend.yellowTimeMarkerLabel,
                TimeMarkerParams.Red to timeMarkerLegend.redTimeMarkerLabel
            ),
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .padding(start = 0.dp, top = 20.dp, bottom = 8.dp)
        )
    }
}
