/*
 * The stages a wallet payout can report, each read by Gson from its lowercase JSON name.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

enum class QuameraWalletPayoutStatus {
    /**
     * Gson reads a JSON value that matches no constant as null.
     */
    @SerializedName("in_payment_processor")
    IN_PAYMENT_PROCESSOR,
    @SerializedName("in_transit")
    IN_TRANSIT,
    @SerializedName("arrived")
    ARRIVED,
    @SerializedName("canceled")
    CANCELED,
    @SerializedName("failed")
    FAILED,
}
