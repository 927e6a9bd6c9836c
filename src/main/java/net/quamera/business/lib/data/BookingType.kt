/*
 * Booking categories stored as one-letter codes for both Gson and Firestore, while toString gives
 * a readable label instead.
 */
package net.quamera.business.lib.data

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

enum class BookingType(private val value: String) {
    @SerializedName("A")
    @PropertyName("A")
    ANONYMOUS("Anonymous"),

    @SerializedName("B")
    @PropertyName("B")
    BUSINESS("Business"),

    @SerializedName("C")
    @PropertyName("C")
    CUSTOMER("Customer"),

    @SerializedName("P")
    @PropertyName("P")
    PARTNER("Customer"),

    @SerializedName("T")
    @PropertyName("T")
    TIME_OFF("Resource time off"),

    @SerializedName("R")
    @PropertyName("R")
    RESERVATION("Resource time reservation");

    /**
     * Returns the label, not the wire code, so BUSINESS prints "Business" even though it is stored
     * as "B".
     */
    override fun toString(): String = value
}
