/*
 * Error code strings for card and bank account failures, spelled exactly as the Stripe API returns
 * them.
 */
package net.quamera.business.constants

object StripeErrorConstants {

    /**
     * Card entry codes covering the number, the expiry month and year, and the CVC.
     */
    const val CODE_INVALID_NUMBER = "invalid_number"
    const val CODE_INCORRECT_NUMBER = "incorrect_number"
    const val CODE_INVALID_EXPIRY_MONTH = "invalid_expiry_month"
    const val CODE_INVALID_EXPIRY_YEAR = "invalid_expiry_year"
    const val CODE_INVALID_CVC = "invalid_cvc"

    /**
     * Bank account codes, including checks on routing and account numbers.
     */
    const val CODE_BANK_ACCOUNT_EXISTS = "bank_account_exists"
    const val CODE_BANK_ACCOUNT_DECLINED = "bank_account_declined"
    const val CODE_BANK_ACCOUNT_UNUSABLE = "bank_account_unusable"
    const val CODE_BANK_ACCOUNT_UNVERIFIED = "bank_account_unverified"
    const val CODE_BANK_ACCOUNT_VERIFICATION_FAILED = "bank_account_verification_failed"
    const val CODE_ROUTING_NUMBER_INVALID = "routing_number_invalid"
    const val CODE_ACCOUNT_NUMBER_INVALID = "account_number_invalid"
}
