/*
 * Payload telling the web view that a reader update exists and whether it is required; it defaults
 * to not required.
 */
package net.quamera.business.tablet.webviewinterface.stripe.updating

import com.google.gson.annotations.SerializedName

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData

class OnUpdateAvailableExtraData(
    @SerializedName("required")
    private val required: Boolean = false
) : StripeCallbackData.ExtraParams
