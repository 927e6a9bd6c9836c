/*
 * Provides Monday's hours as the preselected entry for the working hours copy screen.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.mvvm.base.mocks.schedulemanagement.MockedHoursHelper
import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel

object WorkingHoursCopyMocked {
    val ENTRY_DAY = Day.MONDAY
    /**
     * Built once when the object initializes, so tests can compare against the same instance that
     * getEntryDataObject passes in.
     */
    val ENTRY_HOURS_WITH_DAY = MockedHoursHelper.getHoursWithDay(ENTRY_DAY)

    fun getEntryDataObject() =
        WorkingHoursCopyViewModel.EntryDataObject(
            selectedHoursWithDay = ENTRY_HOURS_WITH_DAY
        )
}
