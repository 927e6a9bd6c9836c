/*
 * Draws a clickable elevated marketing card whose purple-gradient row holds a text column on the
 * left and a picture on the right. The column stacks an optional badge, a one-line title, a
 * description, and one or two action buttons. Everything shown comes from
 * MarketingFragmentBannerParams: string and image resource ids, the description line limit, the
 * image width and height pair, and the button and badge params. A preview builds these params with
 * a factory and fills in both optional slots.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient

@Composable
fun MarketingFragmentBanner(
    params: MarketingFragmentBannerParams,
    modifier: Modifier = Modifier,
) {
    // The whole card is the click target through params.onClick. fillMaxWidth is appended after
    // the caller's modifier, so the card spans the available width.
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier.fillMaxWidth(),
        onClick = params.onClick
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic height, so the
        // gradient covers both the text column and the image.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .background(QuameraGradient.GradientPurple()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column all the width left after the image is measured. Long
            // text is then cut by its line limits instead of squeezing the picture.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null badgeParams emits nothing, so the title becomes the first item in the
                // column.
                params.badgeParams?.let { badgeParams ->
                    Badge(
                        params = badgeParams,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                }
                // The title is capped at one line, so longer strings are cut off.
                Text(
                    text = stringResource(id = params.titleRes),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelS,
                    maxLines = 1
                )
                // The line limit comes from params, so each banner chooses how much description it
                // shows.
                Text(
                    text = stringResource(id = params.descriptionRes),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    maxLines = params.descriptionMaxLines,
                )
                // spacedBy inserts 8dp only between buttons, so a lone first button gets no extra
                // gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    ActionButton(
                        params = params.firstButtonParams,
                    )
                    // The second button is drawn only when its params are non-null.
                    params.secondButtonParams?.let {
                        ActionButton(
                            params = it,
                        )
                    }
                }
            }

            // Picture
            Image(
                painter = painterResource(id = params.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp)
                    .size(params.imageSize.first, params.imageSize.second),
            )
        }
    }
}

@Composable
@Preview(showBackground = true, widthDp = 400)
private fun GoogleBusinessProfileBannerPreview() = QuameraBizTheme {
    // The params built by createForGoogleBusinessProfile are copied with a large basic badge and a
    // small secondary button, so the preview shows every optional slot filled.
    // RealResourcesResolver receives the preview's current context.
    MarketingFragmentBanner(
        params = MarketingFragmentBannerParams.createForGoogleBusinessProfile(
            onClick = {},
            resourcesResolver = RealResourcesResolver(LocalContext.current),
        ).copy(
            badgeParams = BadgeParams(
                text = stringResource(R.string.sample_badge_new),
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
            ),
            secondButtonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text(stringResource(R.string.sample_action_button)),
                size = ActionButtonParams.Size.Small,
            ),
        ),
    )
}
