package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenGiftCardPaymentDetails(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    /**
     * Payment details open through the older helper with a null argument.
     */
    private fun navigate() {
        NavigationUtilsOld.GiftCardPaymentDetails.startActivity(activity, null)
    }
}
