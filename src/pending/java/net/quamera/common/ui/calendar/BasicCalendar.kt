/*
 * Draws a month calendar whose days can show today, a single selected day or a selected range, and
 * reports taps without storing anything itself. BasicCalendar builds three slots (a header with
 * previous/next buttons around the month label, a row of weekday labels, and one cell per date)
 * and hands them to CalendarContainer. For each date, calculateSelectionState turns now, start and
 * end into a DaySelectionState. DayContent uses that state to pick the text colour and style. The
 * selectionIndicator modifier animates and paints the layers behind the text through
 * drawSelectionIndicator. The caller owns the selection, the month label and the navigation, and
 * must pass new values back in for anything to change.
 */
package net.quamera.common.ui.calendar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.EspressoTestTags
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickable

/**
 * A stateless composable: clicks only call the given callbacks, so a tap changes nothing on screen
 * until the caller recomposes with new start or end dates, a new label or a moved state.
 * availableDates works as a whitelist when it is given; an empty list disables every day.
 */
@Composable
fun BasicCalendar(
    state: CalendarState,
    now: LocalDate,
    availableDates: List<LocalDate>?,
    selectionColor: CalendarParams.Basic.Color,
    startLocalDate: LocalDate?,
    endLocalDate: LocalDate?,
    currentMonthLabel: String,
    daysOfWeekLabels: List<String>,
    onGoToPreviousMonthClick: () -> Unit,
    onGoToNextMonthClick: () -> Unit,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The three lambdas are slots; dayContent receives a date and builds that day's cell from the
    // parameters captured here.
    CalendarContainer(
        state = state,
        calendarHeaderContent = {
            CalendarHeader(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp),
                currentMonthLabel = currentMonthLabel,
                onGoToPreviousMonthClick = onGoToPreviousMonthClick,
                onGoToNextMonthClick = onGoToNextMonthClick
            )
        },
        daysOfWeekHeaderContent = {
            MonthHeader(daysOfWeekLabels = daysOfWeekLabels)
        },
        dayContent = { date ->
            // Without an explicit list of available dates, every day from today on is enabled
            val isEnabled = availableDates?.contains(date) ?: !date.isBefore(now)
            val selectionState = calculateSelectionState(
                now = now,
                date = date,
                startLocalDate = startLocalDate,
                endLocalDate = endLocalDate
            )

            val dayText = date.dayOfMonth.toString()

            val onClick = remember(onDayClick, date) {
                { onDayClick(date) }
            }

            DayContent(
                dayText = dayText,
                selectionState = selectionState,
                selectionColor = selectionColor,
                isEnabled = isEnabled,
                onClick = onClick,
                modifier = Modifier.testTag(EspressoTestTags.getDayContentTag(date))
            )
        },
        modifier = modifier,
    )
}

/**
 * Picks a day's state by priority: range endpoints first, then days inside the range, then today,
 * then nothing. Because of this order, today inside a selected range shows as RANGE_MID, not
 * TODAY. Example with start 5, end 9 and now 7: day 5 is RANGE_START, days 6 to 8 are RANGE_MID,
 * day 9 is RANGE_END, and day 7 gets no today marker.
 */
private fun calculateSelectionState(
    now: LocalDate,
    date: LocalDate,
    startLocalDate: LocalDate?,
    endLocalDate: LocalDate?
): DaySelectionState {
    // With no start, any end date is ignored and only today can be marked.
    if (startLocalDate == null) {
        return if (date.isEqual(now)) {
            DaySelectionState.TODAY
        } else {
            DaySelectionState.NONE
        }
    }
    // A start without an end is a single-day selection. Example: start 5, now 3 gives SINGLE on 5,
    // TODAY on 3 and NONE elsewhere.
    if (endLocalDate == null) {
        return if (date.isEqual(startLocalDate)) {
            DaySelectionState.SINGLE
        } else if (date.isEqual(now)) {
            DaySelectionState.TODAY
        } else {
            DaySelectionState.NONE
        }
    }
    // Start equal to end is checked first, so a one-day range draws as a full single square and
    // not as a range start.
    return if (date.isEqual(startLocalDate) && date.isEqual(endLocalDate)) {
        DaySelectionState.SINGLE
    } else if (date.isEqual(startLocalDate)) {
        DaySelectionState.RANGE_START
    } else if (date.isAfter(startLocalDate) && date.isBefore(endLocalDate)) {
        DaySelectionState.RANGE_MID
    } else if (date.isEqual(endLocalDate)) {
        DaySelectionState.RANGE_END
    } else if (date.isEqual(now)) {
        DaySelectionState.TODAY
    } else {
        DaySelectionState.NONE
    }
}

/**
 * Lays out the header row: two fixed-size icon buttons on either side of the month label. The test
 * tags on the buttons and the label give tests fixed handles.
 */
@Composable
private fun CalendarHeader(
    modifier: Modifier,
    currentMonthLabel: String,
    onGoToPreviousMonthClick: () -> Unit,
    onGoToNextMonthClick: () -> Unit

) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                iconParams = IconParams(
                    icon = R.drawable.control_chevron_left_small,
                    tint = QuameraColor.ContentPrimary,
                ),
            ),
            modifier = Modifier.testTag("calendar_previous_month"),
            size = ActionButtonParams.Size.Medium,
            onClick = onGoToPreviousMonthClick,
        )

        // Weight 1f gives the label all the width the buttons leave, so the centred text sits
        // midway between them.
        Text(
            text = currentMonthLabel,
            modifier = Modifier
                .weight(1f)
                .testTag("calendar_month_title"),
            style = QuameraTheme.typography.labelXL,
            textAlign = TextAlign.Center,
        )

        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                iconParams = IconParams(
                    icon = R.drawable.control_chevron_right_small,
                    tint = QuameraColor.ContentPrimary,
                ),
            ),
            modifier = Modifier.testTag("calendar_next_month"),
            size = ActionButtonParams.Size.Medium,
            onClick = onGoToNextMonthClick,
        )
    }
}

/**
 * Shows one equal-width column per label, so the number of columns equals the size of
 * daysOfWeekLabels. maxLines = 1 keeps long names from growing the row past its 48dp minimum.
 */
@Composable
private fun MonthHeader(daysOfWeekLabels: List<String>) {
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        daysOfWeekLabels.forEach { dayLabel ->
            Text(
                text = dayLabel,
                modifier = Modifier.weight(weight = 1f),
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = QuameraTheme.typography.labelM
            )
        }
    }
}


/**
 * Builds one day cell at full width and at least 48dp tall. Clicks are gated by isEnabled. The
 * selection layers are drawn behind the centred text, and the text colour and style depend on
 * selectionState.
 */
@Composable
private fun DayContent(
    dayText: String,
    selectionState: DaySelectionState,
    selectionColor: CalendarParams.Basic.Color,
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sizedModifier = modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)

    // This lambda is rebuilt only when onClick changes, so the clickable modifier gets the same
    // instance across recompositions.
    val onClickAction = remember(onClick) {
        { onClick() }
    }

    // selectionIndicator is applied to the sized modifier, so the drawing sees the whole cell. The
    // band halves in drawSelectionIndicator reach the cell edges because of this.
    val indicatorModifier = sizedModifier
        .noRippleClickable(
            isEnabled = isEnabled,
            onClick = onClickAction
        )
        .selectionIndicator(selectionState, selectionColor.edgeBackgroundColor())

    Box(
        modifier = indicatorModifier,
        contentAlignment = Alignment.Center,
    ) {
        // Cells with a solid fill (single, start, end) use white text. Range-middle cells use the
        // mid colour of the chosen selection colour. TODAY and NONE fall to the enabled or
        // disabled colours.
        val textTargetColor = when (selectionState) {
            DaySelectionState.SINGLE,
            DaySelectionState.RANGE_START,
            DaySelectionState.RANGE_END -> QuameraTheme.colors.contentWhite

            DaySelectionState.RANGE_MID -> selectionColor.midContentColor()
            else -> {
                if (isEnabled) QuameraTheme.colors.contentPrimary
                else QuameraTheme.colors.contentSecondary
            }
        }

        // Changing the selection fades the text colour instead of switching it at once.
        val textColor by animateColorAsState(
            targetValue = textTargetColor,
            label = "textColor",
        )

        // This when has no else, so it covers every DaySelectionState. Only NONE uses the
        // paragraph style; today and all selected states use the label style.
        val labelStyle = when (selectionState) {
            DaySelectionState.SINGLE,
            DaySelectionState.RANGE_START,
            DaySelectionState.RANGE_END,
            DaySelectionState.RANGE_MID,
            DaySelectionState.TODAY -> QuameraTheme.typography.labelL

            DaySelectionState.NONE -> QuameraTheme.typography.paragraphL
        }

        Text(
            text = dayText,
            color = textColor,
            style = labelStyle,
        )
    }
}

/**
 * composed lets each cell read theme colours and keep its own animation state. Five animated
 * values control four layers: a border for today, a right-half band, a left-half band and a
 * rounded 40dp fill. Halves of neighbouring cells join into one continuous band across a range.
 */
private fun Modifier.selectionIndicator(selectionState: DaySelectionState, selectionColor: Color) = composed {
    val outerSize = 40.dp
    val outerCornerRadius = 8.dp
    val outerBorderWidth = 1.dp

    val outerBorderColor = QuameraTheme.colors.borderSecondary
    val outerBackgroundColor = QuameraTheme.colors.backgroundSecondary
    // The outline appears only on today, and it fades in or out as today becomes selected or
    // unselected.
    val borderAlphaTarget = when (selectionState) {
        DaySelectionState.TODAY -> 1f
        else -> 0f
    }
    val borderAlpha by animateFloatAsState(
        targetValue = borderAlphaTarget,
        label = "borderAlpha"
    )
    // The right half is painted on RANGE_START and RANGE_MID and the left half on RANGE_MID and
    // RANGE_END. For a range 5 to 9, day 5 shows only its right half, days 6 to 8 show both halves
    // (a full band), and day 9 shows only its left half.
    val rightEdgeBackgroundAlphaTarget = when (selectionState) {
        DaySelectionState.RANGE_START,
        DaySelectionState.RANGE_MID -> 1f

        else -> 0f
    }
    val rightEdgeBackgroundAlpha by animateFloatAsState(
        targetValue = rightEdgeBackgroundAlphaTarget,
        label = "rightEdgeBackgroundAlpha"
    )
    val leftEdgeBackgroundAlphaTarget = when (selectionState) {
        DaySelectionState.RANGE_MID,
        DaySelectionState.RANGE_END -> 1f

        else -> 0f
    }
    val leftEdgeBackgroundAlpha by animateFloatAsState(
        targetValue = leftEdgeBackgroundAlphaTarget,
        label = "leftEdgeBackgroundAlpha"
    )

    val rightEdgeCornerRadiusTargetDp =
        if (selectionState == DaySelectionState.RANGE_START) 0.dp else outerCornerRadius
    val rightEdgeCornerRadiusDp by animateDpAsState(
        targetValue = rightEdgeCornerRadiusTargetDp,
        label = "rightEdgeCornerRadiusDp"
    )
    val leftEdgeCornerRadiusTargetDp =
        if (selectionState == DaySelectionState.RANGE_END) 0.dp else outerCornerRadius
    val leftEdgeCornerRadiusDp by animateDpAsState(
        targetValue = leftEdgeCornerRadiusTargetDp,
        label = "leftEdgeCornerRadiusDp"
    )

    // Only the endpoints and single days get the solid fill; middle days show the band alone.
    val mainSelectionAlphaTarget = when (selectionState) {
        DaySelectionState.RANGE_START,
        DaySelectionState.RANGE_END,
        DaySelectionState.SINGLE -> 1f

        else -> 0f
    }
    val mainSelectionAlpha by animateFloatAsState(
        targetValue = mainSelectionAlphaTarget,
        label = "mainSelectionAlpha"
    )

    // Keyed on every animated value, so a new draw lambda is built on each animation frame, and
    // drawBehind gets that lambda and redraws. The dp constants are fixed and are turned into
    // pixels inside the DrawScope with its density.
    val drawer = remember<DrawScope.() -> Unit>(
        rightEdgeCornerRadiusDp,
        leftEdgeCornerRadiusDp,
        selectionColor,
        outerBackgroundColor,
        outerBorderColor,
        mainSelectionAlpha,
        rightEdgeBackgroundAlpha,
        leftEdgeBackgroundAlpha,
        borderAlpha,
    ) {
        {
            drawSelectionIndicator(
                indicatorSizeOuterPx = outerSize.toPx(),
                borderWidthPx = outerBorderWidth.toPx(),
                rightEdgeCornerRadiusPx = rightEdgeCornerRadiusDp.toPx(),
                leftEdgeCornerRadiusPx = leftEdgeCornerRadiusDp.toPx(),
                selectionColor = selectionColor,
                backgroundColor = outerBackgroundColor,
                borderColor = outerBorderColor,
                mainSelectionAlpha = mainSelectionAlpha,
                rightEdgeBackgroundAlpha = rightEdgeBackgroundAlpha,
                leftEdgeBackgroundAlpha = leftEdgeBackgroundAlpha,
                borderAlpha = borderAlpha,
            )
        }
    }
    // This is the modifier composed returns, so everything is painted under the cell's content.
    Modifier.drawBehind(drawer)
}

/**
 * Paints the layers in order (border, right band, left band, fill), so later layers cover earlier
 * ones. All layers are centred vertically on the cell, and each band is indicatorSizeOuterPx tall.
 */
private fun DrawScope.drawSelectionIndicator(
    indicatorSizeOuterPx: Float,
    borderWidthPx: Float,
    rightEdgeCornerRadiusPx: Float,
    leftEdgeCornerRadiusPx: Float,
    selectionColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    mainSelectionAlpha: Float,
    rightEdgeBackgroundAlpha: Float,
    leftEdgeBackgroundAlpha: Float,
    borderAlpha: Float,
) {

    // A stroke is centred on its outline, so the square is shrunk by one stroke width. With 40dp
    // and 1dp, the outline square is 39dp and the stroke reaches out to 40dp, the same as the
    // fill. The corner radius is reduced by the width in the same way (8dp to 7dp).
    val indicatorSizeBasePx = indicatorSizeOuterPx - borderWidthPx
    drawRoundRect(
        color = borderColor,
        topLeft = center - Offset(
            x = indicatorSizeBasePx / 2,
            y = indicatorSizeBasePx / 2,
        ),
        size = Size(indicatorSizeBasePx, indicatorSizeBasePx),
        cornerRadius = CornerRadius(8.dp.toPx() - borderWidthPx),
        style = Stroke(width = borderWidthPx),
        alpha = borderAlpha
    )

    // Runs from the horizontal centre to the right edge; its top is center.y minus half the band
    // height.
    drawRect(
        color = backgroundColor,
        topLeft = center - Offset(
            x = 0f,
            y = indicatorSizeOuterPx / 2
        ),
        size = Size(size.width / 2, indicatorSizeOuterPx),
        alpha = rightEdgeBackgroundAlpha
    )

    // Runs from the left edge to the centre. (height − band) / 2 gives the same top as the right
    // band.
    drawRect(
        color = backgroundColor,
        topLeft = Offset(
            x = 0f,
            y = (size.height - indicatorSizeOuterPx) / 2
        ),
        size = Size(size.width / 2, indicatorSizeOuterPx),
        alpha = leftEdgeBackgroundAlpha
    )

    // A path is used because the left and right corners can differ, while drawRoundRect takes one
    // radius for all four corners.
    val path = Path()
    val mainSelectionRect = Rect(
        topLeft = center - Offset(x = indicatorSizeOuterPx / 2, y = indicatorSizeOuterPx / 2),
        bottomRight = center + Offset(x = indicatorSizeOuterPx / 2, y = indicatorSizeOuterPx / 2),
    )

    val leftEdgeRadius = CornerRadius(leftEdgeCornerRadiusPx)
    val rightEdgeRadius = CornerRadius(rightEdgeCornerRadiusPx)
    path.addRoundRect(
        roundRect = RoundRect(
            rect = mainSelectionRect,
            topLeft = leftEdgeRadius,
            topRight = rightEdgeRadius,
            bottomRight = rightEdgeRadius,
            bottomLeft = leftEdgeRadius
        )
    )

    // Drawn last, so a solid endpoint covers the band half it sits on and any today outline.
    drawPath(
        path = path,
        color = selectionColor,
        alpha = mainSelectionAlpha,
    )
}

//
// Previews
//

@Preview
@Composable
private fun BasicCalendarPreview(
    @PreviewParameter(BasicCalendarPreviewParameterProvider::class)
    params: Triple<CalendarParams.Basic.Color, LocalDate, LocalDate>,
) {
    // The provider supplies the colour together with a start and an end date, so each preview
    // shows one colour and selection pair.
    val (color, startLocalDate, endLocalDate) = params
    // Today comes from the system clock, so which day gets the today outline depends on when the
    // preview renders.
    val now = LocalDate.now()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val calendarState = rememberCalendarState()
        // LLLL gives the standalone month name. Its first letter is capitalised in the default
        // locale, since some locales return it in lower case.
        val currentMonthLabel = now.yearMonth.format(
            DateTimeFormatter.ofPattern("LLLL yyyy")
        ).replaceFirstChar { it.titlecase(Locale.getDefault()) }

        // Each weekday name is shortened to its standalone form and capitalised in the default
        // locale.
        val daysOfWeekLabels = daysOfWeek().map {
            val locale = Locale.getDefault()
            it.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
                .replaceFirstChar { it.titlecase(locale) }
        }
        // No-op callbacks keep the preview static. remember keeps the same instances across
        // recompositions.
        val onGoToPreviousMonthClick = remember<() -> Unit> {
            {}
        }
        val onGoToNextMonthClick = remember<() -> Unit> {
            {}
        }
        val onDayClick = remember<(LocalDate) -> Unit> {
            {}
        }
        // availableDates is null, so every day from today on is shown as enabled.
        BasicCalendar(
            state = calendarState,
            now = now,
            availableDates = null,
            selectionColor = color,
            startLocalDate = startLocalDate,
            endLocalDate = endLocalDate,
            currentMonthLabel = currentMonthLabel,
            daysOfWeekLabels = daysOfWeekLabels,
            onGoToPreviousMonthClick = onGoToPreviousMonthClick,
            onGoToNextMonthClick = onGoToNextMonthClick,
            onDayClick = onDayClick,
        )
    }
}
