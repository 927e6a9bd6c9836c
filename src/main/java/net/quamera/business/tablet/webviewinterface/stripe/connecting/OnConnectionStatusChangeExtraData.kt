/*
 * Holds a reader connection status string as extra params of a Stripe callback, written by Gson
 * under "status".
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.google.gson.annotations.SerializedName
import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData

class OnConnectionStatusChangeExtraData(
    @SerializedName("status")
    val status: String? = null
) : StripeCallbackData.ExtraParams
