/*
 * Supplies a ready-made composable for the empty state of the individual staff statistics card: a
 * centred illustration above a title and a description. The lambda takes a BoxScope receiver, the
 * same receiver shape as StaffStatisticsCardContent's invoke, so it fits wherever a Box content
 * lambda is expected.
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
 * As an object property, the lambda is created once and shared by all callers.
 */
object StatsAndReportsStafferActivityComposables {
    // Card content shown when there are no individual staff statistics
    val emptyStateContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(all = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Decorative image: null content description keeps it out of accessibility. Padding
            // comes before size, so the image itself is 64dp with 24dp on each side, 112dp wide in
            // total, and FillWidth scales the drawable to that 64dp width.
            Image(
                painter = painterResource(R.drawable.stats_and_reports_empty_state),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .size(size = 64.dp),
                contentScale = ContentScale.FillWidth
            )
            // Title uses the primary colour and larger paragraph style; the description below uses
            // the secondary colour and smaller style, each 4dp apart.
            Text(
                text = stringResource(R.string.individual_staff_statistics_empty_state_title),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 4.dp)
            )
            Text(
                text = stringResource(R.string.individual_staff_statistics_empty_state_description),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
