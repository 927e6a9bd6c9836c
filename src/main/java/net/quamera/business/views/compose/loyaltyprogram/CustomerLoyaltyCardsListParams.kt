/*
 * Holds the cards to list, a loader flag, and scroll-end and card-click callbacks, all defaulting
 * to empty or no-op.
 */
package net.quamera.business.views.compose.loyaltyprogram

import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard

data class CustomerLoyaltyCardsListParams(
    val loyaltyCards: List<LoyaltyCard> = emptyList(),
    val showLoader: Boolean = false,
    val onScrolledToEnd: () -> Unit = {},
    val onCardClicked: (LoyaltyCard) -> Unit = {}
)
