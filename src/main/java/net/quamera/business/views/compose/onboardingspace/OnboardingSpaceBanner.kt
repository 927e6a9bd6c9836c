/*
 * Draws a pill-shaped, clickable banner that slides up into view and shows progress in two ways: a
 * fill that widens across the background and an optional ring with a label. The caller supplies
 * the progress state, the outer visibility flag and the click handler. The banner keeps no state
 * of its own, so it redraws from whatever progress state it is given on each recomposition.
 */
package net.quamera.business.views.compose.onboardingspace

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.OnboardingSpaceViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun OnboardingSpaceBanner(
    progressState: OnboardingSpaceViewModel.ProgressState,
    isVisible: Boolean,
    onClick: () -> Unit
) {
    QuameraBizTheme {
        // Both offset lambdas return the full height of the content, so the 56dp banner enters
        // from 56dp below its resting place and leaves by sliding 56dp down.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.Transparent),
            enter = slideInVertically(initialOffsetY ={ it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // The clip comes after the shaped background and before clickable. This keeps the
            // progress fill drawn by the Row and the click ripple inside the 48dp rounded outline;
            // the background alone would not clip the child drawing.
            Box(
                modifier = Modifier
                    .background(
                        color = QuameraTheme.colors.backgroundPositiveLight,
                        shape = RoundedCornerShape(48.dp)
                    )
                    .clip(RoundedCornerShape(48.dp))
                    .clickable { onClick() }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawBehind {
                            // Fills the banner background proportionally to the progress
                            val progressWidth = progressState.progress * size.width
                            // The width treats progress as a fraction of the row; for example, 0.5
                            // on a 300px row fills 150px. With no corner radius passed, the
                            // rectangle has square corners, and only the outer clip rounds it.
                            drawRoundRect(
                                color = Color(0xFF90F239),
                                size = size.copy(width = progressWidth)
                            )
                        },
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This flag belongs to the progress state and is separate from the banner's
                    // isVisible parameter. It hides only the ring and its label, and the message
                    // text then becomes the first item in the row.
                    if (progressState.isVisible) {
                        Box(
                            modifier = Modifier
                                .padding(start = 25.dp)
                                .size(40.dp)
                        ) {
                            // Inside the Box the ring and the label overlap, with the label
                            // centred on top of the ring. The ring reads the same progress value
                            // as the background fill, so both move together.
                            CircularProgressIndicator(
                                progress = progressState.progress,
                                color = QuameraTheme.colors.contentPrimary,
                                strokeWidth = 2.dp,
                                backgroundColor = QuameraTheme.colors.contentPrimary.copy(alpha = 0.2f)
                            )
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = progressState.text,
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.labelXS
                            )
                        }
                    }

                    // Weight 1f lets the message take all the row width left after the ring and
                    // the 16dp gaps, which pushes the chevron to the end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.onboarding_space_banner_text),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelM
                    )

                    // With a null content description, accessibility services skip the icon; the
                    // whole pill handles the click.
                    Icon(
                        painter = painterResource(R.drawable.control_chevron_right_small),
                        tint = QuameraTheme.colors.contentPrimary,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }
        }
    }
}
/**
 * Previews the banner as visible, with a progress state built from 50.
 */
@Preview
@Composable
private fun OnboardingSpaceBannerPreview() {
    OnboardingSpaceBanner(
        progressState = OnboardingSpaceViewModel.ProgressState(50),
        isVisible = true,
        onClick = {}
    )
}
