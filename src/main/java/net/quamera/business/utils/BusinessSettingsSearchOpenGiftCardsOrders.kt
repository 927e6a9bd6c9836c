/*
 * Opens the gift card orders screen from settings search. Invoking this () -> Unit runs navigate,
 * which gives a default GiftCardsOrdersViewModel entry object to the activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.giftcards.GiftCardsOrdersViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenGiftCardsOrders(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            GiftCardsOrdersViewModel.EntryDataObject()
        )
    }
}
