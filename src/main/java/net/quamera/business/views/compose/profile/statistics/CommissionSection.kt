/*
 * Shows a commission summary: a loader while data loads, otherwise, if stats exist, a heading over
 * an elevated card holding a clickable row with the current-week and current-month values.
 * CommissionSection reads the loading flag and stats from its params and hands the stats, month
 * label and click callback to CommissionDataPreview. That row splits its width evenly between two
 * TextWithLabel columns. A tap anywhere on the row goes to the optional callback in params. The
 * preview function sends provider-supplied params through the same entry point.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.lib.data.business.commissions.CommissionThin
import net.quamera.common.ui.Loader
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawRightLine

@Composable
fun CommissionSection(params: CommissionSectionParams) {
    // Loading wins over data: when the flag is set, only the loader shows, even if stats are
    // already present.
    if (params.commissionData.isLoading) {
        Loader(
            modifier = Modifier
                .fillMaxWidth()
                .size(30.dp)
        )
    } else {
        // When not loading and stats are null, nothing is emitted, so the section takes no space
        // at all.
        params.commissionData.commissionStats?.let { commissionStats ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.your_commission),
                    modifier = Modifier.padding(16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM
                )
                // The inner lambda calls the nullable callback through a safe call, so the row
                // stays clickable even without a handler; a tap then does nothing.
                CardLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    cardType = CardType.Elevated,
                    content = {
                        CommissionDataPreview(
                            commissionStats = commissionStats,
                            currentMonthLabel = params.currentMonthLabel,
                            onCommissionClicked = {
                                params.onCommissionClicked?.invoke()
                            }
                        )
                    }
                )
            }
        }
    }
}

@Composable
private fun CommissionDataPreview(
    commissionStats: CommissionThin,
    currentMonthLabel: String?,
    onCommissionClicked: () -> Unit
) {
    // Clickable comes before padding, so the tappable area includes the 16dp inset and not just
    // the texts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                onCommissionClicked()
            })
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null week value shows as an empty line rather than hiding the column, which keeps both
        // halves aligned.
        TextWithLabel(
            label = stringResource(id = R.string.current_week).uppercase(),
            text = commissionStats.currentWeek ?: "",
            modifier = Modifier
                .weight(1f)
                .drawRightLine(color = QuameraTheme.colors.borderSecondary)
                .padding(end = 16.dp)
        )
        // Both columns weigh 1f and get equal width; only the first draws the divider, and a null
        // month label becomes an empty string.
        TextWithLabel(
            label = currentMonthLabel ?: "",
            text = commissionStats.currentMonth ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
        )
    }
}

@Composable
private fun TextWithLabel(
    label: String,
    text: String,
    modifier: Modifier
) {
    // The caller's modifier goes on this column, so weight, divider and padding apply to the label
    // and value together.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            color = QuameraTheme.colors.contentTertiary,
            style = QuameraTheme.typography.labelXS
        )
        Text(
            text = text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL
        )
    }
}

/**
 * Each params instance from CommissionSectionPreviewProvider is rendered through the real
 * CommissionSection.
 */
@Composable
private fun CommissionSectionPreview(
    @PreviewParameter(CommissionSectionPreviewProvider::class) params: CommissionSectionParams
) {
    CommissionSection(params)
}
