/*
 * Renders one label-and-value cell of a statistics summary box from a
 * StatisticsSummaryBoxEntryParams, with a label row stacked above a value row. Whether a hint is
 * available controls three things: a help icon after the label, a click handler on the whole cell,
 * and the 6dp spacers used when there is no icon. When fixedHeight is set, the cell height comes
 * from the params companion's calculation for the current density. The preview function passes
 * provider-supplied params into the same composable.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

@Composable
fun StatisticsSummaryBoxEntry(
    params: StatisticsSummaryBoxEntryParams,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the fixed height is applied before the padding, so the end and
    // bottom padding sit inside that height rather than adding to it.
    Column(
        modifier = modifier
            .conditional(
                params.fixedHeight,
                Modifier.height(
                    StatisticsSummaryBoxEntryParams.calculateSummaryBoxEntryHeight(
                        LocalDensity.current
                    )
                )
            )
            .padding(
                end = 4.dp,
                bottom = StatisticsSummaryBoxEntryParams.COLUMN_PADDING_BOTTOM
            )
            .conditional(
                params.isHintAvailable(),
                Modifier.noRippleClickable(
                    // Reports the label text together with its hint (empty when missing)
                    onClick = remember(params) {
                        {
                            // Because remember is keyed on params, the same lambda is kept across
                            // recompositions until params changes. With no hintClicked callback, a
                            // click does nothing.
                            params.hintClicked?.invoke(params.label.text to (params.hint ?: ""))
                        }
                    }
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only a fixed-height entry without a hint gets this top gap. With a hint, the label row
        // starts at the top edge.
        if (params.fixedHeight && !params.isHintAvailable()) {
            Spacer(Modifier.height(6.dp))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f with fill=false lets the label shrink and ellipsize when space runs
            // out but keep its natural width otherwise. The icon therefore follows right after the
            // text and stays visible.
            Text(
                modifier = Modifier.weight(
                    weight = 1f,
                    fill = false
                ),
                text = params.label.text,
                color = params.label.color(),
                style = params.label.style(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (params.isHintAvailable()) {
                Icon(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(StatisticsSummaryBoxEntryParams.HINT_ICON_SIZE.toDp()),
                    painter = painterResource(R.drawable.control_help_circle),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentTertiary
                )
            }
        }
        // Every entry without a hint gets a 6dp gap between the label and the value. With a hint,
        // the two rows sit directly on each other.
        if (!params.isHintAvailable()) {
            Spacer(Modifier.height(6.dp))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = params.value.text,
                color = params.value.color(),
                style = params.value.style(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The badge, if any, sits 8dp to the right of the value and is vertically centred. A
            // null badgeParams leaves only the value.
            params.badgeParams?.let { Badge(it) }
        }
    }
}

@Composable
fun StatisticsSummaryBoxEntryPreview(
    @PreviewParameter(StatisticsSummaryBoxEntryPreviewProvider::class)
    params: StatisticsSummaryBoxEntryParams
) {
    // Uses the default Modifier, so the preview applies no extra outer sizing.
    StatisticsSummaryBoxEntry(params)
}
