package net.quamera.common.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.textStyle

/**
 * Text styles of the views drawn before the design system's QuameraTheme.typography; SMALL3 is the 12 sp one.
 */
object QuameraTypography {
    val SMALL3: TextStyle = textStyle(12.sp, FontWeight.Normal, 16.sp)
}
