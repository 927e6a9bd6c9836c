/*
 * Draws a 24dp checkbox. The two-state entry converts its boolean into a ToggleableState and hands
 * off to the three-state one. That one makes the area toggleable and drives two animated fractions
 * from a single transition keyed on the state. It also picks the fill, border and mark colors as
 * State objects, which a Canvas lambda reads at draw time. The lambda paints a rounded box and a
 * checkmark that flattens into a horizontal dash for Indeterminate, rebuilt each draw into path
 * objects held by a remembered cache.
 */
package net.quamera.kmp.common.ui.controls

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
import androidx.compose.material3.ripple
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
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.max
import net.quamera.kmp.common.ui.theme.QuameraTheme
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Durations in milliseconds; the In duration applies when the box turns On or Indeterminate, the
 * Out duration when it turns Off.
 */
private const val BoxInDuration = 50
private const val BoxOutDuration = 100
private const val CheckAnimationDuration = 100

@Composable
fun Checkbox(
    params: CheckboxParams,
    modifier: Modifier = Modifier,
) {
    // ToggleableState(Boolean) maps true to On and false to Off, so this entry can never show
    // Indeterminate.
    TriStateCheckbox(
        params = TriStateCheckboxParams(
            ToggleableState(params.checked),
            params.enabled,
            params.showErrorWhenDisabled,
            params.onClick,
        ),
        modifier = modifier
    )
}

@Composable
fun TriStateCheckbox(
    params: TriStateCheckboxParams,
    modifier: Modifier = Modifier,
) {
    // The drawn box is fixed at 24dp and centred in whatever space the caller gives, while the
    // unbounded 28dp ripple spreads beyond the box.
    val toggleableModifier =
        modifier
            .triStateToggleable(
                state = params.value,
                onClick = params.onClick,
                enabled = params.enabled,
                role = Role.Checkbox,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 28.dp),
            )
            .wrapContentSize(Alignment.Center)
            .requiredSize(24.dp)

    val transition = updateTransition(params.value, label = "Checkbox transition")
    // The mark's drawn length is 1 for On and Indeterminate and 0 for Off. Leaving Off draws the
    // mark in over 100ms, going to Off removes it at once, and On to Indeterminate springs.
    val checkFraction by transition.animateFloat(transitionSpec = {
        if (initialState == ToggleableState.Off) {
            tween(durationMillis = CheckAnimationDuration)
        } else if (targetState == ToggleableState.Off) {
            snap()
        } else {
            spring()
        }
    }, label = "") { if (it == ToggleableState.On || it == ToggleableState.Indeterminate) 1f else 0f }
    // Only Indeterminate pulls the vertices to the centre line. Any change involving Off snaps, so
    // the shape is already final before the mark draws in; On to Indeterminate tweens, flattening
    // the check into a dash.
    val crossCenterGravitation by transition.animateFloat(transitionSpec = {
        if (initialState == ToggleableState.Off) {
            snap()
        } else if (targetState == ToggleableState.Off) {
            snap()
        } else {
            tween(durationMillis = CheckAnimationDuration)
        }
    }, label = "") { if (it == ToggleableState.Indeterminate) 1f else 0f }

    // Remembered so the same path objects survive recomposition instead of being reallocated.
    val checkDrawingCache = remember { CheckDrawingCache() }

    val checkColor = checkmarkColor(params.enabled)
    val boxColor = boxColor(params.enabled, params.value)
    val borderColor = borderColor(params.enabled, params.value, params.showErrorWhenDisabled)

    // Keyed on the State objects rather than their values, and the values are read inside the draw
    // phase, so colour and fraction changes redraw without rebuilding the lambda. A new lambda is
    // made only when enabled flips and the colour helpers return different State objects.
    val onDraw: DrawScope.() -> Unit = remember(boxColor, borderColor, checkColor) {
        {
            drawBox(
                boxColor = boxColor.value,
                borderColor = borderColor.value,
                radius = 6.dp.toPx(),
                strokeWidth = floor(2.dp.toPx()),
            )
            drawCheck(
                checkColor = checkColor.value,
                checkFraction = checkFraction,
                crossCenterGravitation = crossCenterGravitation,
                strokeWidthPx = floor(1.5.dp.toPx()),
                drawingCache = checkDrawingCache
            )
        }
    }
    Canvas(
        toggleableModifier.testTag("checkbox_canvas"),
        onDraw = onDraw
    )
}

private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float,
) {
    val halfStrokeWidth = strokeWidth / 2.0f
    val stroke = Stroke(strokeWidth)
    // Width is used for both sides, relying on the square requiredSize.
    val checkboxSize = size.width
    // Equal colours, as in the enabled checked state, give one filled rect. Otherwise the fill is
    // inset by a full stroke and the border is centred half a stroke in, so its outer edge meets
    // the bounds. At density 2 the values are 48px, stroke 4, radius 12: fill at 4 with size 40
    // and radius 8, border at 2 with size 44 and radius 10.
    if (boxColor == borderColor) {
        drawRoundRect(
            boxColor,
            size = Size(checkboxSize, checkboxSize),
            cornerRadius = CornerRadius(radius),
            style = Fill
        )
    } else {
        drawRoundRect(
            boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(checkboxSize - strokeWidth * 2, checkboxSize - strokeWidth * 2),
            cornerRadius = CornerRadius(max(0f, radius - strokeWidth)),
            style = Fill
        )
        drawRoundRect(
            borderColor,
            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
            size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
            cornerRadius = CornerRadius(radius - halfStrokeWidth),
            style = stroke
        )
    }
}

/**
 * Fraction 0 returns start and 1 returns stop; for example, lerp(0.661, 0.5, 0.5) is 0.5805.
 */
private fun lerp(start: Float, stop: Float, fraction: Float): Float =
    start * (1 - fraction) + stop * fraction

private fun DrawScope.drawCheck(
    checkColor: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    drawingCache: CheckDrawingCache,
) {
    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round)
    val width = size.width
    // At gravitation 0 the vertices form a checkmark, at 1 they lie on the horizontal center line
    val crossX = lerp(0.432f, 0.5f, crossCenterGravitation)
    val crossY = lerp(0.661f, 0.5f, crossCenterGravitation)
    val leftY = lerp(0.482f, 0.5f, crossCenterGravitation)
    val rightY = lerp(0.339f, 0.5f, crossCenterGravitation)

    // Rebuilt every draw because the vertex positions move with the gravitation value.
    drawingCache.checkPath.reset()
    drawingCache.checkPath.moveTo(0.26f * width, leftY * width)
    drawingCache.checkPath.lineTo(crossX * width, crossY * width)
    drawingCache.checkPath.lineTo(0.739f * width, width * rightY)

    // Copies the first checkFraction of the path's length, measured from the left end, into
    // pathToDraw. A fraction of 0 yields an empty segment and 0.5 the half ending near the cross
    // vertex.
    drawingCache.pathMeasure.setPath(drawingCache.checkPath, false)
    drawingCache.pathToDraw.reset()
    drawingCache.pathMeasure.getSegment(
        0f,
        drawingCache.pathMeasure.length * checkFraction,
        drawingCache.pathToDraw,
        true
    )
    drawPath(drawingCache.pathToDraw, checkColor, style = stroke)
}

@Composable
private fun checkmarkColor(enabled: Boolean): State<Color> {
    val color = when {
        enabled -> QuameraTheme.colors.contentWhite
        else -> QuameraTheme.colors.contentDisabled
    }
    // Wrapped in State so the draw lambda can hold a stable object; this colour is never animated.
    return rememberUpdatedState(color)
}

@Composable
private fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
    // While disabled the fill ignores the state and is always backgroundDisabled.
    val color = when {
        enabled -> when (state) {
            ToggleableState.On,
            ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundBlack
            ToggleableState.Off -> QuameraTheme.colors.backgroundPrimary
        }
        else -> QuameraTheme.colors.backgroundDisabled
    }

    // Only enabled colours animate: 100ms towards Off, 50ms towards On or Indeterminate. Disabled
    // colours change immediately.
    return when {
        enabled -> animateColorAsState(
            color,
            animationSpec = tween(durationMillis = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration)
        )
        else -> rememberUpdatedState(color)
    }
}

@Composable
private fun borderColor(enabled: Boolean, state: ToggleableState, showErrorWhenDisabled: Boolean): State<Color> {
    val color = when {
        enabled -> when (state) {
            ToggleableState.On,
            ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundBlack
            // The negative border appears only in the enabled Off state; the disabled branch never
            // reads showErrorWhenDisabled.
            ToggleableState.Off -> if (showErrorWhenDisabled.not()) QuameraTheme.colors.borderPrimary else QuameraTheme.colors.borderNegative
        }
        else -> when (state) {
            // Matching the disabled fill makes drawBox take its single-fill path for disabled
            // checked boxes.
            ToggleableState.On,
            ToggleableState.Indeterminate -> QuameraTheme.colors.backgroundDisabled
            ToggleableState.Off -> QuameraTheme.colors.borderPrimary
        }
    }

    return when {
        enabled -> animateColorAsState(
            color,
            animationSpec = tween(durationMillis = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration)
        )
        else -> rememberUpdatedState(color)
    }
}

@Composable
private fun CheckboxPreview(
    @PreviewParameter(CheckboxParamsProvider::class) params: CheckboxParams,
) {
    // Shows the supplied params next to an unchecked copy.
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Checkbox(params = params)
        Checkbox(params = params.copy(checked = false))
    }
}

@Composable
private fun TriStateCheckboxPreview(
    @PreviewParameter(TriStateCheckboxParamsProvider::class) params: TriStateCheckboxParams,
) {
    // Shows the supplied state beside Indeterminate and Off copies.
    Row(modifier = Modifier.padding(4.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        TriStateCheckbox(params = params)
        TriStateCheckbox(params = params.copy(value = ToggleableState.Indeterminate))
        TriStateCheckbox(params = params.copy(value = ToggleableState.Off))
    }
}
