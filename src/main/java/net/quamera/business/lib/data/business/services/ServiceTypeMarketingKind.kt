/*
 * Lists the marketing kinds; the JSON names and toString both give the lowercase string.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

enum class ServiceTypeMarketingKind(private val kind: String) {
    @SerializedName("intro")
    INTRO("intro"),

    @SerializedName("alert")
    ALERT("alert");

    /**
     * Returns kind instead of the constant name, so INTRO prints "intro".
     */
    override fun toString(): String {
        return kind
    }
}
