/*
 * Enumerates verification methods, each with its JSON text and an order number; toString gives the
 * JSON text.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

enum class GoogleBusinessProfileVerificationOptionMethod(val value: String, val order: Int) {

    @SerializedName("SMS")
    SMS("SMS", 1),

    @SerializedName("PHONE_CALL")
    PHONE_CALL("PHONE_CALL", 2),

    @SerializedName("EMAIL")
    EMAIL("EMAIL", 3),

    /**
     * AUTO carries order -1, below the 1 to 3 held by the others.
     */
    @SerializedName("AUTO")
    AUTO("AUTO", -1);

    override fun toString() = value

    companion object {

        /**
         * Builds a new list on each access, holding every method except AUTO, ordered 1, 2, 3.
         */
        val manualMethods: List<GoogleBusinessProfileVerificationOptionMethod>
            get() = listOf(SMS, PHONE_CALL, EMAIL)
    }
}
