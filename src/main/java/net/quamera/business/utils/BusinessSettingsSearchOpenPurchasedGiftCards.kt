/*
 * Opens the purchased gift cards list from settings search. Invoking this () -> Unit runs
 * navigate, which gives a default GiftCardsViewModel entry object to the activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.giftcards.GiftCardsViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenPurchasedGiftCards(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            GiftCardsViewModel.EntryDataObject()
        )
    }
}
