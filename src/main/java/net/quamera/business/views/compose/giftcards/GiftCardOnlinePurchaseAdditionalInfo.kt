/*
 * Draws a tick icon, tinted in the positive content colour, beside a title stacked over a
 * description. Both texts come from string resource ids in
 * GiftCardOnlinePurchaseAdditionalInfoParams.
 */
package net.quamera.business.views.compose.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun GiftCardOnlinePurchaseAdditionalInfo(
    params: GiftCardOnlinePurchaseAdditionalInfoParams,
    modifier: Modifier = Modifier,
) {
    // Only this outer row gets the caller's modifier. The 16dp spacing separates icon from text,
    // and Top alignment keeps the icon level with the title instead of centred on a long
    // description.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A null content description marks the tick as decorative, so the texts carry the meaning.
        Icon(
            painter = painterResource(R.drawable.control_tick_circle_fill_on),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPositive,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = params.title),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            )
            // A fresh Modifier is used here, not the caller's, so the 4dp top padding only spaces
            // the description below the title.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(id = params.desc),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}
