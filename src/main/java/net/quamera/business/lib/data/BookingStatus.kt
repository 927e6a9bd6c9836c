/*
 * Maps one-letter booking status codes to enum constants and back: Gson uses the SerializedName
 * letters, which match each value, so parsing, toString and fromValue all agree.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class BookingStatus(val value: String) : Serializable {

    @SerializedName("A")
    ACCEPTED("A"),

    @SerializedName("W")
    WAITING_CONFIRMATION("W"),

    @SerializedName("C")
    CANCELED("C"),

    @SerializedName("D")
    DECLINED("D"),

    @SerializedName("F")
    FINISHED("F"),

    @SerializedName("N")
    NO_SHOW("N"),

    @SerializedName("M")
    MODIFIED("M"),

    @SerializedName("P")
    PROPOSED("P"),

    @SerializedName("O")
    AWAITING_PREPAYMENT("O"),

    @SerializedName("R")
    AUTO_REJECTED("R"),

    @SerializedName("V")
    AWAITING_EMAIL_VERIFICATION("V");

    /**
     * Returns the wire letter, so string templates and formatting print, for example, "A" for
     * ACCEPTED rather than the constant name.
     */
    override fun toString(): String {
        return value
    }

    /**
     * True only for WAITING_CONFIRMATION and MODIFIED.
     */
    fun isWarningStatus(): Boolean {
        return listOf(WAITING_CONFIRMATION, MODIFIED).contains(this)
    }

    companion object {
        /** The status of a wire code; throws NoSuchElementException for an unknown one. */
        @JvmStatic
        fun fromValue(value: String?): BookingStatus = entries.first { it.value == value }

        /**
         * Lists nine of the eleven statuses, leaving out AUTO_REJECTED and
         * AWAITING_EMAIL_VERIFICATION.
         */
        fun getNotDeprecatedStatuses(): List<BookingStatus> {
            return listOf(ACCEPTED, CANCELED, DECLINED, FINISHED, MODIFIED, NO_SHOW, PROPOSED, WAITING_CONFIRMATION, AWAITING_PREPAYMENT)
        }
    }
}
