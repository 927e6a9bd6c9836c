/*
 * Holds the two string resource ids the additional-info row resolves at composition.
 */
package net.quamera.business.views.compose.giftcards

import androidx.annotation.StringRes

data class GiftCardOnlinePurchaseAdditionalInfoParams(
    @StringRes val title: Int,
    @StringRes val desc: Int,
)
