/*
 * Unpacks GiftCardRedeemParams into the checkout variant of the gift card redeem start for the
 * held BaseActivity, passing the gift card, the toBeCharged value, the transaction id and the
 * transaction params in that order.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.GiftCardRedeemParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowGiftCardRedeemForCheckout(private val activity: BaseActivity) : Lambda<Unit>(1),
    (GiftCardRedeemParams) -> Unit {
    override fun invoke(it: GiftCardRedeemParams) {
        NavigationUtilsOld.GiftCardRedeem.startActivityForCheckout(
            activity,
            it.giftCard,
            it.toBeCharged,
            it.transactionId,
            it.transactionParams
        )
    }
}
