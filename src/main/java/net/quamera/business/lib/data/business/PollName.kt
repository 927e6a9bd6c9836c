/*
 * Deprecated enum of poll names; each constant uses the same string in JSON and in toString.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

@Deprecated("Use models connected with PollsRequest")
enum class PollName(private val apiName: String) {
    @SerializedName("boost_churn")
    BOOST_CHURN("boost_churn"),
    @SerializedName("boost_claim")
    BOOST_CLAIM("boost_claim");

    override fun toString(): String {
        return apiName
    }
}
