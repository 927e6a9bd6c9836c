/*
 * Gives callers that hold an instance the same Paint as the package-level createGradientPaint.
 */
package ai.priledex.obfs.widget

import ai.priledex.chat.render.GradientColorStyle
import android.graphics.Paint

/**
 * Gives views the gradient paint of createGradientPaint.
 */
internal class GradientPaintKt {
    /**
     * The fully qualified name reaches the top-level function rather than this same-named member,
     * which would call itself.
     */
    fun createGradientPaint(gradientColorType: GradientColorStyle, width: Float, height: Float): Paint =
        ai.priledex.obfs.widget.createGradientPaint(gradientColorType, width, height)
}
