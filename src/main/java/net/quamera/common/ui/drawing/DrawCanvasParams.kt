/*
 * Holds stroke settings for drawing, defaulting to the primary content color and 9 pixels.
 */
package net.quamera.common.ui.drawing

import net.quamera.common.ui.utils.QuameraColor

internal data class DrawCanvasParams(
    val strokeColor: QuameraColor = QuameraColor.ContentPrimary,
    val strokeWidthPx: Float = 9f,
) {
    companion object
}
