/*
 * Gson-mapped request body holding an optional customer email and a reason for sending a receipt;
 * either may stay null.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FrenchCertificationSendReceiptParams(

    @SerializedName("customer_email")
    val customerEmail: String? = null,

    @SerializedName("reason")
    val reason: String? = null
) : Serializable
