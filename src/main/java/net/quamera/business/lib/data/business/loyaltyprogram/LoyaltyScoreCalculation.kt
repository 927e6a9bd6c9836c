/*
 * Score calculation trigger, either appointment finished or checkout completed; toString() returns
 * the uppercase name that Gson also uses.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyScoreCalculation(val value: String) {
    @SerializedName("APPOINTMENT_FINISHED")
    APPOINTMENT_FINISHED("APPOINTMENT_FINISHED"),

    @SerializedName("CHECKOUT_COMPLETED")
    CHECKOUT_COMPLETED("CHECKOUT_COMPLETED");

    override fun toString() = value
}
