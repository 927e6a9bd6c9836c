package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenBusinessCategory(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        // Business category selection still opens through the older helper, not navigateTo.
        NavigationUtilsOld.SelectBusinessCategory.startActivity(activity)
    }
}
