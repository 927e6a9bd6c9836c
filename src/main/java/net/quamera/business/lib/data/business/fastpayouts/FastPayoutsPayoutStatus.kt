/*
 * Maps the lowercase payout status strings in JSON to enum constants when Gson reads or writes a
 * payout.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName

enum class FastPayoutsPayoutStatus {
    @SerializedName("paid")
    PAID,
    @SerializedName("pending")
    PENDING,
    @SerializedName("in_transit")
    IN_TRANSIT,
    @SerializedName("canceled")
    CANCELED,
    @SerializedName("failed")
    FAILED,
}
