/*
 * Gson maps each lowercase wire string to one of these constants when it reads fast-payout status
 * fields, as in StripeAccountDetailsResponse and StripeAccountResponse.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

enum class FastPayoutsStatus {

    /**
     * Gson's enum adapter matches the exact annotated string, so a value outside this set, or a
     * change in case, is read into the owning field as null rather than throwing.
     */
    @SerializedName("blocked")
    BLOCKED,

    @SerializedName("hidden")
    HIDDEN,

    @SerializedName("missing_kyc")
    MISSING_KYC,

    @SerializedName("complete_first_transaction")
    COMPLETE_FIRST_TRANSACTION,

    @SerializedName("merchant_disabled")
    MERCHANT_DISABLED,

    @SerializedName("wrong_bank_account")
    WRONG_BANK_ACCOUNT,

    @SerializedName("wrong_debit_card")
    WRONG_DEBIT_CARD,

    @SerializedName("available_tomorrow")
    AVAILABLE_TOMORROW,

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("missing_payout_method")
    MISSING_PAYOUT_METHOD,
}
