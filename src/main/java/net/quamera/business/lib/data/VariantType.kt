/*
 * Enumerates price variant kinds, each with a one-letter code that Gson also uses as the JSON
 * name. The companion builds subsets from the declaration order.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

enum class VariantType(val type: String) {
    @SerializedName("X")
    FIXED_PRICE("X"),
    @SerializedName("S")
    STARTS_AT("S"),
    @SerializedName("V")
    VARIES("V"),
    @SerializedName("F")
    FREE("F"),
    @SerializedName("D")
    DONT_SHOW("D"),
    @SerializedName("C")
    COMBO("C");

    companion object {
        fun getStandardTypes(): List<VariantType> {
            // Keeps declaration order and drops only COMBO, leaving five entries.
            return entries.filter { it != COMBO }
        }

        /**
         * Builds a new list on every read.
         */
        val registrationTypes: List<VariantType> get() {
            return listOf(FIXED_PRICE, STARTS_AT, VARIES)
        }

        fun getTravelingFeeTypes(): List<VariantType> {
            // Keeps FIXED_PRICE, STARTS_AT, VARIES and FREE; the stable sort then yields FREE,
            // FIXED_PRICE, STARTS_AT, VARIES.
            val feeTypes = getStandardTypes().filter { it != DONT_SHOW }
            // FREE goes first, the rest keep their order
            return feeTypes.sortedWith(compareBy<VariantType> { if (it == FREE) 0 else 1 })
        }

        @JvmStatic
        fun VariantType.isTypeWithPrice(): Boolean {
            return this == FIXED_PRICE || this == STARTS_AT
        }
    }
}
