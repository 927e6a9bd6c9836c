/*
 * Holds one gift-card example as preformatted strings under snake_case JSON keys; every field is
 * nullable and defaults to null, so absent keys read as null.
 */
package net.quamera.business.lib.data.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuameraGiftCardsExample(
    @SerializedName("appointment_value")
    val appointmentValue: String? = null,
    @SerializedName("gift_card_value")
    val giftCardValue: String? = null,
    @SerializedName("processing_fee")
    val processingFee: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("you_receive")
    val youReceive: String? = null
) : Serializable
