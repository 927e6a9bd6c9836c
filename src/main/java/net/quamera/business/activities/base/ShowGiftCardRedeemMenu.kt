/*
 * Unpacks GiftCardRedeemMenuParams into NavigationUtilsOld.GiftCardRedeemMenu.startActivity for
 * the held BaseActivity, passing the transaction id, the transaction params and the total in that
 * order.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.data.GiftCardRedeemMenuParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowGiftCardRedeemMenu(private val activity: BaseActivity) : Lambda<Unit>(1), (GiftCardRedeemMenuParams) -> Unit {
    override fun invoke(params: GiftCardRedeemMenuParams) {
        NavigationUtilsOld.GiftCardRedeemMenu.startActivity(
            activity,
            params.transactionId,
            params.transactionParams,
            params.total
        )
    }
}
