/*
 * Serializable, mutable consent flag, sent as agreed and defaulting to false.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdyenToStripeConsent(
    @SerializedName("agreed")
    var agreed: Boolean = false
) : Serializable
