/*
 * Builds fixed HoursWithDay test data for one weekday. Saturday and Sunday get an empty hours
 * list. Other days cover 09:00–17:00 in one of three shapes chosen by BreaksType: a single span,
 * spans split around two one-hour breaks, or two spans that overlap.
 */
package net.quamera.business.mvvm.base.mocks.schedulemanagement

import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay

object MockedHoursHelper {
    private const val FROM_HOUR = "09:00"
    private const val TILL_HOUR = "17:00"
    private const val BREAK_1_START = "10:00"
    private const val BREAK_1_END = "11:00"
    private const val BREAK_2_START = "12:00"
    private const val BREAK_2_END = "13:00"

    /**
     * Selects the shape of weekday hours only; the value is ignored for Saturday and Sunday.
     */
    enum class BreaksType {
        NONE,
        VALID,
        INVALID,
    }

    fun getHoursWithDay(
        day: Day,
        breaksType: BreaksType = BreaksType.NONE,
    ): HoursWithDay {
        val hours = if (day in listOf(Day.SATURDAY, Day.SUNDAY)) {
            emptyList() // day off
        } else {
            when (breaksType) {
                BreaksType.NONE ->
                    listOf(HoursWithoutDay(FROM_HOUR, TILL_HOUR))
                // Gives 09:00–10:00, 11:00–12:00 and 13:00–17:00, leaving gaps at 10:00–11:00 and
                // 12:00–13:00.
                BreaksType.VALID ->
                    listOf(
                        HoursWithoutDay(FROM_HOUR, BREAK_1_START),
                        HoursWithoutDay(BREAK_1_END, BREAK_2_START),
                        HoursWithoutDay(BREAK_2_END, TILL_HOUR),
                    )
                // Gives 09:00–12:00 and 10:00–17:00, which overlap from 10:00 to 12:00.
                BreaksType.INVALID ->
                    listOf(
                        HoursWithoutDay(FROM_HOUR, BREAK_2_START),
                        HoursWithoutDay(BREAK_1_START, TILL_HOUR),
                    )
            }
        }
        return HoursWithDay(day = day, hours = hours)
    }
}
