/*
 * Gson reads "S" as SEQUENCE and "P" as PARALLEL; each constructor value holds the same letter.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class ComboType(private val comboType: String) {
    @SerializedName("S")
    SEQUENCE("S"),
    @SerializedName("P")
    PARALLEL("P");
}
