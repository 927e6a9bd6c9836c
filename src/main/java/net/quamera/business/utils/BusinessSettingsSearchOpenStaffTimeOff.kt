/*
 * Opens the staff screen for time off from settings search. It uses the same StaffersViewModel as
 * staff management, but Mode.TIME_OFFS selects the time-off view.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.staffers.StaffersViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenStaffTimeOff(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            StaffersViewModel.EntryDataObject(
                mode = StaffersViewModel.Mode.TIME_OFFS
            )
        )
    }
}
