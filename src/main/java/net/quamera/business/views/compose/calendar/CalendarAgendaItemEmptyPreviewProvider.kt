/*
 * Supplies two preview cases for the empty agenda item: a day off and a working day. Each value is
 * a composable lambda rather than finished params, because the string resolver needs LocalContext,
 * which can only be read during composition.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarHelper
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class CalendarAgendaItemEmptyPreviewProvider :
    PreviewParameterProvider<@Composable () -> CalendarAgendaParams.Item.Empty> {
    /**
     * The first entry previews a day off and the second a working day.
     */
    override val values: Sequence<@Composable () -> CalendarAgendaParams.Item.Empty> = sequenceOf(
        createParams { resourceResolver ->
            CalendarAgendaParams.Item.Empty.create(MockedCalendarHelper.createDaySummary(true), resourceResolver)
        },
        createParams { resourceResolver ->
            CalendarAgendaParams.Item.Empty.create(MockedCalendarHelper.createDaySummary(false), resourceResolver)
        },
    )

    /**
     * Wraps a builder so that a new RealResourcesResolver is made from the current context each
     * time the preview invokes the returned lambda.
     */
    private fun createParams(
        call: @Composable (ResourcesResolver) -> CalendarAgendaParams.Item.Empty
    ): @Composable () -> CalendarAgendaParams.Item.Empty = {
        val resourcesResolver = RealResourcesResolver(context = LocalContext.current)
        call(resourcesResolver)
    }
}
