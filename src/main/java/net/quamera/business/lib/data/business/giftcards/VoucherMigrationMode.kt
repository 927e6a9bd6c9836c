/*
 * Ordered voucher migration levels, parsed from Gson or from text.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class VoucherMigrationMode(private val level: Int) : Serializable {
    @SerializedName("legacy")
    Legacy(level = 0),

    @SerializedName("moderate")
    Moderate(level = 1),

    @SerializedName("strict")
    Strict(level = 2);

    /**
     * Levels 1 and 2 pass, so only Legacy returns false.
     */
    fun isAtLeastModerate() = level >= Moderate.level

    companion object {
        /**
         * Matches the enum name ignoring case, so "strict" gives Strict; null or unknown text
         * gives Legacy.
         */
        fun fromString(value: String?): VoucherMigrationMode {
            value?.let {
                return values().find { mode -> mode.name.equals(value, ignoreCase = true) }
                    ?: Legacy
            }
            return Legacy
        }
    }
}
