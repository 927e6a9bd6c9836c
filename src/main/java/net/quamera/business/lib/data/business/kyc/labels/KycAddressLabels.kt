/*
 * One optional string per address field, mapped by Gson; the owner field of KycBankAccountLabels
 * nests this same shape.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycAddressLabels(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("house_number")
    val houseNumber: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("zipcode")
    val zipcode: String? = null
) : Serializable
