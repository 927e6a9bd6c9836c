/*
 * Describes one happy-hour discount on a service variant, given either as a rate or as an amount
 * according to discountType. Equality and hashing compare the hour strings only after
 * Hour.fromString has parsed them, so matching follows Hour's own equality rather than the raw
 * text.
 */
package net.quamera.business.lib.data.business.discounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Hour

data class DiscountHappyHoursVariant(@SerializedName("discount_type") var discountType: String,// "A" == si DISCOUNT_TYPE_AMOUNT taux de réduction en montant sinon DISCOUNT_TYPE_RATE
                                       @SerializedName("service_variant_id") var serviceVariantId: Int,
                                       @SerializedName("hour_from") var hourFrom: String?,
                                       @SerializedName("hour_till") var hourTill: String?,
                                       @SerializedName("discount_amount") var discountAmount: Double) : Serializable {

    /**
     * Replaces the generated data class equals. Null or any other type gives false, and
     * discountAmount is compared as a Double.
     */
    override fun equals(other: Any?): Boolean {

        if (other is DiscountHappyHoursVariant) {
            if (discountType == other.discountType
                    && serviceVariantId == other.serviceVariantId
                    && Hour.fromString(hourFrom) == Hour.fromString(other.hourFrom)
                    && Hour.fromString(hourTill) == Hour.fromString(other.hourTill)
                    && discountAmount == other.discountAmount) {
                return true
            }
        }
        return false
    }

    /**
     * Combines the fields in the same order as equals, using the same parsed hours and multiplying
     * by 31 at each step. Objects that are equal therefore hash the same in sets and maps.
     */
    override fun hashCode(): Int {
        var result = discountType.hashCode()
        result = 31 * result + serviceVariantId
        result = 31 * result + Hour.fromString(hourFrom).hashCode()
        result = 31 * result + Hour.fromString(hourTill).hashCode()
        result = 31 * result + discountAmount.hashCode()
        return result
    }


    companion object {
        /**
         * The two codes expected in discountType.
         */
        const val DISCOUNT_TYPE_RATE = "R"
        const val DISCOUNT_TYPE_AMOUNT = "A"
    }
}
