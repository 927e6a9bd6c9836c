/*
 * Builds a Paint whose shader is a two-color linear gradient across a width by height box, with
 * startColor at the bottom-left corner and endColor at the top-right corner for any box shape.
 */
package ai.priledex.obfs.widget

import ai.priledex.chat.render.GradientColorStyle
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

internal fun createGradientPaint(gradientColorType: GradientColorStyle, width: Float, height: Float): Paint {
    // Angle of the box diagonal from the horizontal, about 26.57° for a 200 by 100 box.
    val rotationAngle = atan(height.toDouble() / width)

    // center of a view
    val viewCenterX = width / 2f
    val viewCenterY = height / 2f

    // h·cosθ equals w·h divided by the diagonal length, the distance from the bottom-left and
    // top-right corners to the top-left to bottom-right diagonal; about 89.4 for 200 by 100.
    val vh = (height * cos(rotationAngle)).toFloat() // triangle height

    // calculate start point coordinates
    val startCornerX = viewCenterX
    val startCornerY = viewCenterY + vh
    // Rotating the point vh below the center by θ gives the start, near (60, 130) for 200 by 100,
    // which lies on the line through the bottom-left corner parallel to that diagonal.
    val startPointX = viewCenterX + (startCornerX - viewCenterX) * cos(rotationAngle) - (startCornerY - viewCenterY) * sin(rotationAngle)
    val startPointY = viewCenterY + (startCornerX - viewCenterX) * sin(rotationAngle) + (startCornerY - viewCenterY) * cos(rotationAngle)

    // calculate end point coordinates
    val endCornerX = viewCenterX
    val endCornerY = viewCenterY - vh
    // The end mirrors the start through the center, near (140, -30) in the same example, so
    // endColor falls exactly on the top-right corner.
    val endPointX = viewCenterX + (endCornerX - viewCenterX) * cos(rotationAngle) - (endCornerY - viewCenterY) * sin(rotationAngle)
    val endPointY = viewCenterY + (endCornerX - viewCenterX) * sin(rotationAngle) + (endCornerY - viewCenterY) * cos(rotationAngle)
    // CLAMP holds the end colors beyond the axis ends, which matters because the endpoints usually
    // lie outside the box.
    val linearGradient = LinearGradient(
        startPointX.toFloat(),
        startPointY.toFloat(),
        endPointX.toFloat(),
        endPointY.toFloat(),
        intArrayOf(gradientColorType.startColor, gradientColorType.endColor),
        null,
        Shader.TileMode.CLAMP,
    )
    val paint = Paint()
    paint.shader = linearGradient
    return paint
}
