/*
 * Holds a postal address for KYC data, mapped to snake_case JSON keys by Gson. Every part is an
 * optional, mutable string that defaults to null.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycAddress(

        @SerializedName("city")
        var city: String? = null,

        @SerializedName("house_number")
        var houseNumber: String? = null,

        @SerializedName("zipcode")
        var zipcode: String? = null,

        @SerializedName("state")
        var state: String? = null,

        @SerializedName("street")
        var street: String? = null,

        @SerializedName("name")
        var name: String? = null


) : Serializable
