/*
 * Supplies Compose preview samples of PeriodSelectorParams. There is one sample per PeriodType for
 * a past range, plus a DAY sample for the current date. All samples share one mock localization
 * resolver. Each value is a composable lambda, so the resources resolver is built from
 * LocalContext only when the preview composes. All callbacks are no-ops.
 */
package net.quamera.business.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.util.Calendar
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class PeriodSelectorPreviewProvider : PreviewParameterProvider<@Composable () -> PeriodSelectorParams> {
    override val values = buildList {
        val localizationHelperResolver = MockLocalizationHelperResolver()

        // The dates run from two weeks back to one week back. Because dateTo is in the past and
        // not today, these samples show the next button enabled.
        addAll(
            PeriodSelectorParams.PeriodType.entries.map { periodType ->
                createBaseParams(
                    localizationHelperResolver = localizationHelperResolver,
                    type = periodType,
                    dateFrom = localizationHelperResolver.getCalendarInstance().apply { add(Calendar.WEEK_OF_MONTH, -2) },
                    dateTo = localizationHelperResolver.getCalendarInstance().apply { add(Calendar.WEEK_OF_MONTH, -1) }
                )
            }
        )
        // Using the defaults gives DAY with dateTo set to now. isToday is then true, so this
        // sample shows the next button disabled.
        add(
            createBaseParams(localizationHelperResolver),
        )
    }.asSequence()

    /**
     * The default Calendars are created when the function is called, not when the lambda runs, so
     * each sample keeps its own fixed dates.
     */
    private fun createBaseParams(
        localizationHelperResolver: MockLocalizationHelperResolver,
        type: PeriodSelectorParams.PeriodType = PeriodSelectorParams.PeriodType.DAY,
        dateFrom: Calendar = localizationHelperResolver.getCalendarInstance(),
        dateTo: Calendar = localizationHelperResolver.getCalendarInstance()
    ): @Composable () -> PeriodSelectorParams = {
        val context = LocalContext.current
        val resourcesResolver = RealResourcesResolver(context)

        PeriodSelectorParams.create(
            selectedPeriodType = type,
            dateFrom = dateFrom,
            dateTo = dateTo,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            onPeriodTypeClicked = {},
            onPreviousButtonClicked = {},
            onNextButtonClicked = {}
        )
    }
}
