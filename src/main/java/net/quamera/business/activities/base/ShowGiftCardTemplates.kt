/*
 * Unpacks GiftCardTemplatesParams into NavigationUtilsOld.GiftCardTemplates.startActivity for the
 * held BaseActivity, passing the purchase methods, the external payment details and the pending
 * orders count in that order.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.GiftCardTemplatesParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowGiftCardTemplates(private val activity: BaseActivity) : Lambda<Unit>(1), (GiftCardTemplatesParams) -> Unit {
    override fun invoke(params: GiftCardTemplatesParams) {
        NavigationUtilsOld.GiftCardTemplates.startActivity(
            activity,
            params.purchaseMethods,
            params.externalPaymentDetails,
            params.pendingOrdersCount,
        )
    }
}
