/*
 * Draws edge lines and one-side-open rounded outlines behind composables as Modifier extensions.
 * The public line functions forward to two private builders, one per axis. Each builder paints a
 * straight or rounded bar inside the element's bounds with drawBehind, then pads the content
 * inward by the line thickness; the two-line variants chain both sides. The outline functions
 * forward to two private builders that fill and clip to a shape rounded on one side only, then
 * stroke an oversized round rect whose cut side lies outside the clip. Every builder returns the
 * receiver unchanged when isNeeded is false.
 */
package net.quamera.kmp.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * paddingValues only insets where the line is drawn; the content is padded down by width alone.
 */
fun Modifier.drawTopLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(),
): Modifier {
    return drawHorizontalLineIfNeeded(true, color, width, radius, isNeeded, paddingValues)
}

fun Modifier.drawBottomLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(),
): Modifier {
    return drawHorizontalLineIfNeeded(false, color, width, radius, isNeeded, paddingValues)
}

fun Modifier.drawHorizontalLines(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(),
): Modifier {

    // Top is chained first, so the bottom builder's drawBehind sees a size reduced by the top
    // padding with its origin shifted down by the same amount; size.height therefore still lands
    // on the element's bottom edge.
    return drawHorizontalLineIfNeeded(true, color, width, radius, isNeeded, paddingValues)
        .drawHorizontalLineIfNeeded(false, color, width, radius, isNeeded, paddingValues)
}

fun Modifier.drawLeftLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(),
): Modifier {
    return drawVerticalLineIfNeeded(true, color, width, radius, isNeeded, paddingValues)
}

fun Modifier.drawRightLine(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(),
): Modifier {
    return drawVerticalLineIfNeeded(false, color, width, radius, isNeeded, paddingValues)
}

/**
 * Left is chained first; the right builder's reduced width and shifted origin cancel out the same
 * way as in the horizontal pair.
 */
fun Modifier.drawVerticalLines(
    color: Color,
    width: Dp = 1.dp,
    radius: Dp = 0.dp,
    isNeeded: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(),
): Modifier =
    drawVerticalLineIfNeeded(
        true,
        color,
        width,
        radius,
        isNeeded,
        paddingValues
    ).drawVerticalLineIfNeeded(
        false,
        color,
        width,
        radius,
        isNeeded,
        paddingValues
    )

/**
 * The shape rounds only the bottom corners and no border is drawn across the top.
 */
fun Modifier.drawRoundedCornerOutlineWithTopCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = drawRoundedCornerOutlineWithHorizontalCut(
    isBottomCut = false,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

/**
 * The shape rounds only the top corners and no border is drawn across the bottom.
 */
fun Modifier.drawRoundedCornerOutlineWithBottomCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = drawRoundedCornerOutlineWithHorizontalCut(
    isBottomCut = true,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

/**
 * The shape rounds only the right corners and no border is drawn down the left side.
 */
fun Modifier.drawRoundedCornerOutlineWithLeftCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
): Modifier = drawRoundedCornerOutlineWithVerticalCut(
    isRightSideCut = false,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)

/**
 * The shape rounds only the left corners and no border is drawn down the right side.
 */
fun Modifier.drawRoundedCornerOutlineWithRightCut(
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
): Modifier = drawRoundedCornerOutlineWithVerticalCut(
    isRightSideCut = true,
    borderColor = borderColor,
    fillColor = fillColor,
    cornerRadius = cornerRadius,
    borderWidth = borderWidth,
    isNeeded = isNeeded,
)


/**
 * Shared by the top, bottom and two-line functions; isTopLine picks both the edge that is drawn
 * and the side that is padded.
 */
private fun Modifier.drawHorizontalLineIfNeeded(
    isTopLine: Boolean,
    color: Color,
    width: Dp,
    radius: Dp,
    isNeeded: Boolean,
    paddingValues: PaddingValues,
): Modifier =
    if (isNeeded) {
        // drawBehind comes before the padding in the chain, so it draws over the full unpadded
        // bounds while the content is laid out inside them.
        drawBehind {
            val linePosition =
                if (isTopLine) {
                    // The stroke is centred half its thickness in so it stays within bounds. For
                    // example, width 2dp at density 2 is 4px, so with no top padding the centre is
                    // at 2px and the stroke covers 0 to 4px.
                    width.toPx() / 2 + paddingValues.calculateTopPadding().toPx()
                } else {
                    size.height - width.toPx() / 2 - paddingValues.calculateBottomPadding().toPx()
                }
            if (radius.toPx() <= 0f) {
                // A zero or negative radius draws a plain line. The x extent uses
                // LayoutDirection.Ltr, so start padding is always measured from the left edge,
                // even in right-to-left layouts.
                drawLine(
                    color = color,
                    start = Offset(paddingValues.calculateStartPadding(LayoutDirection.Ltr).toPx(), linePosition),
                    end = Offset(size.width - paddingValues.calculateEndPadding(LayoutDirection.Ltr).toPx(), linePosition),
                    strokeWidth = width.toPx(),
                )
            } else {
                // With a radius, the line becomes a filled round rect of height width whose top
                // sits half a thickness above the centre. It spans the same x range as the plain
                // line.
                drawRoundRect(
                    color = color,
                    topLeft = Offset(
                        paddingValues.calculateStartPadding(LayoutDirection.Ltr).toPx(),
                        linePosition - width.toPx() / 2,
                    ),
                    size = Size(
                        width = size.width - paddingValues.calculateEndPadding(LayoutDirection.Ltr).toPx() - paddingValues.calculateStartPadding(LayoutDirection.Ltr).toPx(),
                        height = width.toPx(),
                    ),
                    cornerRadius = CornerRadius(radius.toPx()),
                )
            }
        }.then(
            if (isTopLine) {
                // The padding is the thickness alone, independent of paddingValues.
                Modifier.padding(top = width)
            } else {
                Modifier.padding(bottom = width)
            }
        )
    } else {
        // Returning the receiver adds neither drawing nor padding, so layout is as if the call
        // were absent.
        this
    }

/**
 * Shared by the left, right and two-line functions; isLeftLine picks both the edge that is drawn
 * and the side that is padded.
 */
private fun Modifier.drawVerticalLineIfNeeded(
    isLeftLine: Boolean,
    color: Color,
    width: Dp,
    radius: Dp,
    isNeeded: Boolean,
    paddingValues: PaddingValues,
): Modifier =
    if (isNeeded) {
        drawBehind {
            val linePosition =
                if (isLeftLine) {
                    // This is the same half-thickness centring on the x axis. Start and end
                    // padding resolve with Ltr, so start is always the left side.
                    width.toPx() / 2 + paddingValues.calculateStartPadding(LayoutDirection.Ltr).toPx()
                } else {
                    size.width - width.toPx() / 2 - paddingValues.calculateEndPadding(LayoutDirection.Ltr).toPx()
                }
            // A zero or negative radius draws a plain line spanning from top padding to bottom
            // padding; otherwise a filled round rect of width thickness covers the same range.
            if (radius.toPx() <= 0f) {
                drawLine(
                    color = color,
                    start = Offset(
                        linePosition,
                        paddingValues.calculateTopPadding().toPx()
                    ),
                    end = Offset(
                        linePosition,
                        size.height - paddingValues.calculateBottomPadding().toPx()
                    ),
                    strokeWidth = width.toPx(),
                )
            } else {
                drawRoundRect(
                    color = color,
                    topLeft = Offset(
                        linePosition - width.toPx() / 2,
                        paddingValues.calculateTopPadding().toPx()
                    ),
                    size = Size(
                        width = width.toPx(),
                        height = size.height - paddingValues.calculateBottomPadding().toPx() - paddingValues.calculateTopPadding().toPx()
                    ),
                    cornerRadius = CornerRadius(radius.toPx()),
                )
            }
        }.then(
            if (isLeftLine) {
                Modifier.padding(start = width)
            } else {
                Modifier.padding(end = width)
            }
        )
    } else {
        this
    }

// The outline extends past the cut edge and is clipped there, so the cut side has no border.
private fun Modifier.drawRoundedCornerOutlineWithHorizontalCut(
    isBottomCut: Boolean,
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = if (isNeeded) {
    // The shape rounds the side opposite the cut; the cut side keeps square corners.
    val shape: Shape = if (isBottomCut) {
        RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
    } else {
        RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
    }

    // The order matters here. background fills the shape, and clip then confines the later
    // drawBehind to it, so any stroke outside the shape is cut off.
    background(color = fillColor, shape = shape)
        .clip(shape = shape)
        .drawBehind {
            // The stroke is twice borderWidth and centred on the rect edge, so its outer half is
            // clipped away and borderWidth stays visible. Take cornerRadius 8dp, borderWidth 1dp
            // and height 40dp with a bottom cut: the rect is 49dp tall and its sides stay straight
            // until 41dp, so within the 40dp bounds they are straight and the bottom edge is never
            // drawn.
            drawRoundRect(
                color = borderColor,
                topLeft = Offset(
                    x = 0f,
                    y = if (isBottomCut) {
                        // For a top cut, the rect starts cornerRadius plus borderWidth above the
                        // element, which pushes its top edge and curved corners out of the clip.
                        0f
                    } else {
                        -(cornerRadius + borderWidth).toPx()
                    },
                ),
                size = Size(
                    width = size.width,
                    height = size.height + (cornerRadius + borderWidth).toPx(),
                ),
                cornerRadius = CornerRadius(
                    x = cornerRadius.toPx(),
                ),
                style = Stroke(
                    width = (borderWidth * 2).toPx(),
                ),
            )
        }
} else {
    this
}

// The outline extends past the cut edge and is clipped there, so the cut side has no border.
private fun Modifier.drawRoundedCornerOutlineWithVerticalCut(
    isRightSideCut: Boolean,
    borderColor: Color,
    fillColor: Color,
    cornerRadius: Dp,
    borderWidth: Dp = 1.dp,
    isNeeded: Boolean = true,
) = if (isNeeded) {
    // A right cut rounds only the left corners, matching the pixel overhang below, which extends
    // to the right.
    val shape: Shape = if (isRightSideCut) {
        // AbsoluteRoundedCornerShape ignores layout direction, which matches the absolute x
        // offsets used for the stroke below.
        AbsoluteRoundedCornerShape(topLeft = cornerRadius, bottomLeft = cornerRadius)
    } else {
        AbsoluteRoundedCornerShape(topRight = cornerRadius, bottomRight = cornerRadius)
    }

    background(color = fillColor, shape = shape)
        .clip(shape = shape)
        .drawBehind {
            // This mirrors the horizontal case on the x axis. The width grows by cornerRadius plus
            // borderWidth so the open side's edge and its corners fall outside the clip;
            // CornerRadius given only x uses the same value for y.
            drawRoundRect(
                color = borderColor,
                topLeft = Offset(
                    x = if (isRightSideCut) {
                        // For a left cut, the rect shifts left by the same overhang so the open
                        // edge lies before the element's left side.
                        0f
                    } else {
                        -(cornerRadius + borderWidth).toPx()
                    },
                    y = 0f,
                ),
                size = Size(
                    width = size.width + (cornerRadius + borderWidth).toPx(),
                    height = size.height,
                ),
                cornerRadius = CornerRadius(
                    x = cornerRadius.toPx(),
                ),
                style = Stroke(
                    width = (borderWidth * 2).toPx(),
                ),
            )
        }
} else {
    this
}
