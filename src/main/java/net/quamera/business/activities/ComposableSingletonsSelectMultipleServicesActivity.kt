/*
 * One composable lambda that shows a localized info string in primary content color and the large
 * label style.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The text comes from a string resource, so it is resolved for the current configuration; the
 * chained paddings give 16dp on each side, 16dp above and 8dp below.
 */
internal val selectAtLeastTwoInfoText: @Composable () -> Unit = {
    val infoText = stringResource(id = R.string.gift_cards_select_at_least_two_info)

    Text(
        text = infoText,
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelL,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp),
    )
}
