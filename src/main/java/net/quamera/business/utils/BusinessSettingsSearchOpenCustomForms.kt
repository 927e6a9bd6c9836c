package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenCustomForms(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    /**
     * Custom forms still open through the older helper, not navigateTo.
     */
    private fun navigate() {
        NavigationUtilsOld.CustomForms.startActivity(activity)
    }
}
