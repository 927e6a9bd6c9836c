/*
 * Renders a clickable elevated marketing card from one MarketingContentBoxParams. The card stacks
 * a settings-style header, then an optional row of equal-width summary figures, then an optional
 * alert, in that order from top to bottom. The header maps the params' title, description, badge
 * and optional end icon onto SettingsBoxParams. SummaryItem draws each figure, and the preview
 * takes its parameter sets from MarketingContentBoxPreviewProvider.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.settings.SettingsBox
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawLeftLine

@Composable
fun MarketingContextBox(
    params: MarketingContentBoxParams,
    modifier: Modifier = Modifier,
) = with(params) {
    // The whole card, including the header, summaries and alert, shares one click target taken
    // from params.onClick.
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier,
        onClick = onClick
    ) {
        Column {
            // A null endContentIconParams gives no end content; otherwise the icon params are
            // wrapped as SettingsBoxParams.EndContent.Icon.
            SettingsBox(
                params = SettingsBoxParams(
                    title = title,
                    description = description,
                    badgeParams = badgeParams,
                    endContent = endContentIconParams?.let(SettingsBoxParams.EndContent::Icon)
                ),
                modifier = Modifier.testTag("marketing_content_box_settings_box")
            )

            // Only null skips the row; an empty list still emits an empty row that adds 16dp of
            // bottom padding.
            if (summaryItemParamsList != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) splits the width evenly after the 12dp gaps, so three items each
                    // get a third. The second and third also get the line and a 16dp start inset,
                    // which is applied after the line so the text sits clear of it.
                    summaryItemParamsList.forEachIndexed { index, itemParams ->
                        SummaryItem(
                            params = itemParams,
                            modifier = Modifier
                                .weight(1f)
                                // Separator line only between items, not before the first one
                                .drawLeftLine(
                                    color = QuameraTheme.colors.borderPrimary,
                                    visible = index > 0,
                                )
                                .padding(start = if (index > 0) 16.dp else 0.dp)
                        )
                    }
                }
            }

            // The alert appears only when alertParams is non-null and always comes last, below the
            // summaries.
            alertParams?.let {
                Alert(
                    it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                )
            }
        }
    }
}

@Composable
private fun SummaryItem(
    params: MarketingContentBoxParams.SummaryItemParams,
    modifier: Modifier
) = with(params) {
    Column(
        modifier = modifier
    ) {
        // Title and value are each capped at one line with an ellipsis, so long text is cut off
        // rather than wrapping and changing the item's height.
        Text(
            text = title,
            style = QuameraTheme.typography.paragraphXS,
            color = QuameraTheme.colors.contentSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = value,
            style = QuameraTheme.typography.labelL,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview
@Composable
private fun MarketingContentBoxPreview(
    @PreviewParameter(MarketingContentBoxPreviewProvider::class) params: MarketingContentBoxParams
) {
    // Each parameter set supplied by the provider renders as its own preview.
    MarketingContextBox(params)
}
