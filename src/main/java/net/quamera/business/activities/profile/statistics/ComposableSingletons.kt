/*
 * Builds, once at object initialization, a composable lambda with a BoxScope receiver, so it can
 * be handed as content to a Box-based card. The lambda stacks an image, a title and a description
 * from the top of a padded column, all centered horizontally. Strings and the drawable come from
 * app resources, and colors and type styles come from QuameraTheme.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Holding the lambda as a val in an object means every caller reuses one instance.
 */
internal object ComposableSingletons {
    object StatsAndReportsStafferActivityLambdas {
        // Empty-state card content shown when there are no staffer statistics
        internal val emptyStateCardContent: @Composable BoxScope.() -> Unit = {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding is applied before size, so the image box is 24 + 64 + 24 = 112dp wide
                // and 64dp tall. The null contentDescription lets accessibility skip it, leaving
                // the texts to carry the meaning.
                Image(
                    painter = painterResource(R.drawable.stats_and_reports_empty_state),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .size(64.dp),
                    contentScale = ContentScale.FillWidth
                )
                // TextAlign.Center keeps wrapped lines centered, not just the text block.
                Text(
                    text = stringResource(R.string.individual_staff_statistics_empty_state_title),
                    modifier = Modifier
                        .padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )
                // Secondary color and the smaller paragraphM style set the description below the
                // title in emphasis.
                Text(
                    text = stringResource(R.string.individual_staff_statistics_empty_state_description),
                    modifier = Modifier
                        .padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM
                )
            }
        }
    }
}
