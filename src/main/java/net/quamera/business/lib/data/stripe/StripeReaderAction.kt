/*
 * Models the action a reader is running: its status, an optional failure code and message, and the
 * payment intent being processed. Every field defaults to null.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeReaderAction(
    @SerializedName("failure_code")
    val failureCode: String? = null,

    @SerializedName("failure_message")
    val failureMessage: String? = null,

    @SerializedName("status")
    val status: ReaderActionStatus? = null,

    @SerializedName("process_payment_intent")
    val processPaymentIntent: ProcessPaymentIntent? = null
) : Serializable
