/*
 * Defines the booking statuses, each bound to a one-letter code. Gson (SerializedName) and
 * Firestore (PropertyName) both read and write that code, and toString returns it, so stored, sent
 * and printed forms match. Companion functions give fixed subsets of statuses for callers to
 * filter by.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

enum class BookingStatus(val value: String) {
    @SerializedName("A")
    @PropertyName("A")
    ACCEPTED("A"),

    @SerializedName("C")
    @PropertyName("C")
    CANCELED("C"),

    @SerializedName("D")
    @PropertyName("D")
    DECLINED("D"),

    @SerializedName("F")
    @PropertyName("F")
    FINISHED("F"),

    @SerializedName("M")
    @PropertyName("M")
    MODIFIED("M"),

    @SerializedName("N")
    @PropertyName("N")
    NO_SHOW("N"),

    @SerializedName("P")
    @PropertyName("P")
    PROPOSED("P"),

    @SerializedName("W")
    @PropertyName("W")
    UNCONFIRMED("W"),

    @SerializedName("R")
    @PropertyName("R")
    REJECTED("R"),

    @SerializedName("V")
    @PropertyName("V")
    UNVERIFIED("V");

    /**
     * Returns the code, not the constant name, so NO_SHOW prints as N.
     */
    override fun toString() = value

    companion object {
        /**
         * Every status except REJECTED and UNVERIFIED, in declaration order.
         */
        fun getNotDeprecated() = listOf(
            ACCEPTED,
            CANCELED,
            DECLINED,
            FINISHED,
            MODIFIED,
            NO_SHOW,
            PROPOSED,
            UNCONFIRMED,
        )

        /**
         * The getNotDeprecated list without CANCELED and DECLINED.
         */
        fun getActive() = listOf(
            ACCEPTED,
            FINISHED,
            MODIFIED,
            NO_SHOW,
            PROPOSED,
            UNCONFIRMED,
        )
    }

    /**
     * True only for UNCONFIRMED and MODIFIED; a new list is built on each call.
     */
    fun isWarningStatus(): Boolean = listOf(
        UNCONFIRMED,
        MODIFIED,
    ).contains(this)
}
