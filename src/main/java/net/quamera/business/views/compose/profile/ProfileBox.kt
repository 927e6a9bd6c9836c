/*
 * Draws a clickable elevated card with an icon on the left and, to its right, a title row and a
 * description, all read from one ProfileBoxParams. Clicks on the card go to params.onClick. The
 * icon's drawable, tint and background all come from params.iconParams. A private preview builds
 * two sample boxes through the params factory methods.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.background
import net.quamera.common.ui.utils.composableLetNotEmpty

@Composable
fun ProfileBox(
    params: ProfileBoxParams,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this outer card, while the inner layouts start from a
    // fresh Modifier, so caller sizing or spacing wraps the whole card.
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier,
        onClick = params.onClick,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Modifier order matters here: the background is drawn over the full 48dp size, then
            // the 12dp padding leaves 48 - 2*12 = 24dp for the painted icon, centered in that
            // backdrop.
            Icon(
                painter = painterResource(params.iconParams.iconId),
                contentDescription = null,
                modifier = Modifier
                    .background(params.iconParams.backgroundParams)
                    .size(48.dp)
                    .padding(12.dp)
                    .align(Alignment.CenterVertically),
                tint = params.iconParams.iconTint(),
            )
            Column(
                modifier = Modifier.padding(start = 20.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = params.title,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelM,
                    )

                    // The block gets badgeText as its receiver, so `this` is the badge string
                    // shown to the right of the title.
                    params.badgeText.composableLetNotEmpty {
                        ProfileBoxBadge(this)
                    }
                }

                Text(
                    text = params.description,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}

@Preview()
@Composable
private fun ProfileBoxPreview() {
    // A resolver tied to the current composition context lets the factory methods read app
    // resources while rendering the preview.
    val context = LocalContext.current
    val resourcesResolver = RealResourcesResolver(context)

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ProfileBox(
            params = ProfileBoxParams.createForDigitalFlyers(
                resourcesResolver = resourcesResolver,
                onClick = { },
            )
        )

        // This second sample shows the e-commerce variant below the digital-flyers one, spaced
        // 16dp apart.
        ProfileBox(
            params = ProfileBoxParams.createForEcommerce(
                resourcesResolver = resourcesResolver,
                onClick = { }
        )
        )
    }
}
