package net.quamera.business.activities.businessblockingstatus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Centered title, description and full-width image for one marketing page, with 116 dp of empty
 * space kept below the image.
 */
@Composable
private fun MarketingItem(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @DrawableRes imageRes: Int,
) {
    // Children sit 16 dp apart; with the image's own 16 dp top padding, the image ends up 32 dp
    // below the description.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = 116.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = titleRes),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM,
        )

        Text(
            text = stringResource(id = descriptionRes),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )

        // A null content description keeps the image out of accessibility services. FillWidth
        // scales it to the width left after 16 dp side padding and keeps its aspect ratio, so the
        // height follows the drawable.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                )
                .padding(
                    horizontal = 16.dp,
                ),
            contentScale = ContentScale.FillWidth,
        )
    }
}
