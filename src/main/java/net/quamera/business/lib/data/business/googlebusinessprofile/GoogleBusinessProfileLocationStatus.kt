/*
 * Lists the four states a location can be in, each bound to the same capitalized text in JSON.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

enum class GoogleBusinessProfileLocationStatus(val value: String) {

    @SerializedName("Completed")
    COMPLETED("Completed"),

    @SerializedName("Pending")
    PENDING("Pending"),

    @SerializedName("Failed")
    FAILED("Failed"),

    @SerializedName("Unverified")
    UNVERIFIED("Unverified");

    /**
     * Returning the stored text makes string output match the Gson name, such as "Pending" for
     * PENDING.
     */
    override fun toString() = value
}
