/*
 * Gson model holding one Stripe bank account type, read from the JSON key "type".
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StripeAccountNumber(

    @SerializedName("type")
    val type: StripeBankAccountType

) : Serializable
