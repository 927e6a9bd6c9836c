/*
 * Draws a decorative drag-handle icon tinted with the tertiary content colour. It has no gesture
 * handling of its own, so any dragging comes from whatever the caller attaches through modifier.
 */
package net.quamera.common.ui.controls

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.toDp

/**
 * The handle that marks a row the user can drag to reorder.
 */
@Composable
fun Drag(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = R.drawable.control_drag),
        contentDescription = null,
        modifier = modifier.testTag("drag").size(24.sp.toDp()),
        tint = QuameraTheme.colors.contentTertiary,
    )
}
