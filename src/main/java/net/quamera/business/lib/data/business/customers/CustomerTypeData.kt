/*
 * Pairs an optional card type with optional additional data, read by Gson from "card_type" and
 * "additional_data".
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerTypeData(
    @SerializedName("card_type")
    val cardType: CustomerCardType? = null,

    @SerializedName("additional_data")
    val additionalData: CustomerAdditionalData? = null

) : Serializable
