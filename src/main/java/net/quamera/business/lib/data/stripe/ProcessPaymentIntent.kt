/*
 * Serializable holder whose paymentIntent field Gson maps to the JSON key payment_intent.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProcessPaymentIntent(
    @SerializedName("payment_intent")
    val paymentIntent: String? = null
) : Serializable
