package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenGiftCardTemplates(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    /**
     * Older helper; the two nulls and the 0 are passed as fixed values.
     */
    private fun navigate() {
        NavigationUtilsOld.GiftCardTemplates.startActivity(activity, null, null, 0)
    }
}
