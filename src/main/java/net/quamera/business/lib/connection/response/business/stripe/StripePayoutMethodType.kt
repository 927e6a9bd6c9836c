/*
 * Gson maps the bank_account and card strings to the two payout method kinds.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

enum class StripePayoutMethodType {
    @SerializedName("bank_account")
    BANK_ACCOUNT,
    @SerializedName("card")
    CARD,
}
