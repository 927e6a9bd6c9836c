/*
 * Wraps the discovered readers as Stripe callback extra params, written under "readers"; an empty
 * list is sent when discovery fails or cannot start.
 */
package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.google.gson.annotations.SerializedName
import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData
import net.quamera.business.tablet.webviewinterface.stripe.data.TabletReaderObject

class StripeAvailableReaderListExtraData(
    @SerializedName("readers")
    private var readers: List<TabletReaderObject>? = null
) : StripeCallbackData.ExtraParams
