/*
 * Gift card settings read from JSON, covering validity periods, background image defaults, price
 * and value equality, and display flags. Every property has a Kotlin default.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GiftCardConfig(

    @SerializedName("validity_periods")
    val validityPeriods: List<GiftCardValidityPeriod>? = null,

    @SerializedName("ensure_price_value_equality")
    val ensurePriceValueEquality: Boolean = false,

    @SerializedName("default_background_image")
    val defaultBackgroundImage: Int = 0,

    @SerializedName("default_background_image_url")
    val defaultBackgroundImageUrl: String? = null,

    @SerializedName("valid_till_enabled")
    val validTillEnabled: Boolean = true,

    @SerializedName("processing_fee_note")
    val processingFeeNote: String? = null,

    @SerializedName("valid_till_hint_visible")
    val validTillHintVisible: Boolean = false

) : Serializable
