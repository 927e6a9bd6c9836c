/*
 * Gives Compose Material ripples a colour and alpha based on the current content colour. The
 * file-level suppression lets the file use API that the compiler flags as deprecated at error
 * level.
 */
@file:Suppress("DEPRECATION_ERROR")

package net.quamera.common.ui.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance

internal object QuameraRippleTheme : RippleTheme {

    // Dark content ripples with the primary background color, light content with itself
    @Composable
    override fun defaultColor() = if (LocalContentColor.current.luminance() < 0.5)
        QuameraTheme.colors.backgroundPrimary else LocalContentColor.current

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(LocalContentColor.current, true)
}
