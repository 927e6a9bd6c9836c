/*
 * Renders one calendar day cell as a circular, clickable day number whose background, optional
 * border, text styling and enabled state all come from the day's type, with an optional time
 * marker under the number and, for large cells, the weekday name below. DayItem builds the
 * circle's modifiers and click handling, then passes the styling to DayItemWithTimeMarker, which
 * centers the number and marker inside that circle.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun DayItem(
    params: DayItemParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val backgroundParams = params.type.backgroundParams
        val borderParams = backgroundParams.borderParams
        // Background and border sit outside requiredSize in the chain, so they paint a circle
        // exactly params.size.size across.
        val backgroundModifier = Modifier.background(
            backgroundParams.tint(),
            shape = CircleShape
        )
        // Only draw a border when the day type defines one
        val borderModifier = borderParams?.run {
            Modifier.border(width = widthDp, color(), shape)
        } ?: Modifier
        // Kept across recompositions so the ripple's press state survives them.
        val interactionSource = remember { MutableInteractionSource() }

        DayItemWithTimeMarker(
            dayOfMonth = params.dayOfMonth,
            textStyle = params.size.textStyle(),
            textDecoration = params.type.textDecoration,
            textColor = params.type.textColor(),
            fontWeight = params.type.fontWeight,
            timeMarkerParams = params.timeMarkerParams,
            modifier = backgroundModifier
                .then(borderModifier)
                .requiredSize(params.size.size)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = true,
                        radius = params.size.size / 2
                    ),
                    enabled = params.type.enabled,
                    onClick = params.onClick
                )
        )

        val dayOfWeekName = params.dayOfWeekName

        // The weekday label appears only when both conditions hold; any other size hides it even
        // when a name is supplied.
        if (params.size == DayItemParams.Size.Large && dayOfWeekName != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // Only NoSlots and Past days get the disabled color here, independent of the type's
            // own textColor used for the number.
            val textColor = when (params.type) {
                DayItemParams.Type.NoSlots,
                DayItemParams.Type.Past -> QuameraTheme.colors.contentDisabled
                else -> QuameraTheme.colors.contentPrimary
            }
            Text(
                text = dayOfWeekName,
                color = textColor,
                style = QuameraTheme.typography.paragraphM
            )
        }
    }
}

@Composable
private fun DayItemWithTimeMarker(
    dayOfMonth: Int,
    textStyle: TextStyle,
    textDecoration: TextDecoration,
    textColor: Color,
    fontWeight: FontWeight,
    timeMarkerParams: TimeMarkerParams?,
    modifier: Modifier = Modifier
) {
    // Vertical centering means the number shifts upward when a marker is added below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = dayOfMonth.toString(),
            color = textColor,
            fontWeight = fontWeight,
            textDecoration = textDecoration,
            textAlign = TextAlign.Center,
            style = textStyle
        )

        // With no marker params, only the number is drawn.
        if (timeMarkerParams != null) {
            TimeMarker(timeMarkerParams)
        }
    }
}

/**
 * Called once for each sample value DayItemParamsProvider supplies.
 */
@Composable
private fun DayItemPreview(@PreviewParameter(DayItemParamsProvider::class) params: DayItemParams) {
    DayItem(params = params)
}
