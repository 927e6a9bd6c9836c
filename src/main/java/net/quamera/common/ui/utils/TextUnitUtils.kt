/*
 * Converts a text size to Dp using the composition's current density, including its font scale.
 */
package net.quamera.common.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun TextUnit.toDp(): Dp {
    val density = LocalDensity.current
    return with(density) { toDp() }
}
