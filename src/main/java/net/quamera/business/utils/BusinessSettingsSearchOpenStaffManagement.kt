/*
 * Opens the staff list from settings search. Invoking this () -> Unit runs navigate, which opens
 * StaffersViewModel in BUSINESS mode; the other staff entries differ only in the mode they pass.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.staffers.StaffersViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenStaffManagement(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            StaffersViewModel.EntryDataObject(
                mode = StaffersViewModel.Mode.BUSINESS
            )
        )
    }
}
