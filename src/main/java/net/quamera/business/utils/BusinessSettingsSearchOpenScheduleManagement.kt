package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenScheduleManagement(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    /**
     * Schedule management still opens through the older helper, not navigateTo.
     */
    private fun navigate() {
        NavigationUtilsOld.ScheduleManagement.startActivity(activity)
    }
}
