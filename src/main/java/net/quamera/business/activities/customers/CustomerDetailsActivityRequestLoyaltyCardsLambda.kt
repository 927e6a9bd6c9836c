/*
 * A private singleton function object that accepts a LoyaltyCard; invoking it does nothing with
 * the card.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard

private object CustomerDetailsActivityRequestLoyaltyCardsLambda : (LoyaltyCard) -> Unit {
    override fun invoke(card: LoyaltyCard) {
    }
}
