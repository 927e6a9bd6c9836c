/*
 * Lays out InfoBannerParams as a rounded, padded column on the secondary background, with 8dp
 * between children. The title comes first, then subtitle and description in that order, then the
 * small additional text, and finally a row of buttons. Title, subtitle and description go through
 * parseBold; additionalText does not.
 */
package net.quamera.common.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

/**
 * A box with a title, an optional subtitle or description, a side line (such as "3 of 10
 * assigned") and up to two buttons side by side.
 */
data class InfoBannerParams(
    val title: String,
    val subtitle: String? = null,
    val primaryButton: ActionButtonParams? = null,
    val secondaryButton: ActionButtonParams? = null,
    val description: String? = null,
    val additionalText: String? = null,
) {
    /**
     * Empty, but lets other files declare factories on `InfoBannerParams.Companion`.
     */
    companion object
}

@Composable
fun InfoBanner(
    params: InfoBannerParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .testTag("info_banner")
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundSecondary, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = params.title.parseBold(), color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.labelL)
        // listOfNotNull keeps order and drops nulls. Both texts show in the same style when both
        // are set, and nothing is emitted when neither is.
        listOfNotNull(params.subtitle, params.description).forEach {
            Text(text = it.parseBold(), color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphM)
        }
        params.additionalText?.let {
            Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
        }
        // The button row exists only when at least one button is set. Its 8dp top padding adds to
        // the column's 8dp spacing, giving 16dp above the buttons.
        if (params.primaryButton != null || params.secondaryButton != null) {
            Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                params.primaryButton?.let { ActionButton(params = it) }
                params.secondaryButton?.let { ActionButton(params = it) }
            }
        }
    }
}
