/*
 * Supplies fixed sample entries to Compose previews. The samples cover both factories, negative,
 * positive, zero and absent deltas, the negative-indicator flag, and a hint on a long label.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.sequenceOf

/**
 * Contains preview providers for [StatisticsSummaryBoxEntryParams].
 */
internal class StatisticsSummaryBoxEntryPreviewProvider : PreviewParameterProvider<StatisticsSummaryBoxEntryParams> {
    /**
     * The hinted samples pass no callback, yet isHintAvailable is still true for them because it
     * ignores the callback. "No show" combines a zero delta with the flag, so it gets a Basic
     * badge with an up arrow.
     */
    override val values = sequenceOf(
        StatisticsSummaryBoxEntryParams.createForTitle(
            label = "Title",
            value = "$2000",
            delta = -84
        ),
        StatisticsSummaryBoxEntryParams.createForLabel(
            label = "Services",
            value = "$0",
            delta = -100
        ),
        StatisticsSummaryBoxEntryParams.createForLabel(
            label = "Revenue forecast",
            value = "$3,185"
        ),
        StatisticsSummaryBoxEntryParams.createForLabel(
            label = "Lost revenue",
            value = "$18",
            delta = -80,
            isNegativeIndicator = true,
            hint = "hint"
        ),
        StatisticsSummaryBoxEntryParams.createForLabel(
            label = "Ellipsized Label which still should show hint",
            value = "$18",
            delta = -80,
            isNegativeIndicator = true,
            hint = "hint"
        ),
        StatisticsSummaryBoxEntryParams.createForLabel(
            label = "Gift cards",
            value = "$523",
            delta = 58
        ),
        StatisticsSummaryBoxEntryParams.createForLabel(
            label = "No show",
            value = "$0",
            delta = 0,
            isNegativeIndicator = true,
        ),
    )
}
