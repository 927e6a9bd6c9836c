/*
 * Marks a customer's booking state as active or inactive.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName

enum class CustomerBookingState(private val state: String) {
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("inactive")
    INACTIVE("inactive");

    /**
     * Prints the lowercase JSON string, so ACTIVE prints as active.
     */
    override fun toString(): String {
        return state
    }
}
