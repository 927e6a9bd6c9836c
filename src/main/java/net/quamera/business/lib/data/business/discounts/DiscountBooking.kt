/*
 * Carries one booking's discount figures as Gson reads them from the JSON keys.
 */
package net.quamera.business.lib.data.business.discounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON leaves null instead of failing.
 */
class DiscountBooking(@SerializedName("discount") val discount: String?,
                      @SerializedName("price_unformatted") val priceUnformatted: Double?,
                      @SerializedName("type") val discountType: String?,
                      @SerializedName("discount_amount") val discountAmount: Double?,
                      @SerializedName("price_before_discount") val priceBeforeDiscount: Double?) : Serializable {
}
