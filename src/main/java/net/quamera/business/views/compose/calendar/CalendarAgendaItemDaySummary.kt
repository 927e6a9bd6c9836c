/*
 * Renders a day's agenda totals as an elevated card holding one row of three equal-width columns:
 * total amount, appointment count and new-customer count. The create extension builds the card's
 * params from a DaySummary and turns a missing agenda or missing figures into empty strings. The
 * preview function passes provider-supplied params through the same composable.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawLeftLine

@Composable
fun CalendarAgendaItemDaySummary(
    params: CalendarAgendaParams.Item.Summary,
    modifier: Modifier = Modifier,
) {
    CardLayout(CardType.Elevated, modifier = modifier) {
        val summary = params
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first column has no divider; only the columns after it get a left line to
            // separate them from their neighbour.
            SummaryItem(
                titleId = R.string.value,
                value = summary.totalAmount,
            )
            // drawLeftLine comes before padding, so it spans the column's full bounds while the
            // padding only insets the text by 16dp.
            SummaryItem(
                titleId = R.string.appointments,
                value = summary.appointmentsCount,
                modifier = Modifier
                    .drawLeftLine(color = QuameraTheme.colors.borderPrimary)
                    .padding(start = 16.dp),
            )
            SummaryItem(
                titleId = R.string.customers_filter_new,
                value = summary.newCustomersCount,
                modifier = Modifier
                    .drawLeftLine(color = QuameraTheme.colors.borderPrimary)
                    .padding(start = 16.dp),
            )
        }
    }
}

@Composable
private fun RowScope.SummaryItem(
    titleId: Int,
    value: String,
    modifier: Modifier = Modifier,
) {
    // weight(1f) on every column splits the row's width equally after the 12dp gaps, which is why
    // this is a RowScope extension.
    Column(
        modifier = modifier.weight(1f),
    ) {
        // Both texts are clipped to one line with an ellipsis, so long labels or values never
        // change the card's height.
        Text(
            text = stringResource(titleId),
            color = QuameraTheme.colors.contentSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QuameraTheme.typography.paragraphXS,
        )
        Text(
            text = value,
            modifier = Modifier.padding(top = 8.dp),
            color = QuameraTheme.colors.contentPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QuameraTheme.typography.labelL,
        )
    }
}

/**
 * If agenda is null, all three fields become "". Counts are turned into text, so appointments = 3
 * shows as "3".
 */
fun CalendarAgendaParams.Item.Summary.Companion.create(daySummary: DaySummary) =
    with(daySummary.agenda) {
        CalendarAgendaParams.Item.Summary(
            daySummary = daySummary,
            totalAmount = this?.totalAmount ?: "",
            appointmentsCount = this?.appointments?.toString() ?: "",
            newCustomersCount = this?.newCustomers?.toString() ?: "",
        )
    }

@Composable
private fun CalendarAgendaPreviewProvider(
    @PreviewParameter(
        provider = CalendarAgendaItemSummaryPreviewProvider::class,
    ) params: CalendarAgendaParams.Item.Summary,
) {
    // Renders the card once for each params value supplied by
    // CalendarAgendaItemSummaryPreviewProvider.
    CalendarAgendaItemDaySummary(params = params)
}
