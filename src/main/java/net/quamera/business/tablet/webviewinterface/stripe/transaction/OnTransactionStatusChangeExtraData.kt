/*
 * Payload for a TRANSACTION_STATUS callback: a status string plus an optional error, kept in
 * private fields that Gson writes out by reflection.
 */
package net.quamera.business.tablet.webviewinterface.stripe.transaction

import com.google.gson.annotations.SerializedName

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData

class OnTransactionStatusChangeExtraData(
    @SerializedName("status")
    private val status: String? = null,
    @SerializedName("error")
    private val error: TransactionError? = null
) : StripeCallbackData.ExtraParams
