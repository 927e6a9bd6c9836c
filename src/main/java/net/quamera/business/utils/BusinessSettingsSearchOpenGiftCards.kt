/*
 * Opens the gift cards menu from settings search. Invoking this () -> Unit runs navigate, which
 * passes a default GiftCardsMenuViewModel entry object to the activity.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenGiftCards(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            GiftCardsMenuViewModel.EntryDataObject()
        )
    }
}
