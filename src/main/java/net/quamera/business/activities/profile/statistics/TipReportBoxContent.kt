/*
 * Draws the body of a tip card inside a Box: a header row with a title and a badge, a description,
 * and a row of two buttons. The class holds only the two click callbacks given at construction and
 * keeps no state of its own. The content is an invoke operator on BoxScope, so a caller needs both
 * this instance and a BoxScope receiver in scope to call it.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

/**
 * Each callback runs only when its button is clicked, and each click can run it again.
 */
class TipReportBoxContent(
    private val onDownloadReportClicked: () -> Unit,
    private val onLearMoreClicked: () -> Unit
) {

    /**
     * This is a member extension, so it runs only inside a Box's content lambda, for example
     * through with(instance) { invoke() }.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // The 16dp padding wraps all sides. spacedBy(24dp) puts 24dp only between the three
        // children, not before the first or after the last.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title whatever width is left after the badge is measured. A
                // long title therefore wraps instead of pushing the badge out of the row.
                Text(
                    text = stringResource(R.string.stats_and_reports_tip_box_header),
                    modifier = Modifier.weight(1f),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )
                Badge(
                    BadgeParams(
                        text = stringResource(R.string.settings_badge_new),
                        style = BadgeParams.Style.Sea,
                        size = BadgeParams.Size.Large()
                    )
                )
            }

            Text(
                text = stringResource(R.string.stats_and_reports_tip_box_description),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )

            // Top alignment keeps the two buttons aligned at their top edges even if their heights
            // differ, with 12dp between them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The download icon is tinted white so it stays visible on the black button.
                PrimaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(R.string.stats_and_reports_download_report),
                        icon = IconParams(
                            iconId = R.drawable.control_download,
                            iconTint = QuameraColor.ContentWhite
                        )
                    ),
                    color = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Medium,
                    onClick = onDownloadReportClicked
                )

                PrimaryButton(
                    text = stringResource(R.string.learn_more),
                    color = ActionButtonParams.PrimaryColor.White,
                    size = ActionButtonParams.Size.Medium,
                    onClick = onLearMoreClicked
                )
            }
        }
    }
}
