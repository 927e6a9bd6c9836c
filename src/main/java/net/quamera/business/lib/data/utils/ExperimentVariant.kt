/*
 * Fixed experiment variants, mapped by Gson through SerializedName or looked up from a string with
 * fromString.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName

@Deprecated("For new experiments use experiments functions returning String?")
enum class ExperimentVariant(val value: String) {
    @SerializedName("control")
    CONTROL("control"),

    @SerializedName("variant_A")
    VARIANT_A("variant_A"),

    @SerializedName("variant_B")
    VARIANT_B("variant_B"),

    @SerializedName("variant_C")
    VARIANT_C("variant_C");

    companion object {
        /**
         * Exact, case-sensitive match on value, so null or an unknown string such as "variant_a"
         * returns null.
         */
        fun fromString(value: String?): ExperimentVariant? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
