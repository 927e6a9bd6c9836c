/*
 * Lists the system an offline invoice came from; "nav" maps to NAVISION.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

enum class SubscriptionOfflineBillingSource {
    @SerializedName("nav")
    NAVISION,
    @SerializedName("enova")
    ENOVA
}
