/*
 * Builds StripePayoutMethod instances for card and bank-account payout methods from fixed
 * defaults. Both builders use the same TOKEN, so methods created here cannot be told apart by
 * token, and each fills only one of card or bankAccount.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccount
import net.quamera.business.lib.connection.response.business.stripe.StripeCardDetails
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.data.business.fastpayouts.CreditCardsProvider

object MockedStripePayoutSettingsHelper {

    // data mocks

    const val LAST_DIGITS = "1234"
    /**
     * Masked form of LAST_DIGITS, here "•••• 1234", so expectations stay in step if LAST_DIGITS
     * changes.
     */
    const val LAST_DIGITS_WITH_DOTS = "•••• $LAST_DIGITS"
    const val COUNTRY_CODE = "FR"
    const val ROUTING_NUMBER = "123456789"
    const val TOKEN = "token"
    const val EXPIRY_MONTH = 2
    const val EXPIRY_YEAR = 2023

    /**
     * By default the card is the default method for both regular and fast payouts. Pass false for
     * either flag to model a card used for only one of them, or for neither.
     */
    fun getCardPayoutMethod(
        lastDigits: String = LAST_DIGITS,
        expiryMonth: Int = EXPIRY_MONTH,
        expiryYear: Int = EXPIRY_YEAR,
        brand: CreditCardsProvider = CreditCardsProvider.VISA,
        isDefaultForStandardPayout: Boolean = true,
        isDefaultForFastPayout: Boolean = true,
    ) = StripePayoutMethod(
        token = TOKEN,
        card = StripeCardDetails(
            lastDigits = lastDigits,
            expiryYear = expiryYear,
            expiryMonth = expiryMonth,
            brand = brand
        ),
        isDefaultForRegularPayouts = isDefaultForStandardPayout,
        isDefaultForFastPayouts = isDefaultForFastPayout
    )

    /**
     * No fast-payout flag is passed, so that value comes from the StripePayoutMethod constructor's
     * default. Country is always COUNTRY_CODE and cannot be varied here.
     */
    fun getBankAccount(
        lastDigits: String = LAST_DIGITS,
        routingNumber: String = ROUTING_NUMBER,
        isDefaultForStandardPayout: Boolean = true
    ) = StripePayoutMethod(
        token = TOKEN,
        bankAccount = StripeBankAccount(
            lastDigits = lastDigits,
            routingNumber = routingNumber,
            country = COUNTRY_CODE
        ),
        isDefaultForRegularPayouts = isDefaultForStandardPayout
    )
}
