/*
 * Payload carrying reader update progress as a whole-number percentage, written under the key
 * percentage and defaulting to 0.
 */
package net.quamera.business.tablet.webviewinterface.stripe.updating

import com.google.gson.annotations.SerializedName

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData

class OnUpdateReportProgressExtraData(
    @SerializedName("percentage")
    private val percentage: Int = 0
) : StripeCallbackData.ExtraParams
