/*
 * Names the business package tiers. Each constant maps to a one-letter code that Gson reads and
 * writes and that toString returns in place of the constant name.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class BusinessPackage(private val packageName: String) {
    @SerializedName("L")
    LITE("L"),

    @SerializedName("P")
    PRO("P"),

    @SerializedName("U")
    UNKNOWN("U");

    override fun toString(): String {
        return packageName
    }
}
