/*
 * Draws an elevated, clickable card with a circular store icon beside a column of text: a title
 * with a small badge, then a description, all from string resources. The only input is
 * EcommerceBoxParams, whose onClick goes straight to CardLayout, so a tap anywhere on the card
 * runs it. The caller's modifier styles only the outer card; inner layouts start from fresh
 * modifiers.
 */
package net.quamera.business.views.compose.ecommerce

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The params carry behaviour only; every text, icon and colour is fixed here, so changing content
 * means editing this function.
 */
@Composable
fun EcommerceBox(
    params: EcommerceBoxParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier,
        onClick = params.onClick,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Modifier order sets the look: background paints a circle over the 48dp box from
            // size, then padding shrinks the glyph to 48 - 2 × 12 = 24dp. CenterVertically
            // overrides the row's Top alignment for this child only.
            Icon(
                painter = painterResource(id = R.drawable.misc_store_checkout),
                contentDescription = null,
                modifier = Modifier
                    .background(QuameraTheme.colors.contentViolet, CircleShape)
                    .size(48.dp)
                    .padding(12.dp)
                    .align(Alignment.CenterVertically),
                tint = QuameraTheme.colors.contentWhite,
            )
            // The 20dp start padding is the gap between the icon and the text.
            Column(
                modifier = Modifier.padding(start = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.ecommerce_title),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelM
                    )
                    // Badge follows the title with an 8dp gap, and the row centres both vertically
                    // so the smaller badge lines up with the title.
                    Badge(
                        params = BadgeParams(
                            text = stringResource(id = R.string.ecommerce_new),
                            style = BadgeParams.Style.Boost,
                            size = BadgeParams.Size.Small,
                        ),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
                Text(
                    text = stringResource(id = R.string.ecommerce_description),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}

/**
 * Passes an empty click handler, so the card renders but tapping does nothing.
 */
@Composable
@Preview(showBackground = true)
private fun EcommerceBoxPreview() {
    EcommerceBox(
        params = EcommerceBoxParams(
            onClick = { }
        ),
    )
}
