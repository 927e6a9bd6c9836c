/*
 * Composable content for a notification row being swiped to archive: an archive icon stacked above
 * a one-line archive label, both tinted with the theme's secondary content color. Its receiver is
 * AnimatedVisibilityScope, so it can only be invoked inside such a scope, for example the content
 * slot of AnimatedVisibility.
 */
package net.quamera.business.views.compose.notifications

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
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

internal val SwipeToArchiveBoxLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null contentDescription, accessibility services skip the icon and rely on the
        // text below.
        Icon(
            painter = painterResource(R.drawable.control_archive),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = QuameraTheme.colors.contentSecondary,
        )
        Text(
            text = stringResource(R.string.archive),
            color = QuameraTheme.colors.contentSecondary,
            maxLines = 1,
            style = QuameraTheme.typography.labelXS,
        )
    }
}
