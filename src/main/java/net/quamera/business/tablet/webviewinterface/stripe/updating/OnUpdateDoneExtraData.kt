/*
 * Payload reporting the end of a reader update: a success flag, false by default, and an optional
 * error description under a snake_case key.
 */
package net.quamera.business.tablet.webviewinterface.stripe.updating

import com.google.gson.annotations.SerializedName

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData

class OnUpdateDoneExtraData(
    @SerializedName("succeed")
    private val succeed: Boolean = false,
    @SerializedName("error_description")
    private val errorDescription: String? = null
) : StripeCallbackData.ExtraParams
