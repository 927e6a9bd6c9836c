/*
 * Draws an elevated, full-width card that summarizes boost results. At the top is a clickable
 * profit row. Below it, only when summary texts are present, a separator is followed by a
 * two-by-two grid of title/value cells. Every value and flag comes from the params object. Each
 * enabled flag only switches text colors between the normal and the disabled theme colors: the
 * profit row reads its own flag, and the four grid cells share the summary texts' flag.
 */
package net.quamera.business.views.compose.boost

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The params come in as a composable lambda and are invoked here, inside composition, so the
 * preview provider can build them with composable calls such as resource lookups; the padding only
 * gives the card room in the preview.
 */
@Composable
private fun BoostSummaryBoxPreview(
    @PreviewParameter(BoostSummaryBoxPreviewProvider::class) paramsSupplier: @Composable () -> BoostSummaryBoxParams
) {
    BoostSummaryBox(
        params = paramsSupplier(),
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * The caller's modifier comes first and fillMaxWidth is appended to it, so a caller's width
 * constraint applied earlier still limits the card.
 */
@Composable
fun BoostSummaryBox(
    params: BoostSummaryBoxParams,
    modifier: Modifier = Modifier,
) = CardLayout(
    modifier = modifier.fillMaxWidth(),
    cardType = CardType.Elevated,
    content = {
        Column {
            Profit(params.profitParams)
            // Summary section is shown only when summary texts are available
            params.summaryTextsParams?.let {
                // Horizontal and bottom padding apply only to the summary section; the profit row
                // supplies its own 16dp insets around its icons.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // This bottom padding adds to the column's 12dp spacing, so the gap under the
                    // separator is 28dp while the gap between the two rows stays 12dp.
                    Separator(
                        modifier = Modifier.padding(bottom = 16.dp),
                        params = SeparatorParams()
                    )
                    // Each SummaryItem takes weight 1f in its row, so the two cells split the
                    // width in half and the cells in both rows line up as columns.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        SummaryItem(
                            titleId = R.string.boost_summary_box_appointments_count,
                            value = it.appointmentsCount,
                            enabled = it.enabled
                        )
                        SummaryItem(
                            titleId = R.string.boost_summary_box_clients_count,
                            value = it.clientsCount,
                            enabled = it.enabled
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        SummaryItem(
                            titleId = R.string.boost_month_revenue,
                            value = it.currentMonthRevenue,
                            enabled = it.enabled
                        )
                        SummaryItem(
                            titleId = R.string.boost_summary_box_rating,
                            value = it.rating,
                            enabled = it.enabled
                        )
                    }
                }
            }
        }
    }
)

/**
 * The whole row is the click target for onProfitClicked, and the test tags let UI tests find the
 * row, its title and its value.
 */
@Composable
private fun Profit(params: BoostSummaryBoxParams.ProfitParams) = Row(
    modifier = Modifier
        .clickable(onClick = params.onProfitClicked)
        .testTag("boost_summary_box_profit"),
    verticalAlignment = Alignment.CenterVertically
) {
    // A null description marks the icon as decorative, and an unspecified tint keeps the
    // drawable's own colors instead of tinting it with the content color.
    Icon(
        painter = painterResource(id = params.iconId),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .size(62.dp),
        tint = Color.Unspecified
    )
    // Weight 1f gives the texts all the width left over between the two fixed-size icons, which
    // keeps the chevron at the row's end.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(id = R.string.boost_lifetime_revenue),
            modifier = Modifier.testTag("boost_summary_box_profit_text"),
            color = if (params.enabled) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentDisabled,
            style = QuameraTheme.typography.paragraphM
        )
        Text(
            text = params.profitValue,
            modifier = Modifier.testTag("boost_summary_box_profit_value"),
            color = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
            style = QuameraTheme.typography.headingM
        )
    }
    // The chevron is drawn with the default content tint, so unlike the texts its color does not
    // change with the enabled flag.
    Icon(
        painter = painterResource(id = R.drawable.control_chevron_right_small),
        contentDescription = null,
        modifier = Modifier
            .padding(16.dp)
            .size(24.dp)
    )
}


/**
 * The RowScope receiver is what makes Modifier.weight available, so this cell can only be placed
 * inside a Row.
 */
@Composable
private fun RowScope.SummaryItem(
    @StringRes titleId: Int,
    value: String,
    enabled: Boolean
) = Column(
    modifier = Modifier.weight(1f),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Title and value are each cut to one line with an ellipsis, so a long string truncates
    // instead of making its row taller than its neighbor.
    Text(
        text = stringResource(id = titleId),
        color = if (enabled) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentDisabled,
        style = QuameraTheme.typography.paragraphS,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
    Text(
        text = value,
        color = if (enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
        style = QuameraTheme.typography.labelM,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
