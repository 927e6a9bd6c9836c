package net.quamera.business.utils

import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.lib.data.business.fastpayouts.CreditCardsProvider
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils

object CreditCardsUtils {

    private const val MASKED_GROUP = "••••"

    /**
     * Shows the known last digits after three masked groups, e.g. "1234" gives
     * "•••• •••• •••• 1234". Null or empty digits give an empty string.
     */
    @JvmStatic
    fun formatCardNumberInput(lastDigits: String?): String =
        if (lastDigits.isNullOrEmpty()) "" else "$MASKED_GROUP $MASKED_GROUP $MASKED_GROUP $lastDigits"

    /**
     * "Expires 03/27" for month 3 of 2027. A missing month or year gives an empty string.
     */
    @JvmStatic
    fun getCardExpiryDateString(expiryMonth: Int?, expiryYear: Int?, resourcesResolver: ResourcesResolver): String {
        if (expiryMonth == null || expiryYear == null) return ""
        return StringUtils.formatSafe(
            resourcesResolver.getString(R.string.credit_card_expires),
            String.format("%02d/%02d", expiryMonth, expiryYear % 100)
        )
    }

    /**
     * Brand logo used as a list icon; brands without their own art get the generic card.
     */
    @JvmStatic
    @DrawableRes
    fun getCardIcon(cardBrand: CreditCardsProvider?): Int = when (cardBrand) {
        CreditCardsProvider.VISA -> R.drawable.payments_cards_visa
        CreditCardsProvider.MASTERCARD -> R.drawable.payments_cards_mastercard
        CreditCardsProvider.AMERICAN_EXPRESS -> R.drawable.payments_cards_amex
        else -> R.drawable.payments_card
    }

    /**
     * Image shown inside a card number field; unlike [getCardIcon] an unknown brand shows none (0).
     */
    @JvmStatic
    @DrawableRes
    fun getCardImageBasedOnCardProvider(cardProvider: CreditCardsProvider?): Int = when (cardProvider) {
        CreditCardsProvider.VISA -> R.drawable.payments_cards_visa
        CreditCardsProvider.MASTERCARD -> R.drawable.payments_cards_mastercard
        CreditCardsProvider.AMERICAN_EXPRESS -> R.drawable.payments_cards_amex
        else -> 0
    }
}
