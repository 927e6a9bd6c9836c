/*
 * Lists online payment type statuses. Each JSON value equals its constant name, so Gson maps them
 * one to one.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class OnlinePaymentTypeStatus {
    @SerializedName("VERIFICATION_PENDING")
    VERIFICATION_PENDING,

    @SerializedName("TURNED_OFF")
    TURNED_OFF,

    @SerializedName("FEES_NOT_ACCEPTED")
    FEES_NOT_ACCEPTED
}
