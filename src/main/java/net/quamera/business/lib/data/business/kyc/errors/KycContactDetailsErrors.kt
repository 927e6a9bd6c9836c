/*
 * Holds contact-detail errors parsed from JSON: a nested address object plus string lists under
 * "email" and "phone".
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycContactDetailsErrors(
    @SerializedName("address")
    val address: KycAddressErrors? = null,
    @SerializedName("email")
    val email: ArrayList<String>? = null,
    @SerializedName("phone")
    val phone: ArrayList<String>? = null
) : Serializable
