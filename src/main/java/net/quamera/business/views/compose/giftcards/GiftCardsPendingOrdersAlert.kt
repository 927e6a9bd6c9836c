/*
 * Shows a warning alert with the caller's text and, under it, a secondary button labelled with the
 * pending-orders string. PendingOrdersParams supplies both the alert text and the button's
 * onClick, while the label and chevron icon are fixed.
 */
package net.quamera.business.views.compose.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

@Composable
fun PendingOrdersAlert(
    params: PendingOrdersParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The alert type is always Warning here, and only the text varies with params.
        Alert(params = AlertParams(params.text, AlertParams.Type.Warning))

        // Modifier.align(Alignment.End) pushes the button to the column's end edge while the Start
        // alignment keeps the alert at the start, and the 12dp spacing separates the two.
        ActionButton(
            modifier = Modifier.align(Alignment.End),
            params = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(id = R.string.gift_cards_pending_orders),
                    icon = IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                ),
                size = ActionButtonParams.Size.Medium,
                onClick = params.onClick
            ),
        )
    }
}
