/*
 * Supplies Compose preview inputs for the agenda header, each a composable lambda rather than a
 * finished Header. createParams wraps every builder so that, once the preview invokes the lambda
 * inside composition, it reads LocalContext.current and passes a RealResourcesResolver built from
 * that context. The two cases differ in the flag given to createDaySummary and in whether waitlist
 * is passed. Both use no-op click callbacks and mock localization and cache resolvers.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.collections.emptyList
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class CalendarAgendaItemHeaderPreviewProvider : PreviewParameterProvider<@Composable () -> CalendarAgendaParams.Item.Header> {

    /**
     * Values are deferred lambdas because LocalContext can only be read during composition, so a
     * Header cannot be built while the sequence itself is constructed.
     */
    override val values: Sequence<@Composable () -> CalendarAgendaParams.Item.Header> = sequenceOf(
        createParams { resourcesResolver ->
            val summary = MockedCalendarHelper.createDaySummary(true)
            CalendarAgendaParams.Item.Header.create(
                daySummary = summary,
                onHoursClicked = {},
                onWaitlistBadgeClicked = {},
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = MockLocalizationHelperResolver(),
                cacheResolver = MockCacheResolver(),
            )
        },
        createParams { resourcesResolver ->
            val summary = MockedCalendarHelper.createDaySummary(false)
            // This case passes an explicit empty waitlist, while the first case leaves
            // waitlist to the create default.
            val waitlist = emptyList<CalendarWaitlistResult>()
            CalendarAgendaParams.Item.Header.create(
                daySummary = summary,
                waitlist = waitlist,
                onHoursClicked = {},
                onWaitlistBadgeClicked = {},
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = MockLocalizationHelperResolver(),
                cacheResolver = MockCacheResolver(),
            )
        },
    )

    /**
     * The returned lambda calls the composable builder inside its own composable body, creating a
     * fresh RealResourcesResolver from the current context each time it runs.
     */
    private fun createParams(
        call: @Composable (ResourcesResolver) -> CalendarAgendaParams.Item.Header,
    ): @Composable () -> CalendarAgendaParams.Item.Header = {
        val context = LocalContext.current
        call(RealResourcesResolver(context))
    }
}
