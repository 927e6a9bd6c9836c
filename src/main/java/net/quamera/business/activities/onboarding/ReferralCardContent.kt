/*
 * Lays out the text part of the referral splash card in Compose: a title, a message bubble, a
 * signature and, when the view model has one, a reward row with an icon. The top-level
 * ReferralSplashCardContent converts the picture size from Dp to a plain float. It then runs
 * ReferralCardContent's Content extension inside the caller's BoxScope. Every string shown is read
 * from ReferralSplashViewModel during composition, and the column scrolls vertically when its
 * content is taller than the space it gets.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger

/**
 * Keeps the picture size as a plain number of dp units, which Content turns back into padding;
 * every string on the card is read from the view model.
 */
internal class ReferralCardContent(private val imageSize: Float, private val viewModel: ReferralSplashViewModel) {
    @Composable
    internal fun BoxScope.Content() {
        // Top padding is half the picture size, so the first text starts half the picture's height
        // down; a 96 dp picture gives 48 dp. The bottom keeps 16 dp clear at the end of the
        // scroll.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .padding(
                    start = 0.dp,
                    top = (imageSize / 2).dp,
                    end = 0.dp,
                    bottom = 16f.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is centered across the full width and also carries the debug panel trigger
            // modifier.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16f.dp)
                    .padding(horizontal = 16f.dp)
                    .addDebugPanelTrigger(),
                text = viewModel.title,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM
            )
            // Modifier order matters here: the first paddings sit outside the background, while
            // the final 16 dp padding sits inside it and keeps the text off the bubble's edges.
            // Only the bottom-start corner is square. The message is a string resource id,
            // resolved here.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12f.dp)
                    .padding(horizontal = 12f.dp)
                    .background(
                        color = QuameraTheme.colors.backgroundDisabled,
                        shape = RoundedCornerShape(
                            topStart = 12f.dp,
                            topEnd = 12f.dp,
                            bottomEnd = 12f.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .padding(16f.dp),
                text = stringResource(viewModel.message),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
            Text(
                modifier = Modifier
                    .padding(top = 12f.dp)
                    .padding(horizontal = 12f.dp),
                text = viewModel.signature,
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphXS
            )
            // Copying the property into a local lets the null check smart-cast it to non-null for
            // Text; a null reward leaves out the whole row.
            val reward = viewModel.reward
            if (reward != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .padding(horizontal = 12f.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An unspecified tint draws the drawable in its own colors rather than one
                    // tint color, and the null content description marks the icon as decorative.
                    Icon(
                        modifier = Modifier.size(32.dp),
                        painter = painterResource(R.drawable.referral_tab_blue_middle_small),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Text(
                        modifier = Modifier.padding(start = 12f.dp),
                        text = reward,
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphXS
                    )
                }
            }
        }
    }
}

/**
 * The referral card's content below a profile picture of the given size.
 */
@Composable
internal fun BoxScope.ReferralSplashCardContent(imageSize: Dp, viewModel: ReferralSplashViewModel) =
    with(ReferralCardContent(imageSize.value, viewModel)) { Content() }
