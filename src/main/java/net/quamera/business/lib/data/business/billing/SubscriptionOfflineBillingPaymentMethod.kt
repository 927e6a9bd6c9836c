/*
 * Lists how an offline subscription invoice was paid, keyed by its JSON spelling.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

enum class SubscriptionOfflineBillingPaymentMethod {
    @SerializedName("offline")
    OFFLINE,
    @SerializedName("mindbush")
    MINDBUSH
}
