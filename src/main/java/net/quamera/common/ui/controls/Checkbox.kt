/*
 * Draws a two- or three-state checkbox on a Compose Canvas as a rounded box with animated fill and
 * border colors plus a checkmark path that can be partly drawn and flattened into a dash. Checkbox
 * turns its Boolean into a ToggleableState and hands off to TriStateCheckbox. TriStateCheckbox
 * attaches the toggle behaviour and ripple, then drives two animated floats from one transition
 * and resolves three color states. The draw lambda then paints drawBox before drawCheck, so the
 * check sits over the fill. One remembered CheckDrawingCache supplies the path objects that
 * drawCheck resets and refills on every draw.
 */
package net.quamera.common.ui.controls

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.max
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Tween lengths in milliseconds: colors moving toward On or Indeterminate use BoxInDuration,
 * colors moving toward Off use BoxOutDuration, and the check stroke uses CheckAnimationDuration.
 */
private const val BoxInDuration = 50
private const val BoxOutDuration = 100
private const val CheckAnimationDuration = 100

@Composable
public fun Checkbox(
    params: CheckboxParams,
    modifier: Modifier = Modifier,
) {
    // ToggleableState(Boolean) yields On for true and Off for false, so this entry point never
    // reaches the Indeterminate state.
    TriStateCheckbox(
        params = TriStateCheckboxParams(
            value = ToggleableState(params.checked),
            onClick = params.onClick,
            enabled = params.enabled,
            showErrorWhenDisabled = params.showErrorWhenDisabled,
        ),
        modifier = modifier,
    )
}

@Composable
public fun TriStateCheckbox(
    params: TriStateCheckboxParams,
    modifier: Modifier = Modifier,
) {
    // boxRatio is the side of the square canvas. The ripple radius is that side plus 4dp, giving
    // 28dp, and since the ripple is unbounded it spreads past the 24dp box.
    val boxRatio = 24.dp
    val borderRatio = 2.dp
    val checkThickness = 1.5.dp
    val checkboxRadius = 6.dp
    val inkRadius = (boxRatio + 4.dp)

    // The source is remembered so the ripple keeps tracking the same press interactions across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val outerModifier = modifier.triStateToggleable(
        state = params.value,
        onClick = params.onClick,
        interactionSource = interactionSource,
        indication = ripple(
            bounded = false,
            radius = inkRadius
        ),
        enabled = params.enabled,
        role = Role.Checkbox
    )

    val transition = updateTransition(params.value, "Checkbox transition")
    // The check is drawn in over 100ms when leaving Off and snaps to 0 when going to Off, so it
    // vanishes at once. Between On and Indeterminate both targets are 1f, so the spring has
    // nothing to move.
    val checkDrawFraction by transition.animateFloat(
        transitionSpec = {
            when {
                initialState == ToggleableState.Off -> tween(CheckAnimationDuration)
                targetState == ToggleableState.Off -> snap()
                else -> spring()
            }
        },
        label = ""
    ) {
        when (it) {
            ToggleableState.On -> 1f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }
    // A value of 0 keeps the tick shape and 1 flattens it to a horizontal dash. Only
    // On↔Indeterminate tweens. Transitions into or out of Off snap, so Off→Indeterminate jumps to
    // 1 while the draw fraction grows a flat line from its left end.
    val checkCenterGravitationShiftFraction by transition.animateFloat(
        transitionSpec = {
            when {
                initialState == ToggleableState.Off -> snap()
                targetState == ToggleableState.Off -> snap()
                else -> tween(CheckAnimationDuration)
            }
        },
        label = ""
    ) {
        when (it) {
            ToggleableState.On -> 0f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }
    // The cache is created once per composition and its paths are reused on every frame instead of
    // being allocated in the draw lambda.
    val drawingCache = remember { CheckDrawingCache() }
    val checkColor = checkmarkColor(enabled = params.enabled)
    val boxColor = boxColor(enabled = params.enabled, boxState = params.value)
    val borderColor = borderColor(
        enabled = params.enabled,
        boxState = params.value,
        showErrorWhenDisabled = params.showErrorWhenDisabled,
    )
    // requiredSize forces an exact 24dp square even under tighter constraints, and wrapContentSize
    // centres it. Because the toggleable modifier comes earlier in the chain, its touch area
    // covers the whole outer space.
    Canvas(
        modifier = outerModifier
            .wrapContentSize(Alignment.Center)
            .requiredSize(boxRatio)
            .testTag("checkbox_canvas")
    ) {
        // Both widths are rounded down to whole pixels. For example, 2dp at density 2.625 is
        // 5.25px, which becomes 5px. Reading the State values here means color changes reach this
        // draw lambda.
        val boxWidthPx = floor(borderRatio.toPx())
        val checkThicknessPx = floor(checkThickness.toPx())
        drawBox(
            boxColor = boxColor.value,
            borderColor = borderColor.value,
            radius = checkboxRadius.toPx(),
            strokeWidth = boxWidthPx
        )
        drawCheck(
            checkColor = checkColor.value,
            checkFraction = checkDrawFraction,
            crossCenterGravitation = checkCenterGravitationShiftFraction,
            strokeWidthPx = checkThicknessPx,
            drawingCache = drawingCache
        )
    }
}

private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float
) {
    // When the colors differ, the fill is inset by a full stroke and its radius is reduced,
    // clamped at 0. The border is centred half a stroke in, so its outer edge meets the canvas
    // edge. With stroke 5 and radius 15.75, the fill radius is 10.75 and the border radius 13.25.
    val halfStroke = strokeWidth / 2.0f
    val stroke = Stroke(width = strokeWidth)
    // Only the width is read because requiredSize makes the canvas square.
    val checkboxSize = size.width
    // Colors match when enabled and On or Indeterminate (both black) and when disabled and On or
    // Indeterminate (both backgroundDisabled). In those cases a single filled shape is drawn.
    if (boxColor == borderColor) {
        drawRoundRect(
            color = boxColor,
            size = Size(checkboxSize, checkboxSize),
            cornerRadius = CornerRadius(radius),
            style = Fill
        )
    } else {
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(checkboxSize - strokeWidth * 2, checkboxSize - strokeWidth * 2),
            cornerRadius = CornerRadius(max(0.0f, radius - strokeWidth)),
            style = Fill
        )
        drawRoundRect(
            color = borderColor,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
            cornerRadius = CornerRadius(radius - halfStroke),
            style = stroke
        )
    }
}

private fun DrawScope.drawCheck(
    checkColor: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    drawingCache: CheckDrawingCache
) {
    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round)
    val width = size.width

    // Coordinates are fractions of the width. The path runs from (0.26, centerY) through (leftX,
    // leftY) to (0.739, rightY). At gravitation 1 every y is 0.5, giving a straight dash, while at
    // 0.5 the middle point is (0.466, 0.5805).
    val gravitatedLeftX = lerp(0.432f, 0.5f, crossCenterGravitation)
    val gravitatedLeftY = lerp(0.661f, 0.5f, crossCenterGravitation)
    val gravitatedCenterY = lerp(0.482f, 0.5f, crossCenterGravitation)
    val gravitatedRightY = lerp(0.339f, 0.5f, crossCenterGravitation)

    with(drawingCache) {
        checkPath.reset()
        checkPath.moveTo(
            0.26f * width,
            gravitatedCenterY * width
        )
        checkPath.lineTo(gravitatedLeftX * width, gravitatedLeftY * width)
        checkPath.lineTo(
            0.739f * width,
            gravitatedRightY * width
        )
        // getSegment copies the first checkFraction of the polyline's length into pathToDraw,
        // starting from the left end, so a fraction of 0.5 draws half the stroke length.
        pathMeasure.setPath(checkPath, false)
        pathToDraw.reset()
        pathMeasure.getSegment(
            startDistance = 0f,
            stopDistance = pathMeasure.length * checkFraction,
            destination = pathToDraw,
            startWithMoveTo = true
        )
        drawPath(
            path = pathToDraw,
            color = checkColor,
            style = stroke
        )
    }
}

/**
 * The checkmark color is not animated; it switches immediately when enabled changes.
 */
@Composable
private fun checkmarkColor(enabled: Boolean): State<Color> =
    rememberUpdatedState(
        if (enabled) QuameraTheme.colors.contentWhite else QuameraTheme.colors.contentDisabled
    )

@Composable
private fun boxColor(
    enabled: Boolean,
    boxState: ToggleableState,
): State<Color> {
    // When enabled, the fill animates over 50ms into On or Indeterminate and over 100ms back to
    // Off. When disabled, it holds backgroundDisabled with no animation.
    val newTargetColor =
        if (enabled) {
            when (boxState) {
                ToggleableState.On, ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundBlack
                ToggleableState.Off -> QuameraTheme.colors.backgroundPrimary
            }
        } else {
            QuameraTheme.colors.backgroundDisabled
        }
    return if (enabled) animateColorAsState(
        newTargetColor, tween(
            when (boxState) {
                ToggleableState.Off -> BoxOutDuration
                else -> BoxInDuration
            }
        )
    ) else
        rememberUpdatedState(newTargetColor)
}

@Composable
private fun borderColor(
    enabled: Boolean,
    boxState: ToggleableState,
    showErrorWhenDisabled: Boolean,
): State<Color> {
    // The negative border is chosen only when enabled and Off. A disabled Off box always gets
    // borderPrimary, whatever showErrorWhenDisabled says.
    val newTargetColor =
        if (enabled) {
            when (boxState) {
                ToggleableState.On, ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundBlack
                ToggleableState.Off -> {
                    if (showErrorWhenDisabled) {
                        QuameraTheme.colors.borderNegative
                    } else {
                        QuameraTheme.colors.borderPrimary
                    }
                }
            }
        } else {
            when (boxState) {
                ToggleableState.On, ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundDisabled
                ToggleableState.Off -> QuameraTheme.colors.borderPrimary
            }
        }

    return if (enabled) animateColorAsState(
        newTargetColor,
        tween(
            when (boxState) {
                ToggleableState.Off -> BoxOutDuration
                else -> BoxInDuration
            }
        )
    ) else
        rememberUpdatedState(newTargetColor)
}

/**
 * Fraction 0 returns start and 1 returns stop; for example, lerp(0.339f, 0.5f, 1f) gives 0.5.
 */
private fun lerp(start: Float, stop: Float, fraction: Float): Float =
    (1 - fraction) * start + fraction * stop

@Composable
private fun CheckboxPreview(
    @PreviewParameter(CheckboxParamsProvider::class) params: CheckboxParams,
) {
    // Shows the supplied params next to an unchecked copy.
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Checkbox(params = params)
        Checkbox(params = params.copy(checked = false))
    }
}

@Composable
private fun TriStateCheckboxPreview(
    @PreviewParameter(TriStateCheckboxParamsProvider::class) params: TriStateCheckboxParams,
) {
    // Shows the supplied state, then Indeterminate, then Off, side by side.
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        TriStateCheckbox(params = params)
        TriStateCheckbox(params = params.copy(value = ToggleableState.Indeterminate))
        TriStateCheckbox(params = params.copy(value = ToggleableState.Off))
    }
}
