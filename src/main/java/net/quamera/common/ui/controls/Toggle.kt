/*
 * Draws a switch whose thumb can be tapped or dragged, with an optional uppercase label under it.
 * Size picks the track, thumb and label spacing, while checked, enabled and showErrorWhenDisabled
 * pick the colours. The thumb position is local state in pixels. Drags, drag end and the effect
 * that follows checked set that target, and an animation eases the thumb toward it. Checked itself
 * belongs to the caller, who hears of every change through onCheckedChange.
 */
package net.quamera.common.ui.controls

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * [Toggle] a graphical control element that allows the user to
 * switch between two possible states.
 *
 * @param params parameter value object that available commands and UI states for the composable
 * @param modifier Modifier object used to adjust the layout or appearance of this compose element
 */
@Composable
fun Toggle(
    params: ToggleParams,
    modifier: Modifier = Modifier,
) {
    val widthDp = when (params.size) {
        ToggleParams.Size.Small -> 40.dp
        ToggleParams.Size.Large -> 56.dp
    }
    val heightDp = when (params.size) {
        ToggleParams.Size.Small -> 24.dp
        ToggleParams.Size.Large -> 32.dp
    }
    val circleSize = when (params.size) {
        ToggleParams.Size.Small -> 20.dp
        ToggleParams.Size.Large -> 28.dp
    }
    // The thumb travels the track width minus its height: 40−24 = 16dp for Small and 56−32 = 24dp
    // for Large.
    val circleMaxOffset = widthDp - heightDp
    val space = 2.dp
    // This gives a 16dp ripple radius for Small and 24dp for Large; the coercion keeps it from
    // going negative.
    val rippleRadius = (circleSize - 4.dp).coerceAtLeast(0.dp)
    val labelTopSpace = when (params.size) {
        ToggleParams.Size.Small -> 2.dp
        ToggleParams.Size.Large -> 4.dp
    }

    // Branch order matters. A checked toggle shows positive when enabled and quaternary when
    // disabled, and an unchecked disabled one shows secondary. The negative colour appears only
    // when the toggle is enabled, unchecked and has showErrorWhenDisabled set.
    val colorBorder = when {
        params.checked -> when {
            params.enabled -> QuameraTheme.colors.backgroundPositive
            else -> QuameraTheme.colors.backgroundQuaternary
        }

        !params.enabled -> QuameraTheme.colors.backgroundSecondary
        params.showErrorWhenDisabled -> QuameraTheme.colors.backgroundNegative
        else -> QuameraTheme.colors.contentTertiary
    }

    // An enabled toggle always gets the primary thumb; a disabled thumb is secondary when checked
    // and quaternary when not.
    val colorCircle = when {
        params.enabled -> QuameraTheme.colors.backgroundPrimary
        params.checked -> QuameraTheme.colors.backgroundSecondary
        else -> QuameraTheme.colors.backgroundQuaternary
    }

    // These are the ends of thumb travel in pixels, both shifted by the 2dp inset. Small runs from
    // 2dp to 18dp, so a 20dp thumb at the far end covers 18–38dp of the 40dp track, keeping 2dp
    // clear on each side.
    val offsetMinValue = with(LocalDensity.current) { space.toPx() }
    val offsetMaxValue = with(LocalDensity.current) { circleMaxOffset.toPx() + space.toPx() }

    // Remembered without keys, so checked sets it only on first composition. Later changes reach
    // it through the effect below, drag steps and drag end.
    var circleOffset by remember {
        mutableStateOf(
            if (params.checked) offsetMaxValue else offsetMinValue
        )
    }
    // Any jump in circleOffset, whether from a drag step or a snap, is eased by this animation
    // rather than shown at once.
    val animatedCircleOffset by animateFloatAsState(
        targetValue = circleOffset,
        label = "ToggleThumbOffset"
    )

    // Shared by toggleable, draggable and the thumb's indication, so press and drag interactions
    // anywhere on the box ripple on the thumb only.
    val interactionSource = remember { MutableInteractionSource() }

    // indication is null here so the whole box never ripples. A tap asks the caller for the
    // opposite value through onCheckedChange and does not move the thumb itself.
    val toggleModifier = Modifier.toggleable(
        value = params.checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = params.enabled,
        role = Role.Switch,
        onValueChange = params.onCheckedChange
    )

    // Moves the thumb back to the end matching checked whenever checked changes while the thumb
    // sits on the other side of the midpoint, such as changes made by the caller outside any drag.
    LaunchedEffect(params.checked) {
        // During a drag the callback fires once the thumb crosses the midpoint, so when checked
        // then changes the thumb is already on the matching side and is left alone. For Small the
        // midpoint is (2 + 18) / 2 = 10dp.
        if ((circleOffset > (offsetMinValue + offsetMaxValue) / 2) != params.checked) {
            circleOffset = when {
                params.checked -> offsetMaxValue
                else -> offsetMinValue
            }
        }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        Box(
            modifier = toggleModifier
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta ->
                        if (params.enabled) {
                            // Each step adds the pixel delta and clamps to the travel range, so
                            // dragging past either end stops at that end.
                            circleOffset =
                                (circleOffset + delta).coerceIn(offsetMinValue, offsetMaxValue)
                            // Reports the new value as soon as the thumb crosses the midpoint, not
                            // on release, so dragging back and forth can call onCheckedChange
                            // several times.
                            if ((circleOffset > (offsetMinValue + offsetMaxValue) / 2) != params.checked) {
                                params.onCheckedChange(!params.checked)
                            }
                        }
                    },
                    enabled = params.enabled,
                    interactionSource = interactionSource,
                    onDragStarted = {},
                    onDragStopped = { _ ->
                        circleOffset =
                            when {
                                // On release the thumb snaps to the nearer end. Exactly at the
                                // midpoint it goes to the unchecked end, which matches the strict
                                // comparison used while dragging.
                                circleOffset > (offsetMinValue + offsetMaxValue) / 2 -> offsetMaxValue
                                else -> offsetMinValue
                            }
                    },
                )
                .requiredSize(widthDp, heightDp)
        ) {
            // The track is drawn under the thumb, as the first child of the box.
            Canvas(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .testTag("toggle_canvas"),
            ) {
                // The track is one line whose stroke equals the height. Round caps extend each end
                // by the radius, so a line from radius to width minus radius covers the full
                // width. For Small that is 12dp to 28dp, plus 12dp caps, giving 0–40dp.
                val strokeWidth = heightDp.toPx()
                val radius = strokeWidth / 2
                drawLine(
                    color = colorBorder,
                    start = Offset(
                        x = radius,
                        y = center.y
                    ),
                    end = Offset(
                        x = widthDp.toPx() - radius,
                        y = center.y
                    ),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                )
            }
            // The thumb starts at the centre-left of the box; the offset is applied from the
            // animated pixel value, rounded to whole pixels.
            Spacer(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset { IntOffset(animatedCircleOffset.roundToInt(), 0) }
                    .indication(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = false,
                            radius = rippleRadius
                        )
                    )
                    .requiredSize(circleSize)
                    .background(colorCircle, CircleShape),
            )
        }
        // Because the Column aligns children to End, the uppercased label sits flush with the
        // toggle's end edge.
        params.label?.let { label ->
            Text(
                modifier = Modifier
                    .padding(top = labelTopSpace),
                text = label.uppercase(),
                style = QuameraTheme.typography.labelXS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}

@Composable
@Preview
private fun TogglePreviewChecked(
    @PreviewParameter(ToggleParamsProvider::class)
    params: ToggleParams,
) {
    // Renders each provided case twice: once as given and once forced to Small.
    Column {
        Toggle(params = params)

        Spacer(Modifier.height(16.dp))

        Toggle(
            params.copy(
                size = ToggleParams.Size.Small
            )
        )
    }
}
