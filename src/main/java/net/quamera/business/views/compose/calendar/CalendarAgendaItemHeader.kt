/*
 * Renders the header of one calendar agenda day: the date, a small button showing business hours
 * and, when needed, a warning badge with the number of waitlisted clients. The create extension
 * turns a DaySummary and an optional waitlist into header params. It keeps only the waitlist
 * entries for that day, formats the date and hours through the resolvers, and wraps the callbacks
 * so that clicks pass along the day's date or the filtered entries. The composable only reads
 * these params.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import java.util.Date
import java.util.Locale

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.DateUtilsNew
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Stacks the date/hours row above the optional badge. The passed modifier goes to the Row, not to
 * the outer Column.
 */
@Composable
fun CalendarAgendaItemHeader(
    params: CalendarAgendaParams.Item.Header,
    onBusinessHoursGloballyPositioned: (LayoutCoordinates) -> Unit,
    modifier: Modifier = Modifier
) = Column {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier.fillMaxWidth()
    ) {
        // A weight of 1f gives the date all leftover width, so the hours button keeps its natural
        // size at the end of the row.
        Text(
            params.date,
            modifier = Modifier.weight(1f),
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary
        )
        // Gives the caller the button's layout coordinates once it is laid out, so the button can
        // be located on screen.
        SecondaryButton(
            params.hours,
            modifier = Modifier.onGloballyPositioned(onBusinessHoursGloballyPositioned),
            size = ActionButtonParams.Size.Small,
            onClick = params.onHoursClicked
        )
    }
    // The badge shows only when the text is non-null, and create leaves it null when no waitlist
    // entry matches the day.
    params.waitlistBadgeText?.let {
        Badge(
            params = BadgeParams(
                text = it,
                style = BadgeParams.Style.Warning,
                size = BadgeParams.Size.ExtraLarge(
                    onClick = params.onWaitlistBadgeClicked,
                    endIcon = R.drawable.control_warning_circle_fill_on
                )
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * A null waitlist counts as empty. For example, with three entries of which two fall on the day,
 * the badge uses the plural string for 2, uppercased, and a badge click passes those two entries.
 */
fun CalendarAgendaParams.Item.Header.Companion.create(
    daySummary: DaySummary,
    waitlist: List<CalendarWaitlistResult>? = null,
    onHoursClicked: (date: Date) -> Unit,
    onWaitlistBadgeClicked: (List<CalendarWaitlistResult>) -> Unit,
    resourcesResolver: ResourcesResolver,
    localizationHelperResolver: LocalizationHelperResolver,
    cacheResolver: CacheResolver
): CalendarAgendaParams.Item.Header {
    // Only waitlist entries that fall on the summarized day
    val waitlistForCurrentDay =
        waitlist?.filter {
            // Each entry's date goes through a date-only format before the same-day check against
            // the summary date.
            DateUtilsNew.isSameDay(
                DateFormatUtils.formatAsDate(it.date, DateFormatUtils.FORMAT_ONLY_DATE),
                daySummary.date,
                cacheResolver
            )
        }
            ?: emptyList()
    // The year is skipped when the summarized day falls in the same year as the current calendar
    // time. A day without a date gets an empty date text.
    return CalendarAgendaParams.Item.Header(
        daySummary,
        date = daySummary.date?.let { date ->
            localizationHelperResolver
                .formatMediumDateWithWeekday(
                    date = date,
                    skipYear = localizationHelperResolver.isSameYear(
                        date = localizationHelperResolver.getCalendarInstance().time,
                        refDate = date
                    )
                )
        }.orEmpty(),
        hours =
        if (daySummary.isDayOff)
            resourcesResolver.getString(R.string.day_off).uppercase(Locale.getDefault())
        else {
            // On a working day, getHours() must have at least one entry, or first() and last()
            // throw. The span runs from the first interval's start to the last one's end, so
            // intervals 9–12 and 13–17 show as 9–17 and the gap is not shown.
            val startHour = daySummary.getHours().first().startHour
            val endHour = daySummary.getHours().last().endHour
            localizationHelperResolver.formatHours(startHour, endHour)
        },
        waitlistBadgeText =
        resourcesResolver
            .getQuantityString(
                R.plurals.calendar_agenda_clients_on_waitlist,
                waitlistForCurrentDay.size
            )
            .uppercase()
            .takeIf { waitlistForCurrentDay.isNotEmpty() },
        onHoursClicked = { daySummary.date?.let(onHoursClicked) },
        onWaitlistBadgeClicked = { onWaitlistBadgeClicked(waitlistForCurrentDay) },
    )
}

/**
 * The preview gets its params from the provider and uses a no-op positioning callback.
 */
@Preview
@Composable
private fun CalendarAgendaItemHeaderPreview(
    @PreviewParameter(CalendarAgendaItemHeaderPreviewProvider::class)
    paramsSupplier: @Composable () -> CalendarAgendaParams.Item.Header
) = CalendarAgendaItemHeader(
    paramsSupplier(),
    onBusinessHoursGloballyPositioned = {}
)
