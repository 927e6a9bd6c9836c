/*
 * Holds two optional strings, read by Gson from the keys "call" and "display", both null by
 * default.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerServicePhone(
    @SerializedName("call")
    val call: String? = null,

    @SerializedName("display")
    val display: String? = null

) : Serializable
