package net.quamera.business.activities.onboarding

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Header with an icon and title, then a description line below.
 */
@Composable
private fun PopularLabel() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative only; the label text beside it carries the meaning, so screen readers
            // skip it.
            Icon(
                painter = painterResource(R.drawable.misc_magic_stars),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(R.string.service_suggested_popular),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM,
            )
        }
        Text(
            text = stringResource(R.string.service_suggested_popular_description),
            modifier = Modifier
                .padding(top = 6.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

/**
 * One suggested service row; bottomLineVisible lets the caller leave out the divider, e.g. on the
 * last row.
 */
@Composable
private fun ServiceHintItem(
    params: ServicesHintsViewModel.Item.ServiceHintParams
) {
    // Modifier order matters: the horizontal padding comes before drawBottomLine, so the line is
    // drawn inset 16dp on each side, and the vertical padding comes after it, so the line sits
    // below that padding rather than against the text.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                bottomLineVisible = params.bottomLineVisible,
            )
            .padding(
                vertical = 16.dp
            )
    ) {
        // weight(1f) gives the name all width the button leaves, so long names wrap instead of
        // pushing the button out.
        Text(
            text = params.name,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )
        ActionButton(
            params = params.buttonParams,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp)
        )
    }
}
