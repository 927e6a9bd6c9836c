package net.quamera.business.activities.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Outlined card inset 16dp from the sides and top, with another 16dp of padding inside the column,
 * so the content sits 32dp from the screen edges.
 */
@Suppress("LongMethod", "MagicNumber")
@Composable
internal fun PublicProfileCard(
    params: PublicProfileParams
) = CardLayout(
    type = CardType.Outlined,
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 128x114dp artwork. A null contentDescription makes screen readers skip it,
            // leaving the text beside it to carry the meaning.
            Image(
                painter = painterResource(params.imageResId),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 128.dp,
                        height = 114.dp
                    )
            )
            // Starts 16dp after the image and takes whatever row width the image leaves.
            Text(
                text = stringResource(id = params.descriptionResId),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM
            )
        }
        // The label is a string resource id. onClick may be null, and then a tap does nothing.
        PrimaryButton(
            text = stringResource(params.button.content),
            modifier = Modifier.padding(top = 12.dp),
            onClick = {
                params.button.onClick?.invoke()
            }
        )
    }
}
