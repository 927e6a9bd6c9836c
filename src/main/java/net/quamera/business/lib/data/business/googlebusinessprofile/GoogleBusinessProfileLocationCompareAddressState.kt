/*
 * Three-way address comparison outcome, with each constant mapped by Gson to its capitalized JSON
 * string, which toString also returns.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

enum class GoogleBusinessProfileLocationCompareAddressState(val value: String) {
    @SerializedName("Match")
    MATCH("Match"),

    @SerializedName("Similar")
    SIMILAR("Similar"),

    @SerializedName("Different")
    DIFFERENT("Different");

    override fun toString() = value
}
