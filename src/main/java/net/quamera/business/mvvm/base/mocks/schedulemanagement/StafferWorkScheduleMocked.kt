/*
 * Provides ready-made StafferWorkScheduleViewModel.EntryDataObject values for scheduling cases:
 * one span, a day off, three dates mixing work and rest, three spans, no schedule at all, and two
 * spans. Each getter builds a new object from the shared date and time constants, so the cases
 * differ only in structure. A day off is marked here by hours = null, not by the empty list that
 * MockedHoursHelper uses.
 */
package net.quamera.business.mvvm.base.mocks.schedulemanagement

import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.schedule.StafferWorkdaySchedule
import net.quamera.business.mvvm.schedulemanagement.StafferWorkScheduleViewModel

object StafferWorkScheduleMocked {
    // Date constants
    const val DATE_1 = "2024-11-25"
    /**
     * DATE_2 and DATE_3 appear only in the mixed-days case; every other case uses DATE_1 alone.
     */
    const val DATE_2 = "2024-11-26"
    const val DATE_3 = "2024-11-27"

    // Time constants
    const val START_HOUR_1 = "09:00"
    /**
     * START_HOUR_1 and START_HOUR_2 hold the same value. END_HOUR_1 ends the single-shift day at
     * 17:00, while END_HOUR_2 ends the split days at 18:00.
     */
    const val END_HOUR_1 = "17:00"
    const val START_HOUR_2 = "09:00"
    const val END_HOUR_2 = "18:00"

    // Break constants
    const val BREAK_START = "13:00"
    /**
     * Split days leave 13:00–14:00 unworked; the three-shift day also leaves 15:00–16:00 unworked.
     */
    const val BREAK_END = "14:00"
    const val BREAK_2_START = "15:00"
    const val BREAK_2_END = "16:00"

    // Single work shift scenario
    fun getEntryDataObjectWithSingleShift(): StafferWorkScheduleViewModel.EntryDataObject {
        return StafferWorkScheduleViewModel.EntryDataObject(
            stafferWorkSchedule = listOf(
                StafferWorkdaySchedule(
                    date = DATE_1,
                    hours = listOf(
                        HoursWithoutDay(START_HOUR_1, END_HOUR_1)
                    )
                )
            )
        )
    }

    // Day off scenario
    fun getEntryDataObjectWithDayOff(): StafferWorkScheduleViewModel.EntryDataObject {
        // The only entry has a date but null hours, so the day is present while its hours are
        // absent.
        return StafferWorkScheduleViewModel.EntryDataObject(
            stafferWorkSchedule = listOf(
                StafferWorkdaySchedule(
                    date = DATE_1,
                    hours = null
                )
            )
        )
    }

    // Mixed schedule scenario
    fun getEntryDataObjectWithMixedDays(): StafferWorkScheduleViewModel.EntryDataObject {
        // Traced: DATE_1 runs 09:00–17:00, DATE_2 has null hours, and DATE_3 runs 09:00–13:00 and
        // 14:00–18:00. The list keeps the dates in ascending order.
        return StafferWorkScheduleViewModel.EntryDataObject(
            stafferWorkSchedule = listOf(
                StafferWorkdaySchedule(
                    date = DATE_1,
                    hours = listOf(
                        HoursWithoutDay(START_HOUR_1, END_HOUR_1)
                    )
                ),
                StafferWorkdaySchedule(
                    date = DATE_2,
                    hours = null  // Day off
                ),
                StafferWorkdaySchedule(
                    date = DATE_3,
                    hours = listOf(
                        HoursWithoutDay(START_HOUR_1, BREAK_START),
                        HoursWithoutDay(BREAK_END, END_HOUR_2)
                    )
                )
            )
        )
    }

    // Three shifts scenario
    fun getEntryDataObjectWithThreeShifts(): StafferWorkScheduleViewModel.EntryDataObject {
        // Spans are 09:00–13:00, 14:00–15:00 and 16:00–18:00, which is 4 + 1 + 2 = 7 working
        // hours.
        return StafferWorkScheduleViewModel.EntryDataObject(
            stafferWorkSchedule = listOf(
                StafferWorkdaySchedule(
                    date = DATE_1,
                    hours = listOf(
                        HoursWithoutDay(START_HOUR_1, BREAK_START),
                        HoursWithoutDay(BREAK_END, BREAK_2_START),
                        HoursWithoutDay(BREAK_2_END, END_HOUR_2)
                    )
                )
            )
        )
    }

    // Empty schedule scenario
    fun getEntryDataObjectWithEmptySchedule(): StafferWorkScheduleViewModel.EntryDataObject {
        // Here the whole list is null, unlike the day-off case, where the list holds one entry
        // whose hours are null.
        return StafferWorkScheduleViewModel.EntryDataObject(
            stafferWorkSchedule = null
        )
    }

    // Multiple work shifts scenario
    fun getEntryDataObjectWithMultipleShifts(): StafferWorkScheduleViewModel.EntryDataObject {
        // Same hours as DATE_3 in the mixed case: 09:00–13:00 and 14:00–18:00, which is 4 + 4 = 8
        // working hours on one date.
        return StafferWorkScheduleViewModel.EntryDataObject(
            stafferWorkSchedule = listOf(
                StafferWorkdaySchedule(
                    date = DATE_1,
                    hours = listOf(
                        HoursWithoutDay(START_HOUR_1, BREAK_START),
                        HoursWithoutDay(BREAK_END, END_HOUR_2)
                    )
                )
            )
        )
    }
}
