/*
 * Renders the agenda row shown for a day with no appointments, and builds that row's params from a
 * DaySummary. The create extension picks a title and an image by whether the day is off, and turns
 * the title resource into text through the ResourcesResolver. The composable passes both into a
 * medium EmptyState with a header. The preview renders params that its provider builds.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine

@Composable
fun CalendarAgendaItemEmpty(
    params: CalendarAgendaParams.Item.Empty,
    modifier: Modifier = Modifier
) {
    // Modifier order matters: fillMaxWidth and drawBottomLine come before padding, so the 16dp
    // horizontal and 24dp vertical padding is applied inside the bounds those two see.
    EmptyState(
        params = EmptyStateParams(
            mode = EmptyStateParams.Mode.Medium(
                EmptyStateParams.Texts.Header(params.title)
            ),
            imageType = params.imageType,
        ),
        modifier = modifier
            .fillMaxWidth()
            .drawBottomLine(QuameraTheme.colors.borderPrimary)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    )
}

/**
 * The string is resolved once, when create runs, so the returned params hold plain text and later
 * locale changes do not reach it.
 */
fun CalendarAgendaParams.Item.Empty.Companion.create(
    daySummary: DaySummary,
    resourcesResolver: ResourcesResolver
): CalendarAgendaParams.Item.Empty {
    // isDayOff true gives the day-off description with the Business image. false gives the
    // no-appointments text with the Elements image.
    val (titleResId, imageType) = if (daySummary.isDayOff) {
        R.string.calendar_agenda_day_off_description to EmptyStateParams.ImageType.Business
    } else {
        R.string.no_results_customer_no_appointments to EmptyStateParams.ImageType.Elements
    }
    return CalendarAgendaParams.Item.Empty(
        daySummary = daySummary,
        title = resourcesResolver.getString(titleResId),
        imageType = imageType
    )
}

@Preview
@Composable
private fun CalendarAgendaItemEmptyPreview(
    @PreviewParameter(
        CalendarAgendaItemEmptyPreviewProvider::class
    ) paramsSupplier: @Composable () -> CalendarAgendaParams.Item.Empty
) {
    // The supplier is a composable lambda and is invoked here, during composition, so it can read
    // composition locals such as the context.
    CalendarAgendaItemEmpty(params = paramsSupplier())
}
