/*
 * Passes the payment details string unchanged, with the held BaseActivity, to
 * NavigationUtilsOld.GiftCardPaymentDetails.startActivity on each call.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowGiftCardPaymentDetails(private val activity: BaseActivity) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(paymentDetails: String) {
        NavigationUtilsOld.GiftCardPaymentDetails.startActivity(activity, paymentDetails)
    }
}
