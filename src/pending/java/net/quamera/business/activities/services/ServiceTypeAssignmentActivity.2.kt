package net.quamera.business.activities.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine

@Composable
private fun MultiAssign(
    label: String,
    modifier: Modifier = Modifier,
    onMultiAssignClicked: () -> Unit,
) {
    // drawTopLine comes before the paddings, so the divider spans the full row width while the
    // content is inset below it.
    Row(
        modifier = modifier
            .drawTopLine(QuameraTheme.colors.borderPrimary)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label only the width the button leaves, so a long label wraps to
        // two lines and then ellipsizes instead of pushing the button out of the row.
        Text(
            modifier = Modifier
                .weight(1f),
            text = label,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        SecondaryButton(
            text = stringResource(id = R.string.service_type_assign_type),
            modifier = Modifier.padding(start = 16.dp),
            size = ActionButtonParams.Size.Medium,
            onClick = { onMultiAssignClicked() },
        )
    }
}
