/*
 * Pairs a verification method with optional confirmation data; both default to null, so either may
 * be absent when the object is built.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleBusinessProfileVerificationOption(
    @SerializedName("method")
    val method: GoogleBusinessProfileVerificationOptionMethod? = null,

    @SerializedName("confirmation_data")
    val confirmationData: String? = null,
) : Serializable
