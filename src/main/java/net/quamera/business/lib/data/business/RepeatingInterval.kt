/*
 * Lists how often a booking repeats; each constant holds the same one-letter code that Gson uses,
 * and toString returns it.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class RepeatingInterval(private val value: String) : Serializable {

    @SerializedName("D")
    EVERY_DAY("D"),

    @SerializedName("W")
    EVERY_WEEK("W"),

    @SerializedName("F")
    EVERY_TWO_WEEKS("F"),

    @SerializedName("T")
    EVERY_THREE_WEEKS("T"),

    @SerializedName("H")
    EVERY_FOUR_WEEKS("H"),

    @SerializedName("S")
    EVERY_SIX_WEEKS("S"),

    @SerializedName("M")
    EVERY_MONTH("M"),

    @SerializedName("C")
    CUSTOM("C"),

    @SerializedName("G")
    GROUP("G");

    override fun toString(): String {
        return value
    }
}
