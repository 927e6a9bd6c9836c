/*
 * Lists gift-card program states that Gson maps from lowercase JSON strings.
 */
package net.quamera.business.lib.data.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class QuameraGiftCardsStatus : Serializable {
    @SerializedName("non_subscription")
    NON_SUBSCRIPTION,
    @SerializedName("not_kyc")
    NOT_KYC,
    @SerializedName("pending_kyc")
    PENDING_KYC,
    @SerializedName("active")
    ACTIVE,
    /**
     * The JSON value disabled maps to TURNED_OFF, so the wire name differs from the constant.
     */
    @SerializedName("disabled")
    TURNED_OFF,
}
