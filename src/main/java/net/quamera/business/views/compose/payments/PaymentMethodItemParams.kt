/*
 * Turns a BillingCreditCard into display data for PaymentMethodItem: a brand icon, a masked
 * last-four line and an expiry line. create calls the two private helpers, and each turns missing
 * data into an empty string, so create never yields a null subText.
 */
package net.quamera.business.views.compose.payments

import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.lib.data.business.billing.BillingCardType
import net.quamera.business.lib.data.business.billing.BillingCreditCard
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.common.base.utils.DateFormatUtils

data class PaymentMethodItemParams(
    @DrawableRes val iconRes: Int,
    val mainText: String,
    val subText: String? = null,
) {
    companion object {
        fun create(card: BillingCreditCard, resourcesResolver: ResourcesResolver) = PaymentMethodItemParams(
            iconRes = when (card.cardType) {
                // Only these four brands get their own art; any other card type falls to the
                // generic card drawable.
                BillingCardType.VISA -> R.drawable.payments_cards_visa
                BillingCardType.MASTERCARD -> R.drawable.payments_cards_mastercard
                BillingCardType.AMERICAN_EXPRESS -> R.drawable.payments_cards_amex
                BillingCardType.MAESTRO -> R.drawable.payments_cards_maestro
                else -> R.drawable.payments_card
            },
            mainText = prepareCardNumber(card),
            subText = prepareExpirationDate(card, resourcesResolver),
        )

        /**
         * Example: "**** 1234" keeps the digits "1234", passes the length check and becomes "••••
         * 1234"; a null number or fewer than four digits gives "".
         */
        private fun prepareCardNumber(card: BillingCreditCard) = card.maskedNumber
            ?.filter { it.isDigit() }
            ?.takeIf { it.length >= 4 }
            ?.takeLast(4)
            ?.let { "•••• $it" }
            .orEmpty()

        private fun prepareExpirationDate(
            card: BillingCreditCard,
            resourcesResolver: ResourcesResolver,
        ): String {
            // Parsing goes through DateFormatUtils, and only month and year are passed on, so the
            // day is dropped.
            val cardDate = card.expirationDate
                ?.let { DateFormatUtils.formatAsLocalDate(it) }

            return cardDate?.let {
                CreditCardsUtils.getCardExpiryDateString(
                    expiryMonth = it.monthValue,
                    expiryYear = it.year,
                    resourcesResolver = resourcesResolver,
                )
            }.orEmpty()
        }
    }
}
