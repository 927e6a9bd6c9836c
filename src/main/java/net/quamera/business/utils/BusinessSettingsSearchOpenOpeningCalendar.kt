package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenOpeningCalendar(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    /**
     * Uses the older navigation helper instead of navigateTo with an entry object.
     */
    private fun navigate() {
        NavigationUtilsOld.OpeningCalendar.startActivity(activity)
    }
}
