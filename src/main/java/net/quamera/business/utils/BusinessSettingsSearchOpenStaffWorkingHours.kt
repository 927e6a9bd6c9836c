/*
 * Opens staff working hours from settings search. It reuses StaffersViewModel, and
 * Mode.WORKING_HOURS rather than BUSINESS or TIME_OFFS selects what the shared screen shows.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.staffers.StaffersViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenStaffWorkingHours(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            StaffersViewModel.EntryDataObject(
                mode = StaffersViewModel.Mode.WORKING_HOURS
            )
        )
    }
}
