/*
 * Opens the working-hours screen from settings search. Invoking this () -> Unit calls navigate,
 * which passes an entry object whose type is the BusinessSettings variant of EntryDataObject.Type.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenBusinessHours(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            WorkingHoursViewModel.EntryDataObject(
                type = WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings()
            )
        )
    }
}
