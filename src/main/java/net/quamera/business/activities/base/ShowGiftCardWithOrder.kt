/*
 * Starts the same NavigationUtilsOld.GiftCard.startActivity as ShowGiftCard, but with a
 * GiftCardOrder instead of a GiftCard, for the held BaseActivity.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowGiftCardWithOrder(private val activity: BaseActivity) : Lambda<Unit>(1), (GiftCardOrder) -> Unit {
    override fun invoke(order: GiftCardOrder) {
        NavigationUtilsOld.GiftCard.startActivity(activity, order)
    }
}
