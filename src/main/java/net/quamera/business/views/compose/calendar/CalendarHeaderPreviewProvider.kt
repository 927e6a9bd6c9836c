/*
 * Supplies four sample header states for Compose previews. The first is the base, with a schedule
 * only. The second adds a chevron, an 11 badge and a filter without an indicator. The third is
 * expanded, with a capped badge and an indicator. The fourth adds a gradient bar with a small
 * black button. Each variant copies baseParams, so only the fields it overrides differ.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams

internal class CalendarHeaderPreviewProvider : PreviewParameterProvider<CalendarHeaderParams> {

    /**
     * Fixed, already formatted strings. chevronVisible and expanded keep their false defaults.
     */
    val baseSchedule = CalendarHeaderParams.Schedule("Mon, 10 Jun", "10:00 - 19:00")

    /**
     * The callbacks are no-ops, so taps in a preview do nothing.
     */
    val baseParams = CalendarHeaderParams(
        schedule = baseSchedule,
        onNotificationsClicked = {},
        onScheduleClicked = {},
        onFiltersClicked = {},
        onMoreClicked = {}
    )

    override val values: Sequence<CalendarHeaderParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            schedule = baseSchedule.copy(chevronVisible = true),
            notification = CalendarHeaderParams.Notification("11", CalendarHeaderParams.Notification.FontSize.BIG),
            filter = CalendarHeaderParams.Filter(false)
        ),
        baseParams.copy(
            schedule = baseSchedule.copy(chevronVisible = true, expanded = true),
            notification = CalendarHeaderParams.Notification("99+", CalendarHeaderParams.Notification.FontSize.SMALL),
            filter = CalendarHeaderParams.Filter(true)
        ),
        baseParams.copy(
            calendarBarParams = CalendarBarParams(
                text = "Bar title",
                fill = CalendarBarParams.Fill.GRADIENT,
                buttonParams = ActionButtonParams.createPrimary(
                    "Button",
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small
                )
            )
        )
    )
}
