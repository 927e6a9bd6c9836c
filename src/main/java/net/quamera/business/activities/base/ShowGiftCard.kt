/*
 * Each call passes the given GiftCard, together with the held BaseActivity, to
 * NavigationUtilsOld.GiftCard.startActivity and does nothing else.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowGiftCard(private val activity: BaseActivity) : Lambda<Unit>(1), (GiftCard) -> Unit {
    override fun invoke(it: GiftCard) {
        NavigationUtilsOld.GiftCard.startActivity(activity, it)
    }
}
